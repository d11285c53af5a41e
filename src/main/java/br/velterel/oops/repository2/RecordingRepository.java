/*
 * Serves a profile's recordings by pairing a local recording store with the remote recording API.
 * List reads go through NetworkBoundResource instances whose local source is the store and whose
 * network source is one shared request for all the customer's recordings. That request is re-run
 * when forced or when the store's last update is missing or older than ten minutes. Adding and
 * deleting recordings call the API directly and change the store only after a successful response.
 * Every request carries headers built from the login token and the profile id.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.velterel.oops.api.RecordingApi;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.RecordingsReport;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.RequestHeaders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class RecordingRepository {

    /**
     * Ten minutes in milliseconds (600,000). isCacheExpired compares the age of the store's last
     * update with this value.
     */
    private static final long cacheTimeout = TimeUnit.MINUTES.toMillis(10);
    private final LoginResponse loginResponse;
    private final Profile profile;

    private final Gson gson;
    private final RecordingApi remoteApi;
    /**
     * The local store is a class with the same simple name in the repository package, so its type
     * is written in full. Every read and write of cached recordings goes through it.
     */
    private final br.velterel.oops.repository.RecordingRepository recordingCache;

    public RecordingRepository(LoginResponse loginResponse, Profile profile, br.velterel.oops.repository.RecordingRepository recordingCache, RecordingApi remoteApi) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.recordingCache = recordingCache;
        this.remoteApi = remoteApi;

        final GsonBuilder builder = new GsonBuilder();
        // Only fetchRecording uses this Gson. The pattern decides how date strings in the add
        // response are read when the response is parsed into a Recording.
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gson = builder.create();
    }

    /**
     * Looks up by EPG event id through findByEpgId, while getCachedRecording below looks up by the
     * recording's own id.
     */
    public Recording getRecording(long epgId) {
        return recordingCache.findByEpgId(epgId);
    }

    /**
     * The returned LiveData starts with no value and is only set when the call ends. No loading
     * state is emitted.
     */
    public LiveData<Resource<Object>> deleteRecording(long epgId) {
        final MutableLiveData<Resource<Object>> result = new MutableLiveData<>();

        final Map<String, Object> map = new HashMap<>();
        map.put("epg_events_id", epgId);
        remoteApi.removeRecording(RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()), new MwBody(map))
                .enqueue(new CsmsResponseCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The store is changed only after the server confirms the delete, so a
                        // failed delete leaves the cached recording in place.
                        recordingCache.deleteByEpgId(epgId);
                        // setValue, not postValue, is used, so these callbacks must run on the
                        // main thread.
                        result.setValue(Resource.success(data));
                    }

                    @Override
                    protected void onError(int code, Object data) {
                        super.onError(code, data);
                        // The MiddlewareException carries only the response code, with null in
                        // place of the response data.
                        result.setValue(Resource.error(new MiddlewareException(code, null)));
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        super.onFailure(t);
                        result.setValue(Resource.error(t));
                    }
                });

        return result;
    }

    /**
     * The body is empty, so the request asks for every recording of the customer. Both list
     * loaders share this call, and any narrowing happens only in what they observe from the store.
     */
    private LiveData<ApiResponse<List<Recording>>> fetchRecordings() {
        final Call<CsmsResponse<List<Recording>>> call = remoteApi.getRecordingsByCustomer(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(new HashMap<String, Object>()));
        // The Retrofit call is wrapped as a LiveData of ApiResponse, which is the form createCall
        // must return.
        return new CallLiveData<>(call);
    }

    public LiveData<Resource<List<Recording>>> getRecordings() {
        return loadRecordings(false);
    }

    public Recording getCachedRecording(long recordingId) {
        return recordingCache.findById(recordingId);
    }

    public LiveData<Resource<List<Recording>>> getRecordingsForChannel(long profileId) {
        return loadRecordingsForChannel(profileId, false);
    }

    /**
     * When forceRefresh is false, a fetch happens only if isCacheExpired is true. Callers always
     * observe the store's observeAll stream.
     */
    public LiveData<Resource<List<Recording>>> loadRecordings(final boolean forceRefresh) {
        return new NetworkBoundResource<List<Recording>, List<Recording>>() {
            @Override
            public void saveCallResult(List<Recording> data) {
                // The full list is saved with null as the second argument, unlike the VOD
                // repositories, which pass a category id.
                recordingCache.saveAll(data, null);
            }

            @Override
            public LiveData<List<Recording>> loadFromDb() {
                return recordingCache.observeAll();
            }

            @Override
            public boolean shouldSaveResponse() {
                // Fetched results are written only while the store reports that it is open.
                return recordingCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return forceRefresh || isCacheExpired();
            }

            @Override
            public LiveData<ApiResponse<List<Recording>>> createCall() {
                return fetchRecordings();
            }
        }.asLiveData();
    }

    public RecordingsReport getRecordingsReport() {
        final long duration = recordingCache.getTotalDuration();
        // The stored duration is in milliseconds and is truncated to whole minutes, so 5,430,000
        // ms gives 90, not 91.
        final int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
        return new RecordingsReport(minutes, loginResponse.getCustomersRecordingLength());
    }

    public boolean isCacheExpired() {
        final Date cacheUpdate = recordingCache.getLastUpdate();
        // A null update time counts as expired. Otherwise, for example, an update 11 minutes ago
        // is 660,000 ms old, which is above 600,000, so the next load fetches.
        return cacheUpdate == null || System.currentTimeMillis() - cacheUpdate.getTime() > cacheTimeout;
    }

    /**
     * Staleness is judged on the single cache update time, not per profile, and a fetch always
     * loads every recording.
     */
    public LiveData<Resource<List<Recording>>> loadRecordingsForChannel(final long profileId,
                                                                        final boolean forceRefresh) {
        return new NetworkBoundResource<List<Recording>, List<Recording>>() {
            @Override
            public void saveCallResult(List<Recording> data) {
                recordingCache.saveAll(data, null);
            }

            @Override
            public boolean shouldSaveResponse() {
                return recordingCache.isOpen();
            }

            @Override
            public boolean shouldFetch() {
                return forceRefresh || isCacheExpired();
            }

            @Override
            public LiveData<List<Recording>> loadFromDb() {
                // The profileId argument selects which stored recordings are observed, even though
                // a fetch saves the full list.
                return recordingCache.observeByProfile(profileId);
            }

            @Override
            public LiveData<ApiResponse<List<Recording>>> createCall() {
                return fetchRecordings();
            }
        }.asLiveData();
    }

    /**
     * Despite the name, this sends an add request for the EPG event and caches the recording the
     * server returns.
     */
    public LiveData<Resource<Recording>> fetchRecording(long epgId) {
        final MutableLiveData<Resource<Recording>> result = new MutableLiveData<>();

        final Map<String, Object> map = new HashMap<>();
        map.put("epg_events_id", epgId);
        remoteApi.addRecording(RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()), new MwBody(map))
                .enqueue(new CsmsResponseCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);

                        // The payload arrives untyped, so it is serialized back to JSON and then
                        // parsed as a Recording with the configured date format.
                        final String json = gson.toJson(data);
                        try {
                            final Recording recording = gson.fromJson(json, Recording.class);
                            recordingCache.update(recording);
                            result.setValue(Resource.success(recording));
                        } catch (JsonSyntaxException e) {
                            // A payload that does not parse as a Recording goes through the
                            // failure path. The caller then receives an error and the store is
                            // left unchanged.
                            onFailure(e);
                        }
                    }

                    @Override
                    protected void onError(int code, Object data) {
                        super.onError(code, data);
                        result.setValue(Resource.error(new MiddlewareException(code, null)));
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        super.onFailure(t);
                        result.setValue(Resource.error(t));
                    }
                });

        return result;
    }
}
