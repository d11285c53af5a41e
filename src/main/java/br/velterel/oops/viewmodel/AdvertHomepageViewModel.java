/*
 * Exposes one advert homepage record from a Realm-backed repository as LiveData. The Realm
 * instance opened here backs the repository and is closed in onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.c.epg.RealmAdvertRepository;
import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.repository.AdvertRepository;

import io.realm.Realm;

public class AdvertHomepageViewModel extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final AdvertRepository advertRepository = new RealmAdvertRepository(realm);

    private long advertId;
    private MutableLiveData<AdvertHomepage> advertData;

    private AdvertHomepage fetchAdvert() {
        return advertRepository.findById(advertId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * If the LiveData already exists, the record is looked up again and published at once.
     * Otherwise only the id is stored, and getAdvert reads it when it creates the LiveData.
     */
    public void setAdvertId(long advertId) {
        this.advertId = advertId;
        if (this.advertData != null) {
            this.advertData.setValue(fetchAdvert());
        }
    }

    /**
     * The LiveData is created lazily on the first call, and later calls return the same object. If
     * setAdvertId never ran, the lookup uses the default id 0.
     */
    public LiveData<AdvertHomepage> getAdvert() {
        if (this.advertData == null) {
            advertData = new MutableLiveData<>();

            advertData.setValue(fetchAdvert());
        }

        return advertData;
    }
}
