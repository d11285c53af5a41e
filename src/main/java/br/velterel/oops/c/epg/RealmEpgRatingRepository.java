/*
 * Stores age rating names and reads one back by age. saveAll turns the list into EpgRating rows in
 * a single async transaction and reports through the shared callback helper, and findByAge returns
 * a detached copy or null.
 */
package br.velterel.oops.c.epg;

import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.model.EpgRating;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * EPG Rating repository implementation based on Realm database.
 */
public class RealmEpgRatingRepository extends RealmRepository implements EpgRatingRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmEpgRatingRepository(Realm realm) {
        super(realm);
    }

    @Override
    public void saveAll(List<String> data, Callback<Boolean> callback) {
        getRealm().executeTransactionAsync(realm -> {
            List<EpgRating> epgRatings = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Each row is built from the string's position in the list and the string itself;
                // nothing is deleted first, so stored rows this call does not overwrite remain.
                EpgRating epgRating = new EpgRating(i, data.get(i));
                epgRatings.add(epgRating);
            }
            realm.copyToRealmOrUpdate(epgRatings);
        }, () -> report(callback, true), err -> report(callback, false));
    }

    @Override
    public EpgRating findByAge(long level) {
        RealmQuery<EpgRating> query = getRealm().where(EpgRating.class);
        query.equalTo("age", Long.valueOf(level));
        EpgRating res = query.findFirst();
        return res != null ? getRealm().copyFromRealm(res) : null;
    }
}
