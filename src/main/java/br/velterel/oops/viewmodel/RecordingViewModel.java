/*
 * Exposes one cached recording, EPG rating lookups and a delete action. A RecordingRepository is
 * built from the login session, the profile, a Realm-backed cache and the middleware RecordingApi.
 * getRecording creates the LiveData lazily and fills it from the cache, and setRecordingId refills
 * it when the id changes afterwards. The Realm instance opened in the constructor is closed in
 * onCleared.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.repository2.RecordingRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

public class RecordingViewModel extends ViewModel {

    private final Realm realm;
    private final RecordingRepository repository;
    private final EpgRatingRepository ratings;

    private MutableLiveData<Recording> recording;
    private long recordingId;

    public RecordingViewModel(LoginResponse loginResponse, Profile profile) {
        realm = Realm.getDefaultInstance();
        ratings = new br.velterel.oops.c.epg.RealmEpgRatingRepository(realm);
        br.velterel.oops.c.epg.RealmRecordingRepository cache = new br.velterel.oops.c.epg.RealmRecordingRepository(realm);
        RecordingApi api = ApiClientManager.getInstance().createMwService(RecordingApi.class);
        repository = new RecordingRepository(loginResponse, profile, cache, api);
    }

    public void setRecordingId(long recordingId) {
        this.recordingId = recordingId;
        // Before getRecording has been called there is no LiveData, so the id is only stored and
        // read on first access.
        if (recording != null) {
            refreshRecording();
        }
    }

    /**
     * The argument goes to findByAge, so callers pass an age value rather than a rating id.
     */
    public EpgRating getEpgRating(int id) {
        return ratings.findByAge(id);
    }

    private void refreshRecording() {
        recording.setValue(repository.getCachedRecording(recordingId));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    /**
     * Starts a delete of the recording of the given EPG event, not of the stored recordingId.
     */
    public LiveData<Resource<Object>> deleteRecording(long epgId) {
        return repository.deleteRecording(epgId);
    }

    public LiveData<Recording> getRecording() {
        if (recording == null) {
            recording = new MutableLiveData<>();
            // Ids of zero or below count as unset, which leaves the LiveData empty until
            // setRecordingId supplies a positive id.
            if (recordingId > 0) {
                refreshRecording();
            }
        }
        return recording;
    }
}
