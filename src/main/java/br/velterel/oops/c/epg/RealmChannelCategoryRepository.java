/*
 * Keeps channel categories in Realm. saveAll replaces the stored set with the given list inside an
 * async transaction, observeAll exposes every stored category as a live list, and getLastUpdate
 * reads the newest updateTimestamp.
 */
package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;

import br.velterel.oops.repository.ChannelCategoryRepository;
import br.velterel.oops.model.ChannelCategory;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;

/**
 * ChannelCategory implementation of repository based on Realm.
 */
public class RealmChannelCategoryRepository extends RealmRepository implements ChannelCategoryRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmChannelCategoryRepository(Realm realm) {
        super(realm);
    }

    @Override
    public void saveAll(List<ChannelCategory> dbCategories) {
        // No callback is taken, so the caller cannot learn when or whether the write finished.
        getRealm().executeTransactionAsync(realm -> {
            // An empty list only clears the table; otherwise rows whose id is absent from the new
            // list are deleted and the rest are upserted by id.
            if (dbCategories.isEmpty()) {
                realm.where(ChannelCategory.class).findAll().deleteAllFromRealm();
            } else {
                Long[] ids = new Long[dbCategories.size()];
                for (int i = 0; i < dbCategories.size(); i++) {
                    ids[i] = dbCategories.get(i).getId();
                }
                RealmQuery<ChannelCategory> query = realm.where(ChannelCategory.class);
                query.not();
                query.in("id", ids);
                query.findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate(dbCategories);
            }
        });
    }

    @Override
    public LiveData<List<ChannelCategory>> observeAll() {
        return new RealmLiveData<>(getRealm().where(ChannelCategory.class).findAllAsync());
    }

    @Override
    public Date getLastUpdate() {
        return getRealm().where(ChannelCategory.class).maximumDate("updateTimestamp");
    }
}
