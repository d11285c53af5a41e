/*
 * Finds the newest stored EPG update timestamp for a customer whose stored window covers the
 * requested dates and whose channel set fits the request, and returns 0 when no record matches.
 */
package br.velterel.oops.c.epg;

import br.velterel.oops.repository.EpgLastUpdateRepository;
import br.velterel.oops.model.EpgLastUpdate;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * EPG last update repository implementation based on Realm database.
 */
public class RealmEpgLastUpdateRepository extends RealmRepository implements EpgLastUpdateRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmEpgLastUpdateRepository(Realm realm) {
        super(realm);
    }

    @Override
    public long getTimestamp(long customerId, long startDate, long endDate, Long[] channels) {
        RealmQuery<EpgLastUpdate> query = getRealm().where(EpgLastUpdate.class);
        query.equalTo("customerId", Long.valueOf(customerId));
        query.lessThanOrEqualTo("from", startDate);
        query.greaterThanOrEqualTo("to", endDate);

        // A null request matches only records stored for all channels. Otherwise a record matches
        // when it covers all channels or when its pipe-delimited channels string contains every
        // requested id, because the contains conditions inside the inner group are ANDed.
        if (channels == null) {
            query.isNull("channels");
        } else {
            query.beginGroup();
            query.isNull("channels");
            query.or();
            query.beginGroup();
            int length = channels.length;
            for (int i = 0; i < length; i++) {
                query.contains("channels", "|" + channels[i] + "|");
            }
            query.endGroup();
            query.endGroup();
        }

        Number res = query.max("timestamp");
        return res != null ? res.longValue() : 0L;
    }

}
