/*
 * Supplies the homepage's adverts, its list of recommendation rows and individual rows, each as
 * cached MediatorLiveData over repository sources. Getters create each result on first use. The
 * refresh methods replace the underlying source so observers keep the same LiveData. The
 * constructor opens a Realm instance that backs the advert repository and is closed in onCleared.
 */
package br.velterel.oops.viewmodel;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.AdvertHomepageApi;
import br.velterel.oops.api.RecommendationApi;
import br.velterel.oops.c.epg.RealmAdvertRepository;
import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.model.HomepageRow;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.repository2.AdvertRepository;
import br.velterel.oops.repository2.HomepageRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

public class HomepageViewModel extends ViewModel {
    private final HomepageRepository homepageRepository;
    private final AdvertRepository advertRepository;
    private LiveData<Resource<List<AdvertHomepage>>> adsSource;
    private LiveData<Resource<List<HomepageRow>>> rowsSource;
    /**
     * Keyed by row position, these hold one source and one result per position requested through
     * getRow.
     */
    private SparseArray<LiveData<Resource<HomepageRow>>> rowSources;
    private MediatorLiveData<Resource<List<AdvertHomepage>>> adsResult;
    private MediatorLiveData<Resource<List<HomepageRow>>> rowsResult;
    private SparseArray<MediatorLiveData<Resource<HomepageRow>>> rowResults;
    private final Realm realm;

    public HomepageViewModel(LoginResponse session, Profile profile, Vendor vendor) {
        this.realm = Realm.getDefaultInstance();
        // The advert repository reads from this Realm instance, so it cannot outlive the
        // ViewModel.
        RealmAdvertRepository realmAdvertRepository = new RealmAdvertRepository(realm);
        AdvertHomepageApi advertHomepageApi = ApiClientManager.getInstance().createMwService(AdvertHomepageApi.class);
        RecommendationApi recommendationApi = ApiClientManager.getInstance().createMwService(RecommendationApi.class);
        this.advertRepository = new AdvertRepository(session, profile, vendor, realmAdvertRepository, advertHomepageApi);
        this.homepageRepository = new HomepageRepository(session, profile, recommendationApi);
        rowResults = new SparseArray<>();
        rowSources = new SparseArray<>();
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public LiveData<Resource<List<AdvertHomepage>>> getAdverts() {
        if (adsResult == null) {
            if (adsSource == null) {
                adsSource = advertRepository.getAdverts();
            }
            adsResult = new MediatorLiveData<>();
            adsResult.addSource(adsSource, adsResult::setValue);
        }
        return adsResult;
    }

    public LiveData<Resource<List<HomepageRow>>> getRows() {
        if (rowsResult == null) {
            if (rowsSource == null) {
                rowsSource = homepageRepository.getHomepageRows();
            }
            rowsResult = new MediatorLiveData<>();
            rowsResult.addSource(rowsSource, rowsResult::setValue);
        }
        return rowsResult;
    }

    /**
     * getAdverts must have been called first: adsResult is used unconditionally, so calling
     * refreshAdverts while it is still null fails with a NullPointerException.
     */
    public void refreshAdverts() {
        // The old source is detached before the new one is added, so a late emission from the
        // previous request cannot reach observers.
        if (adsSource != null) adsResult.removeSource(adsSource);
        adsSource = advertRepository.getAdverts();
        adsResult.addSource(adsSource, adsResult::setValue);
    }

    /**
     * Has the same precondition as refreshAdverts: getRows must already have created rowsResult.
     */
    public void refreshRows() {
        if (rowsSource != null) rowsResult.removeSource(rowsSource);
        rowsSource = homepageRepository.getHomepageRows();
        rowsResult.addSource(rowsSource, rowsResult::setValue);
    }

    /**
     * Repeated calls for the same position return the same LiveData. Rows are fetched once per
     * position, and refreshRows does not refresh them.
     */
    public LiveData<Resource<HomepageRow>> getRow(int pos) {
        if (rowResults.get(pos) == null) {
            if (rowSources.get(pos) == null) rowSources.put(pos, homepageRepository.getHomepageRow(pos));
            MediatorLiveData<Resource<HomepageRow>> result = new MediatorLiveData<>();
            result.addSource(rowSources.get(pos), result::setValue);
            rowResults.put(pos, result);
        }
        return rowResults.get(pos);
    }
}
