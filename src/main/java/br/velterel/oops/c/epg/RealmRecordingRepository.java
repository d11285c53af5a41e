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
        RealmQuery<Recording> query = getRealm().b(Recording.class);
        // Results are sorted by order ascending, and entries with the same order show the newest
        // start first.
        query.a("order", Sort.ASCENDING, "start", Sort.DESCENDING);
        RealmResults<Recording> results = query.f();
        return new RealmLiveData<>(results);
    }

    @Override
    public LiveData<List<Recording>> observeByProfile(long profileId) {
        RealmQuery<Recording> query = getRealm().b(Recording.class);
        query.a("profilesId", Long.valueOf(profileId));
        query.a("order", Sort.ASCENDING, "start", Sort.DESCENDING);
        RealmResults<Recording> results = query.f();
        return new RealmLiveData<>(results);
    }

    @Override
    public Recording findById(long id) {
        RealmQuery<Recording> query = getRealm().b(Recording.class);
        query.a("id", Long.valueOf(id));
        Recording res = query.g();
        return res != null ? getRealm().a(res) : null;
    }

    @Override
    public Recording findByEpgId(long epgId) {
        RealmQuery<Recording> query = getRealm().b(Recording.class);
        query.a("epgId", Long.valueOf(epgId));
        Recording res = query.g();
        return res != null ? getRealm().a(res) : null;
    }

    @SuppressWarnings("WeakerAccess")
    private long computeDuration(Recording recording) {
        return (recording.getEnd() != null && recording.getStart() != null) ? recording.getEnd().getTime() - recording.getStart().getTime() : 0;
    }

    @Override
    public void update(Recording recording) {
        getRealm().a(realm -> {
            // The duration is recomputed on every update, so a caller-supplied value is
            // overwritten.
            recording.setDuration(computeDuration(recording));
            realm.c(recording);
        });
    }

    @Override
    public void deleteByEpgId(long epgId) {
        getRealm().a(realm -> {
            RealmQuery<Recording> query = realm.b(Recording.class);
            query.a("epgId", Long.valueOf(epgId));
            query.e().c();
        });
    }

    @Override
    public Date getLastUpdate() {
        return getRealm().b(Recording.class).d("updateTimestamp");
    }

    @Override
    public long getTotalDuration() {
        Number res = getRealm().b(Recording.class).f("duration");
        // With no recordings the total is 0 rather than null.
        return res != null ? res.longValue() : 0L;
    }

    @Override
    public void saveAll(List<Recording> recordings, Callback<Boolean> callback) {
        getRealm().b(realm -> {
            // An empty list leaves no recordings stored.
            if (!recordings.isEmpty()) {
                // The IDs of the incoming recordings mark which stored entries are being replaced.
                Long[] ids = new Long[recordings.size()];
                for (int i = 0; i < recordings.size(); i++) {
                    ids[i] = recordings.get(i).getId();
                }
                RealmQuery<Recording> query = realm.b(Recording.class);
                query.h();
                query.a("id", ids);
                query.e().c();
            } else {
                realm.b(Recording.class).e().c();
            }

            // Duration and timestamp are set before the write, so stored rows carry fresh values
            // and getLastUpdate reflects this save.
            for (Recording recording : recordings) {
                recording.setDuration(computeDuration(recording));
                recording.setUpdateTimestamp(new Date());
            }
            realm.a(recordings);
        });
    }
}
