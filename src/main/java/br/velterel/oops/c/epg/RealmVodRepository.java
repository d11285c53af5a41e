/*
 * Keeps VOD entries grouped by categoryId and serves them as live lists sorted by order, as
 * detached single copies, or as a live single entry. saveAll replaces one category's entries in an
 * async transaction: it deletes the entries that are no longer listed and upserts the rest with a
 * fresh updateTimestamp. getLastUpdate reads the newest of those stamps within a category.
 */
package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import br.velterel.oops.repository.VodRepository;
import br.velterel.oops.model.Vod;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

/**
 * EPG Vod repository implementation based on Realm database.
 */
public class RealmVodRepository extends RealmRepository implements VodRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmVodRepository(Realm realm) {
        super(realm);
    }

    @Override
    public Vod findById(long id) {
        RealmQuery<Vod> query = getRealm().where(Vod.class);
        query.equalTo("id", Long.valueOf(id));
        Vod res = query.findFirst();
        // copyFromRealm detaches the result from the Realm, so later edits do not reach the
        // database unless the object is passed to update.
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @Override
    public LiveData<Vod> observeById(long id) {
        RealmQuery<Vod> query = getRealm().where(Vod.class);
        query.equalTo("id", Long.valueOf(id));
        RealmResults<Vod> results = query.findAllAsync();
        // Each change maps the result to a detached copy of its only row, or to null when the VOD
        // is missing.
        return Transformations.map(new RealmLiveData<>(results), input -> input.isEmpty() ? null : getRealm().copyFromRealm(input.get(0)));
    }

    @Override
    public LiveData<List<Vod>> observeByCategory(Long categoryId) {
        RealmQuery<Vod> query = getRealm().where(Vod.class);
        query.equalTo("categoryId", categoryId);
        query.sort("order");
        RealmResults<Vod> results = query.findAllAsync();
        return new RealmLiveData<>(results);
    }

    @Override
    public Date getLastUpdate(Long categoryId) {
        RealmQuery<Vod> query = getRealm().where(Vod.class);
        query.equalTo("categoryId", categoryId);
        return query.maximumDate("updateTimestamp");
    }

    @Override
    public void update(Vod epg) {
        // Upserts the given VOD as it is; its updateTimestamp is not touched here, unlike in
        // saveAll.
        getRealm().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(epg));
    }

    @Override
    public void saveAll(List<Vod> vods, Long categoryId) {
        getRealm().executeTransactionAsync(realm -> {
            if (vods.size() > 0) {
                Long[] ids = new Long[vods.size()];
                for (int i = 0; i < vods.size(); i++) {
                    ids[i] = vods.get(i).getId();
                }
                RealmQuery<Vod> query = realm.where(Vod.class);
                query.equalTo("categoryId", categoryId);
                query.beginGroup();
                // Grouping limits not() to the id list, so only entries of this categoryId outside
                // the new ids are deleted.
                query.not();
                query.in("id", ids);
                query.endGroup();
                query.findAll().deleteAllFromRealm();

                for (Vod epg : vods) {
                    epg.setUpdateTimestamp(new Date());
                }
                realm.copyToRealmOrUpdate(vods);
            } else {
                // With an empty list, every entry in the category is deleted and nothing is
                // written.
                RealmQuery<Vod> query = realm.where(Vod.class);
                query.equalTo("categoryId", categoryId);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

}
