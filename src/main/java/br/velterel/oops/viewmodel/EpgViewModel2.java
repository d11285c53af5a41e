/*
 * Backs a per-channel EPG day view: it fetches the selected day's events for one channel and also
 * exposes recording lookups and ratings. Call order matters. setChannelId sets the channel and the
 * earliest browsable day, and setDateFromEvent creates the selected date. Only after both can
 * getEpgEvents, the day navigation, canGoBack and canGoForward run, because they read those
 * fields. Each day change mutates the selected Calendar, republishes it and swaps a new events
 * source into the fixed epgData mediator. All repositories share one Realm instance, closed in
 * onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.EpgApi;
import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.c.epg.EpgRepositoryImpl;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.c.epg.RealmEpgLastUpdateRepository;
import br.velterel.oops.c.epg.RealmEpgRatingRepository;
import br.velterel.oops.c.epg.RealmRecordingRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.repository.ChannelRepository;
import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.RecordingRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EpgViewModel2 extends ViewModel {
    private final Realm realm = Realm.getDefaultInstance();
    private final ChannelRepository channelRepository = new RealmChannelRepository(realm);
    private final EpgRepository epgRepository;
    private final EpgRatingRepository ratingRepository;
    private final RecordingRepository recordingRepository;

    private long channelId;

    // Data for the EPG
    private MediatorLiveData<Resource<List<EpgEvent>>> epgData;
    private LiveData<Resource<List<EpgEvent>>> epgSource;

    /**
     * Lower bound for going back, set in setChannelId.
     */
    private Calendar earliestDate;
    /**
     * Upper bound for going forward, fixed at construction to five days after that moment.
     */
    private Calendar latestDate;
    private MutableLiveData<Calendar> selectedDate;

    public EpgViewModel2(LoginResponse loginResponse, Profile profile) {
        EpgRepositoryImpl realmEpgRepository = new EpgRepositoryImpl(realm);
        RealmEpgLastUpdateRepository realmEpgLastUpdateRepository = new RealmEpgLastUpdateRepository(realm);
        ratingRepository = new RealmEpgRatingRepository(realm);
        RealmRecordingRepository realmRecordingRepository = new RealmRecordingRepository(realm);

        latestDate = Calendar.getInstance();
        latestDate.add(Calendar.DAY_OF_MONTH, 5);

        EpgApi epgApi = ApiClientManager.getInstance().createMwService(EpgApi.class);
        RecordingApi recordingApi = ApiClientManager.getInstance().createMwService(RecordingApi.class);

        epgRepository = new EpgRepository(loginResponse, profile, realmEpgRepository, realmEpgLastUpdateRepository, epgApi);
        recordingRepository = new RecordingRepository(loginResponse, profile, realmRecordingRepository, recordingApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * True when the day before the selected one is still after earliestDate. Example: with
     * earliestDate two days before now and today selected, the candidate is yesterday, which is
     * after it, so the result is true. Working on a clone leaves the selected Calendar unchanged.
     */
    public boolean canGoBack() {
        if (selectedDate.getValue() == null) {
            return false;
        }

        Calendar newDate = (Calendar) selectedDate.getValue().clone();
        newDate.add(Calendar.DAY_OF_MONTH, -1);

        return earliestDate.before(newDate);
    }

    /**
     * Mirrors canGoBack against latestDate. With today selected, the candidate is tomorrow, which
     * is before the five-day bound, so the result is true.
     */
    public boolean canGoForward() {
        if (selectedDate.getValue() == null) {
            return false;
        }

        Calendar newDate = (Calendar) selectedDate.getValue().clone();
        newDate.add(Calendar.DAY_OF_MONTH, 1);

        return latestDate.after(newDate);
    }

    /**
     * Creates the selected-date LiveData if needed and sets it to now. It then moves the date to
     * the event's start when the event is found; an unknown id leaves it at the current time.
     */
    public void setDateFromEvent(long eventId) {
        EpgEvent event = epgRepository.findEvent(eventId);

        if (selectedDate == null) {
            selectedDate = new MutableLiveData<>();
        }

        selectedDate.setValue(Calendar.getInstance());

        if (event != null && selectedDate.getValue() != null) {
            selectedDate.getValue().setTime(event.getStart());
        }
    }

    /**
     * Null until setDateFromEvent has run.
     */
    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    /**
     * The same Calendar is changed in place and set again so observers are notified. The events
     * for the new day are then fetched.
     */
    public void goToNextDay() {
        Calendar date = selectedDate.getValue();
        date.add(Calendar.DAY_OF_MONTH, 1);
        selectedDate.setValue(date);

        reloadEpg();
    }

    public void goToPreviousDay() {
        Calendar date = selectedDate.getValue();
        date.add(Calendar.DAY_OF_MONTH, -1);
        selectedDate.setValue(date);

        reloadEpg();
    }

    public void selectToday() {
        selectedDate.setValue(Calendar.getInstance());

        reloadEpg();
    }

    /**
     * Builds a window from 00:00:00 to 23:59:59 of the selected day. It works on clones, so the
     * selected Calendar does not move, and requests that window's events for the current channel
     * only.
     */
    private LiveData<Resource<List<EpgEvent>>> fetchEpg() {
        Calendar from = (Calendar) selectedDate.getValue().clone();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);

        Date fromDate = from.getTime();

        Calendar to = (Calendar) from.clone();
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);

        Date toDate = to.getTime();

        return epgRepository.getEvents(new Long[] { channelId }, fromDate, toDate);
    }

    public LiveData<Resource<Object>> deleteRecording(long eventId) {
        return recordingRepository.deleteRecording(eventId);
    }

    /**
     * Linear scan of the loaded events. Returns -1 when nothing is loaded or no id matches.
     */
    public int indexOfEvent(long eventId) {
        if (epgData == null || epgData.getValue() == null || epgData.getValue().data == null) {
            return -1;
        }

        for (int i = 0; i < epgData.getValue().data.size(); i++) {
            if (epgData.getValue().data.get(i).getId() == eventId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Created once, with the first source fetched for the channel and day set at that time.
     */
    public LiveData<Resource<List<EpgEvent>>> getEpgEvents() {
        if (this.epgData == null) {
            if (epgSource == null) {
                epgSource = fetchEpg();
            }

            this.epgData = new MediatorLiveData<>();

            this.epgData.addSource(epgSource, this.epgData::setValue);
        }
        return this.epgData;
    }

    public EpgRating getRating(int rating) {
        return ratingRepository.findByAge(rating);
    }

    public LiveData<Resource<Recording>> getRecording(long eventId) {
        return recordingRepository.fetchRecording(eventId);
    }

    /**
     * Does not refetch events; the next fetchEpg uses the new id. earliestDate goes back
     * recordingLength / 1440 days with integer division, so 4320 gives 3 days and 1000 gives 0.
     * Without a stored channel it goes back 2 days.
     */
    public void setChannelId(long channelId) {
        this.channelId = channelId;

        Channel channel = channelRepository.findById(channelId);

        earliestDate = Calendar.getInstance();

        if (channel != null) {
            earliestDate.add(Calendar.DAY_OF_MONTH, -(channel.getRecordingLength() / 1440));
        } else {
            earliestDate.add(Calendar.DAY_OF_MONTH, -2);
        }
    }

    /**
     * Requires getEpgEvents to have created epgData and epgSource. The old source is detached
     * before the new one is added.
     */
    public void reloadEpg() {
        epgData.removeSource(epgSource);
        epgSource = fetchEpg();

        epgData.addSource(epgSource, n1 -> epgData.setValue(n1));
    }

    /**
     * True when the repository returns a recording for the event. This is a synchronous lookup,
     * unlike getRecording.
     */
    public boolean isRecordingScheduled(long eventId) {
        Recording recording = recordingRepository.getRecording(eventId);

        return recording != null;
    }
}
