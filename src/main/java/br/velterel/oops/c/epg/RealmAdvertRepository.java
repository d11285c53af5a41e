/*
 * Stores homepage adverts in the Realm passed to the constructor and reads them back, either as a
 * live list sorted by order or as detached single copies. saveAll runs an async transaction that
 * replaces the stored set with the given list, stamps each entry's updateTimestamp and reports the
 * outcome through the shared report helper. clearAll deletes every advert asynchronously, and
 * getLastUpdate reads the newest stamp.
 */
package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;

import br.velterel.oops.repository.AdvertRepository;
import br.velterel.oops.model.AdvertHomepage;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

/**
 * Advert implementation based on Realm
 */
public class RealmAdvertRepository extends RealmRepository implements AdvertRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmAdvertRepository(Realm realm) {
        super(realm);
    }

    @Override
    public LiveData<List<AdvertHomepage>> observeAll() {
        RealmQuery<AdvertHomepage> query = getRealm().where(AdvertHomepage.class);
        query.sort("order");
        RealmResults<AdvertHomepage> results = query.findAllAsync();
        // The results load in the background, and RealmLiveData pushes them to observers only
        // while it is active and Realm reports a change.
        return new RealmLiveData<>(results);
    }

    @Override
    public AdvertHomepage findById(long id) {
        RealmQuery<AdvertHomepage> query = getRealm().where(AdvertHomepage.class);
        query.equalTo("id", Long.valueOf(id));
        AdvertHomepage res = query.findFirst();
        // copyFromRealm returns an unmanaged copy, so the caller can keep and edit it without an
        // open write transaction.
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @Override
    public Date getLastUpdate() {
        // Returns null when no advert is stored.
        return getRealm().where(AdvertHomepage.class).maximumDate("updateTimestamp");
    }

    @Override
    public void clearAll() {
        getRealm().executeTransactionAsync(realm -> realm.where(AdvertHomepage.class).findAll().deleteAllFromRealm());
    }

    @Override
    public void saveAll(List<AdvertHomepage> entries, Callback<Boolean> callback) {
        getRealm().executeTransactionAsync(realm -> {
            // An empty list skips the id filter and clears every advert before the empty upsert
            // below.
            if (entries.isEmpty()) {
                realm.where(AdvertHomepage.class).findAll().deleteAllFromRealm();
            } else {
                Long[] ids = new Long[entries.size()];
                for (int i = 0; i < entries.size(); i++) {
                    ids[i] = entries.get(i).getId();
                }
                // Example: stored ids 1, 2 and 3 with new ids 2 and 4 delete 1 and 3 here, then
                // the upsert updates 2 and inserts 4.
                RealmQuery<AdvertHomepage> query = realm.where(AdvertHomepage.class);
                query.not();
                query.in("id", ids);
                query.findAll().deleteAllFromRealm();
            }
            for (AdvertHomepage entry : entries) {
                entry.setUpdateTimestamp(new Date());
            }
            realm.copyToRealmOrUpdate(entries);
        }, () -> report(callback, true), err -> report(callback, false));
    }
}
