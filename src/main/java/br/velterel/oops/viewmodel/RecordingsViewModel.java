/*
 * Presents the profile's recordings together with a summary report. The main profile reads all
 * recordings, and any other profile reads the set the repository returns for its own id. The
 * chosen source feeds a MediatorLiveData, and each emission also recomputes the report once a
 * report LiveData has been requested. refreshRecordings swaps in a reload source without replacing
 * the LiveData that observers hold.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.RecordingsReport;
import br.velterel.oops.repository2.RecordingRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

public class RecordingsViewModel extends ViewModel {

    private final Realm realm;
    private final RecordingRepository repository;
    private final Profile profile;
    private final LoginResponse loginResponse;

    private MediatorLiveData<Resource<List<Recording>>> recordingsResult;
    /**
     * Tracks the source currently attached to recordingsResult so that refreshRecordings can
     * detach it before attaching the reload.
     */
    private LiveData<Resource<List<Recording>>> recordsSource;
    private MutableLiveData<RecordingsReport> recordingsReport;

    public RecordingsViewModel(LoginResponse loginResponse, Profile profile) {
        this.loginResponse = loginResponse;
        this.profile = profile;

        realm = Realm.getDefaultInstance();
        br.velterel.oops.c.epg.RealmRecordingRepository cache = new br.velterel.oops.c.epg.RealmRecordingRepository(realm);
        RecordingApi api = ApiClientManager.getInstance().createMwService(RecordingApi.class);
        repository = new RecordingRepository(loginResponse, profile, cache, api);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public LiveData<Resource<List<Recording>>> getRecordings() {
        if (recordingsResult == null) {
            if (recordsSource == null) {
                if (profile.getId() == loginResponse.getMainProfileId()) {
                    recordsSource = repository.getRecordings();
                } else {
                    recordsSource = repository.getRecordingsForChannel(profile.getId());
                }
            }
            recordingsResult = new MediatorLiveData<>();
            // Every emission both updates the list and refreshes the report, keeping the two in
            // step.
            recordingsResult.addSource(recordsSource, value -> {
                recordingsResult.setValue(value);
                refreshReport();
            });
        }
        return recordingsResult;
    }

    public LiveData<RecordingsReport> getReport() {
        if (recordingsReport == null) {
            recordingsReport = new MutableLiveData<>();
            refreshReport();
        }
        return recordingsReport;
    }

    private void refreshReport() {
        // Does nothing until getReport has created the LiveData, so list updates alone never build
        // a report.
        if (recordingsReport != null) {
            recordingsReport.setValue(repository.getRecordingsReport());
        }
    }

    /**
     * Must follow getRecordings, because it adds to recordingsResult without creating it. Removing
     * the old source first stops the earlier load from overwriting values from the reload, which
     * is requested with the flag set to true.
     */
    public void refreshRecordings() {
        if (this.recordsSource != null) {
            recordingsResult.removeSource(recordsSource);
        }
        if (profile.getId() == loginResponse.getMainProfileId()) {
            recordsSource = repository.loadRecordings(true);
        } else {
            recordsSource = repository.loadRecordingsForChannel(profile.getId(), true);
        }
        recordingsResult.addSource(recordsSource, value -> {
            recordingsResult.setValue(value);
            refreshReport();
        });
    }
}
