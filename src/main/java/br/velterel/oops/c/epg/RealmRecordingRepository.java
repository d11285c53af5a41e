/*
 * Stores recordings in Realm and serves them as live lists sorted by ascending order and then
 * newest start first, or as detached copies looked up by id or EPG id. update and saveAll set each
 * recording's duration from its start and end before storing it, and getTotalDuration sums those
 * durations; saveAll also stamps updateTimestamp. update and deleteByEpgId block the calling
 * thread, while saveAll runs asynchronously and reports through the callback.
 */
package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;

import br.velterel.oops.repository.RecordingRepository;
import br.velterel.oops.model.Recording;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

/**
 * Recording repository implementation based on Realm database.
 */
public class RealmRecordingRepository extends RealmRepository implements RecordingRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmRecordingRepository(Realm realm) {
        super(realm);
    }

    @Override
    public LiveData<List<Recording>> observeAll() {
        RealmQuery<Recording> query = getRealm().where(Recording.class);
        query.sort("order", Sort.ASCENDING, "start", Sort.DESCENDING);
        RealmResults<Recording> results = query.findAllAsync();
        return new RealmLiveData<>(results);
    }

    @Override
    public LiveData<List<Recording>> observeByProfile(long profileId) {
        RealmQuery<Recording> query = getRealm().where(Recording.class);
        query.equalTo("profilesId", Long.valueOf(profileId));
        query.sort("order", Sort.ASCENDING, "start", Sort.DESCENDING);
        RealmResults<Recording> results = query.findAllAsync();
        return new RealmLiveData<>(results);
    }

    @Override
    public Recording findById(long id) {
        RealmQuery<Recording> query = getRealm().where(Recording.class);
        query.equalTo("id", Long.valueOf(id));
        Recording res = query.findFirst();
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @Override
    public Recording findByEpgId(long epgId) {
        RealmQuery<Recording> query = getRealm().where(Recording.class);
        query.equalTo("epgId", Long.valueOf(epgId));
        Recording res = query.findFirst();
        // If several recordings share the EPG id, findFirst returns only one of them.
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @SuppressWarnings("WeakerAccess")
    private long computeDuration(Recording recording) {
        // Duration is in milliseconds: a start of 10:00 and an end of 10:30 give 1,800,000, and a
        // missing time on either side gives 0.
        return (recording.getEnd() != null && recording.getStart() != null) ? recording.getEnd().getTime() - recording.getStart().getTime() : 0;
    }

    @Override
    public void update(Recording recording) {
        getRealm().executeTransaction(realm -> {
            recording.setDuration(computeDuration(recording));
            realm.copyToRealmOrUpdate(recording);
        });
    }

    @Override
    public void deleteByEpgId(long epgId) {
        getRealm().executeTransaction(realm -> {
            RealmQuery<Recording> query = realm.where(Recording.class);
            query.equalTo("epgId", Long.valueOf(epgId));
            // Deletes every recording with that EPG id, not just the one findByEpgId would return.
            query.findAll().deleteAllFromRealm();
        });
    }

    @Override
    public Date getLastUpdate() {
        return getRealm().where(Recording.class).maximumDate("updateTimestamp");
    }

    @Override
    public long getTotalDuration() {
        Number res = getRealm().where(Recording.class).sum("duration");
        // Falls back to 0 when the sum comes back null.
        return res != null ? res.longValue() : 0L;
    }

    @Override
    public void saveAll(List<Recording> recordings, Callback<Boolean> callback) {
        getRealm().executeTransactionAsync(realm -> {
            // Recordings whose id is missing from the new list are deleted, and an empty list
            // clears them all, so the stored set ends up matching the given list.
            if (!recordings.isEmpty()) {
                Long[] ids = new Long[recordings.size()];
                for (int i = 0; i < recordings.size(); i++) {
                    ids[i] = recordings.get(i).getId();
                }
                RealmQuery<Recording> query = realm.where(Recording.class);
                query.not();
                query.in("id", ids);
                query.findAll().deleteAllFromRealm();
            } else {
                realm.where(Recording.class).findAll().deleteAllFromRealm();
            }

            for (Recording recording : recordings) {
                // Duration is recomputed here so the total stays in step with the stored start and
                // end times.
                recording.setDuration(computeDuration(recording));
                recording.setUpdateTimestamp(new Date());
            }
            realm.copyToRealmOrUpdate(recordings);
        }, () -> report(callback, true), err -> report(callback, false));
    }
}
