/*
 * Backs a VOD browser for one category, showing its child categories and its VOD items. Each list
 * is exposed through a fixed MediatorLiveData whose repository source can be swapped. Both
 * repositories combine Realm stores with middleware APIs and share one Realm instance, closed in
 * onCleared. setCategoryId only stores the id, so it must be set before getCategories and getVods
 * build their first sources, or before a reload. The index and count helpers read whatever data
 * the mediators currently hold.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.VodApi;
import br.velterel.oops.api.VodCategoryApi;
import br.velterel.oops.c.epg.RealmVodCategoryRepository;
import br.velterel.oops.c.epg.RealmVodRepository;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vod;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.repository2.VodCategoryRepository;
import br.velterel.oops.repository2.VodRepository;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

public class VodBrowserViewModel extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final VodRepository vodRepository;
    private final VodCategoryRepository categoryRepository;

    private MediatorLiveData<Resource<List<VodCategory>>> categoriesData;
    private MediatorLiveData<Resource<List<Vod>>> vodsData;

    private LiveData<Resource<List<VodCategory>>> categoriesSource;
    private LiveData<Resource<List<Vod>>> vodsSource;

    /**
     * Nullable. Null is passed as is to the repositories, and getSelectedCategory returns null for
     * it.
     */
    private Long categoryId;

    public VodBrowserViewModel(LoginResponse loginResponse, Profile profile) {
        RealmVodCategoryRepository realmVodCategoryRepository = new RealmVodCategoryRepository(realm);
        RealmVodRepository realmVodRepository = new RealmVodRepository(realm);
        VodCategoryApi vodCategoryApi = ApiClientManager.getInstance().createMwService(VodCategoryApi.class);
        VodApi vodApi = ApiClientManager.getInstance().createMwService(VodApi.class);
        this.categoryRepository = new VodCategoryRepository(loginResponse, profile, realmVodCategoryRepository, vodCategoryApi);
        this.vodRepository = new VodRepository(loginResponse, profile, realmVodRepository, vodApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public VodCategory getCategoryAt(int index) {
        if (categoriesData != null && categoriesData.getValue() != null && categoriesData.getValue().data != null && index >= 0 && index < categoriesData.getValue().data.size()) {
            return categoriesData.getValue().data.get(index);
        } else {
            return null;
        }
    }

    /**
     * Looks the category up in the repository, not in the loaded list.
     */
    public VodCategory getSelectedCategory() {
        if (categoryId == null) {
            return null;
        }

        return categoryRepository.getCategory(categoryId.longValue());
    }

    /**
     * Built once for the category id set at that time. Later calls return the same mediator.
     */
    public LiveData<Resource<List<VodCategory>>> getCategories() {
        if (this.categoriesData == null) {
            if (categoriesSource == null) {
                categoriesSource = categoryRepository.getCategories(categoryId);
            }

            this.categoriesData = new MediatorLiveData<>();

            this.categoriesData.addSource(categoriesSource, this.categoriesData::setValue);
        }
        return this.categoriesData;
    }

    /**
     * Returns 0 while no category list is loaded.
     */
    public int getCategoryCount() {
        if (categoriesData != null && categoriesData.getValue() != null && categoriesData.getValue().data != null) {
            return categoriesData.getValue().data.size();
        } else {
            return 0;
        }
    }

    /**
     * Built once for the current category id. Later calls return the same mediator.
     */
    public LiveData<Resource<List<Vod>>> getVods() {
        if (vodsData == null) {
            if (vodsSource == null) {
                vodsSource = vodRepository.getVods(categoryId);
            }

            this.vodsData = new MediatorLiveData<>();

            this.vodsData.addSource(vodsSource, this.vodsData::setValue);
        }
        return this.vodsData;
    }

    /**
     * Call getCategories first. Detaches the old source and adds a forced load (true) for the
     * current category id.
     */
    public void reloadCategories() {
        if (categoriesSource != null) {
            categoriesData.removeSource(categoriesSource);
        }

        categoriesSource = categoryRepository.loadCategories(categoryId, true);

        categoriesData.addSource(categoriesSource, this.categoriesData::setValue);
    }

    /**
     * Reloads only if the repository marks this category's cache as stale.
     */
    public void refreshCategoriesIfStale() {
        if (categoryRepository.isCacheStale(categoryId)) {
            reloadCategories();
        }
    }

    /**
     * Works like reloadCategories but for the item list; call getVods first.
     */
    public void reloadVods() {
        if (vodsSource != null) {
            vodsData.removeSource(vodsSource);
        }

        vodsSource = vodRepository.loadVods(categoryId, true);

        vodsData.addSource(vodsSource, this.vodsData::setValue);
    }

    public void refreshVodsIfStale() {
        if (vodRepository.isCacheStale(categoryId)) {
            reloadVods();
        }
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Bounds-checked. Returns null when nothing is loaded or the index falls outside the list.
     */
    public Vod getVodAt(int index) {
        if (vodsData != null && vodsData.getValue() != null && vodsData.getValue().data != null && index >= 0 && index < vodsData.getValue().data.size()) {
            return vodsData.getValue().data.get(index);
        } else {
            return null;
        }
    }
}
