/*
 * Requests a DASH stream URL for a recording held in the local Realm cache. loadStream looks the
 * recording up in the repository and builds a middleware body from device identity, blacklisted
 * edges and the recording's EPG event id. It sends that body with headers built from the customer
 * token and profile id. A successful stream is kept for getStream, and the callback's full
 * response goes to the returned LiveData. onCleared cancels any pending stream call and closes the
 * Realm instance.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.RecordingStream;
import br.velterel.oops.repository.RecordingRepository;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.DeviceIdentification;
import br.velterel.oops.utils.EdgeBlacklist;
import br.velterel.oops.utils.RequestHeaders;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RecordingStreamViewModel extends ViewModel {

    private Profile profile;
    private LoginResponse loginResponse;
    private RecordingStream stream;
    private final RecordingApi api;
    private final Realm realm;
    private final RecordingRepository repository;
    /**
     * Holds the most recent stream request; loadStream cancels it before issuing another, so at
     * most one is in flight.
     */
    private Call<CsmsResponse<RecordingStream>> streamCall;
    private MutableLiveData<Recording> recording;
    private long recordingId;

    public RecordingStreamViewModel(LoginResponse loginResponse, Profile profile, Edge edge) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.realm = Realm.getDefaultInstance();
        this.repository = new br.velterel.oops.c.epg.RealmRecordingRepository(realm);
        this.api = ApiClientManager.getInstance().createMwService(RecordingApi.class);
    }

    public void setRecordingId(long recordingId) {
        this.recordingId = recordingId;
        // refreshStream dereferences recording, so it only runs once that LiveData exists.
        if (recording != null) {
            refreshStream();
        }
    }

    private void refreshStream() {
        recording.setValue(repository.findById(recordingId));
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public Profile getProfile() {
        return profile;
    }

    public long getRecordingId() {
        return recordingId;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (streamCall != null) {
            streamCall.cancel();
        }
        realm.close();
    }

    public RecordingStream getStream() {
        return stream;
    }

    public LiveData<ApiResponse<RecordingStream>> loadStream(long recordingId) {
        if (streamCall != null) {
            streamCall.cancel();
        }
        MutableLiveData<ApiResponse<RecordingStream>> result = new MutableLiveData<>();
        Recording recording = repository.findById(recordingId);
        // An id with no cached recording returns a LiveData that is never set, so observers get no
        // callback at all rather than an error.
        if (recording == null) {
            return result;
        }

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("devices_identification", DeviceIdentification.getDeviceInfo());
        requestBody.put("devices_hash", DeviceIdentification.getInstallationId());
        // The blacklist is read on each load, so edges added since the previous request are
        // included.
        requestBody.put("nonpreferredEdgesIds", EdgeBlacklist.getInstance().getBlacklistedEdges());
        requestBody.put("epg_events_id", recording.getEpgId());
        requestBody.put("type", "dash");

        streamCall = api.getStreamUrlV2(RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()), new MwBody(requestBody));

        streamCall.enqueue(new CsmsResponseCallback<RecordingStream>() {
            @Override
            protected void onSuccess(RecordingStream object) {
                super.onSuccess(object);
                // getStream returns null until a load succeeds and keeps the last successful
                // stream even if a later load fails.
                stream = object;
            }

            @Override
            protected void onResult(ApiResponse<RecordingStream> response) {
                super.onResult(response);
                // Forwards the callback's combined response unchanged, so observers must tell
                // success from error by inspecting the ApiResponse.
                result.setValue(response);
            }
        });

        return result;
    }

}
