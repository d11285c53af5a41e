/*
 * Supplies the timeline screen with the EPG of all channels over one day. The constructor fixes a
 * window from local midnight to the next midnight, and getEpgEvents asks the repository for that
 * window once and keeps the LiveData it gets. The Realm opened with the view model backs both the
 * event store and the last-update store, and onCleared closes it.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.EpgApi;
import br.velterel.oops.c.epg.EpgRepositoryImpl;
import br.velterel.oops.c.epg.RealmEpgLastUpdateRepository;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * EPG of all channels for the timeline: today from midnight, 24 hours.
 */
public class TimelineViewModel extends ViewModel {
    /**
     * One Realm instance is shared by both Realm repositories made in the constructor and is
     * closed in onCleared.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final EpgRepository epgRepository;

    private final Date startTime;
    private final Date endTime;

    // Data for the EPG
    private LiveData<Resource<List<EpgEvent>>> epgData;

    public TimelineViewModel(LoginResponse loginResponse, Profile profile) {
        EpgRepositoryImpl realmEpgRepository = new EpgRepositoryImpl(realm);
        RealmEpgLastUpdateRepository realmEpgLastUpdateRepository = new RealmEpgLastUpdateRepository(realm);

        EpgApi epgApi = ApiClientManager.getInstance().createMwService(EpgApi.class);

        epgRepository = new EpgRepository(loginResponse, profile, realmEpgRepository, realmEpgLastUpdateRepository, epgApi);

        // Fixed when the view model is built, like the days of EpgViewModel2.
        Calendar from = Calendar.getInstance();
        // Hour, minute, second and millisecond are zeroed, so the window starts at local midnight
        // of the day the view model is built; 14:37:12.500 becomes 00:00:00.000.
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        startTime = from.getTime();

        // The end is cloned from the start and moved one calendar day, keeping the wall time, so
        // on a day with a daylight saving change the window spans 23 or 25 hours rather than 24.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);
        endTime = to.getTime();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Events of every channel, ordered by channel and start time.
     */
    public LiveData<Resource<List<EpgEvent>>> getEpgEvents() {
        // The request is made on the first call only, and later calls return the same LiveData
        // even after midnight, because the window never moves.
        if (epgData == null) {
            epgData = epgRepository.getEvents(null, startTime, endTime);
        }
        return epgData;
    }
}
