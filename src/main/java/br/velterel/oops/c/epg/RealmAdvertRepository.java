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
        RealmQuery<AdvertHomepage> query = getRealm().b(AdvertHomepage.class);
        query.e("order");
        RealmResults<AdvertHomepage> results = query.f();
        return new RealmLiveData<>(results);
    }

    @Override
    public AdvertHomepage findById(long id) {
        RealmQuery<AdvertHomepage> query = getRealm().b(AdvertHomepage.class);
        query.a("id", Long.valueOf(id));
        AdvertHomepage res = query.g();
        // A missing advert returns null.
        return res != null ? getRealm().a(res) : null;
    }

    @Override
    public Date getLastUpdate() {
        return getRealm().b(AdvertHomepage.class).d("updateTimestamp");
    }

    @Override
    public void clearAll() {
        getRealm().b(realm -> realm.b(AdvertHomepage.class).e().c());
    }

    @Override
    public void saveAll(List<AdvertHomepage> entries, Callback<Boolean> callback) {
        getRealm().b(realm -> {
            // An empty list clears all adverts, matching clearAll.
            if (entries.isEmpty()) {
                realm.b(AdvertHomepage.class).e().c();
            } else {
                // The incoming IDs decide which stored adverts are replaced by this save.
                Long[] ids = new Long[entries.size()];
                for (int i = 0; i < entries.size(); i++) {
                    ids[i] = entries.get(i).getId();
                }
                RealmQuery<AdvertHomepage> query = realm.b(AdvertHomepage.class);
                query.h();
                query.a("id", ids);
                query.e().c();
            }
            // Every saved advert is stamped with the time of this save, which getLastUpdate reads
            // back.
            for (AdvertHomepage entry : entries) {
                entry.setUpdateTimestamp(new Date());
            }
            realm.a(entries);
        });
    }
}
