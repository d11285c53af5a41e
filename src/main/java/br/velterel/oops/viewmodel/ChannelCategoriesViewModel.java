/*
 * Supplies the channel category list as Resource-wrapped LiveData from a CategoryRepository, which
 * combines a Realm cache with the middleware category API. One MediatorLiveData is handed out and
 * stays the same object. Reloads swap the repository source behind it, so existing observers keep
 * receiving values. The Realm instance owned here feeds the cache repository and is closed in
 * onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.ChannelCategoryApi;
import br.velterel.oops.c.epg.RealmChannelCategoryRepository;
import br.velterel.oops.model.ChannelCategory;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository2.CategoryRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

public class ChannelCategoriesViewModel extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final CategoryRepository repository;

    private LiveData<Resource<List<ChannelCategory>>> categoriesSource;
    private MediatorLiveData<Resource<List<ChannelCategory>>> categoriesData;

    public ChannelCategoriesViewModel(LoginResponse loginResponse, Profile profile) {
        RealmChannelCategoryRepository realmChannelCategoryRepository = new RealmChannelCategoryRepository(realm);
        ChannelCategoryApi channelCategoryApi = ApiClientManager.getInstance().createMwService(ChannelCategoryApi.class);
        repository = new CategoryRepository(loginResponse, profile, realmChannelCategoryRepository, channelCategoryApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * The first call asks the repository for its categories and wires that source into a new
     * mediator. Later calls return the same mediator without querying again.
     */
    public LiveData<Resource<List<ChannelCategory>>> getCategories() {
        if (this.categoriesData == null) {
            if (categoriesSource == null) {
                categoriesSource = repository.getCategories();
            }

            this.categoriesData = new MediatorLiveData<>();

            this.categoriesData.addSource(categoriesSource, this.categoriesData::setValue);
        }
        return this.categoriesData;
    }

    /**
     * Call getCategories first, because this method uses the mediator directly. The old source is
     * detached before the forced load (true) is added, so only the new source writes into the
     * mediator.
     */
    public void reloadCategories() {
        if (categoriesSource != null) {
            categoriesData.removeSource(categoriesSource);
        }

        categoriesSource = repository.loadCategories(true);

        categoriesData.addSource(categoriesSource, this.categoriesData::setValue);
    }
}
