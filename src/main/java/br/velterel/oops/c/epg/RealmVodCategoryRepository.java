/*
 * Keeps VOD categories grouped under a parent categoryId. Every query in this class except
 * findById filters on that id, so a saveAll for one parent leaves rows of other parents alone.
 * Lists are sorted by order and exposed live, and getLastUpdate gives the newest updateTimestamp
 * within the parent. saveAll runs as an async transaction with no callback.
 */
package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;

import br.velterel.oops.repository.VodCategoryRepository;
import br.velterel.oops.model.VodCategory;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

/**
 * VOD category repository implementation based on Realm database.
 */
public class RealmVodCategoryRepository extends RealmRepository implements VodCategoryRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmVodCategoryRepository(Realm realm) {
        super(realm);
    }

    @Override
    public VodCategory findById(long id) {
        RealmQuery<VodCategory> query = getRealm().where(VodCategory.class);
        query.equalTo("id", Long.valueOf(id));
        VodCategory res = query.findFirst();
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @Override
    public Date getLastUpdate(Long categoryId) {
        RealmQuery<VodCategory> query = getRealm().where(VodCategory.class);
        query.equalTo("categoryId", categoryId);
        return query.maximumDate("updateTimestamp");
    }

    @Override
    public LiveData<List<VodCategory>> observeByCategory(Long categoryId) {
        RealmQuery<VodCategory> query = getRealm().where(VodCategory.class);
        query.equalTo("categoryId", categoryId);
        query.sort("order");
        RealmResults<VodCategory> results = query.findAllAsync();
        return new RealmLiveData<>(results);
    }

    @Override
    public void saveAll(List<VodCategory> categories, Long categoryId) {
        getRealm().executeTransactionAsync(realm -> {
            if (categories.size() > 0) {
                Long[] ids = new Long[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    ids[i] = categories.get(i).getId();
                }
                RealmQuery<VodCategory> query = realm.where(VodCategory.class);
                query.equalTo("categoryId", categoryId);
                // The group limits not() to the id list, so the query reads as categoryId equals
                // the parent and id not in the new ids.
                query.beginGroup();
                query.not();
                query.in("id", ids);
                query.endGroup();
                // Example: parent 7 holds ids 1, 2 and 3 and the new list has 2 and 4; 1 and 3 are
                // deleted, 2 is updated and 4 is inserted, while rows under parent 8 are
                // untouched.
                query.findAll().deleteAllFromRealm();

                for (VodCategory category : categories) {
                    category.setUpdateTimestamp(new Date());
                }
                realm.copyToRealmOrUpdate(categories);
            } else {
                // An empty list clears every row of this parent only, and nothing is written.
                RealmQuery<VodCategory> query = realm.where(VodCategory.class);
                query.equalTo("categoryId", categoryId);
                query.findAll().deleteAllFromRealm();
            }
        });
    }
}
