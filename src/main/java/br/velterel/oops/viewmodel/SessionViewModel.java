/*
 * Holds the state of a login session and runs its network requests, each returning a fresh
 * LiveData that receives one ApiResponse from that request's callback. The login methods and
 * loadPortal post a body built by CsmsSession. The other loads send headers built from the stored
 * LoginResponse's customer token and the Profile id, so setLoginResponse and setProfile must be
 * called first. Successful results are kept in fields for the getters, and the strings and the
 * startup channel are also written to Realm-backed repositories that share one Realm instance.
 * cancelRequests and onCleared stop in-flight calls, and onCleared then closes that Realm.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.ChannelApi;
import br.velterel.oops.api.DeviceApi;
import br.velterel.oops.api.DrmApi;
import br.velterel.oops.api.EdgeApi;
import br.velterel.oops.api.EpgRatingApi;
import br.velterel.oops.api.VendorApi;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.c.epg.RealmEpgRatingRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Portal;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.repository.ChannelRepository;
import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;
import br.velterel.oops.utils.CsmsSession;
import br.velterel.oops.utils.RequestHeaders;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.realm.Realm;

import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;

public class SessionViewModel extends ViewModel {

    private Call<CsmsResponse<List<String>>> stringsCall;
    private Call<CsmsResponse<Map<String, String>>> baseUrlCall;

    /**
     * Opened once in the constructor and shared by both repositories; onCleared closes it, so
     * neither repository may be used after the ViewModel is cleared.
     */
    private final Realm realm;
    private Edge edge;
    private Vendor vendor;
    private Portal portal;

    private EpgRatingApi stringsApi;
    private EdgeApi edgeApi;
    private DeviceApi authApi;
    private DrmApi urlApi;

    private ChannelApi channelApi;

    private VendorApi vendorApi;

    private Gson gson;

    /**
     * Writes parsed startup channels; used only by loadChannel.
     */
    private final ChannelRepository channelStore;
    /**
     * Receives the list fetched by loadStrings; used by no other method.
     */
    private final EpgRatingRepository cacheStore;

    /**
     * Each Call field keeps only the latest request of its kind so cancelRequests can stop it.
     * Both login methods assign loginCall, so a second login drops the reference to the first.
     */
    private Call<CsmsResponse<Object>> loginCall;
    private Call<CsmsResponse<Portal>> portalCall;
    private Call<CsmsResponse<Object>> channelCall;
    private Call<CsmsResponse<Vendor>> vendorCall;
    private Call<CsmsResponse<List<Edge>>> edgesCall;
    /**
     * Set only through setProfile; profile and loginResponse are dereferenced when headers are
     * built, so those loads throw NullPointerException if either is still null.
     */
    private Profile profile;
    private LoginResponse loginResponse;

    private String baseUrl;

    /**
     * Sent as "vendors_id" by the edge, channel, vendor and token-login requests, while portalId
     * is sent only by loadPortal as "motvPortalsId".
     */
    private int vendorId;
    private int portalId;

    public SessionViewModel(final int vendorId, final int portalId) {
        this.vendorId = vendorId;
        this.portalId = portalId;
        realm = Realm.getDefaultInstance();
        channelStore = new RealmChannelRepository(realm);
        cacheStore = new RealmEpgRatingRepository(realm);
        gson = new Gson();

        // The device API is built as a CSMS service and every other API as an MW service, matching
        // the two body types used below.
        authApi = ApiClientManager.getInstance().createCsmsService(DeviceApi.class);
        channelApi = ApiClientManager.getInstance().createMwService(ChannelApi.class);
        edgeApi = ApiClientManager.getInstance().createMwService(EdgeApi.class);
        urlApi = ApiClientManager.getInstance().createMwService(DrmApi.class);
        stringsApi = ApiClientManager.getInstance().createMwService(EpgRatingApi.class);
        vendorApi = ApiClientManager.getInstance().createMwService(VendorApi.class);
    }

    public Edge getEdge() {
        return edge;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Requires loginResponse and profile to be set. On success it stores the resolved URL in
     * baseUrl as well as posting it, so getBaseUrl reflects the latest successful load.
     */
    public LiveData<ApiResponse<String>> loadBaseUrl() {

        final MutableLiveData<ApiResponse<String>> liveData = new MutableLiveData<>();

        // The request body is an empty parameter map; only the profile headers identify the
        // caller.
        baseUrlCall = urlApi.getDrms(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(new HashMap<>())
        );

        baseUrlCall.enqueue(new CsmsResponseCallback<Map<String, String>>() {
            @Override
            protected void onSuccess(Map<String, String> response) {
                super.onSuccess(response);

                // Only the first entry's value is used, always ending with a slash.
                if (response.size() > 0) {
                    // With a HashMap-style response the "first" entry has no defined order, so a
                    // response with several entries gives no guarantee which value wins.
                    baseUrl = response.entrySet().iterator().next().getValue();

                    // Example: a value "media/v1" becomes "media/v1/", while "media/v1/" is kept
                    // as is; a null value stays null and is posted as a successful null.
                    if (baseUrl != null && !baseUrl.endsWith("/")) {
                        baseUrl = baseUrl + "/";
                    }
                } else {
                    // An empty map clears any earlier baseUrl and is still reported as success,
                    // with a null value.
                    baseUrl = null;
                }

                liveData.setValue(ApiResponse.success(baseUrl));
            }

            @Override
            protected void onError(int status, Map<String, String> response) {
                super.onError(status, response);
                liveData.setValue(ApiResponse.<String>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<String>failure(error));
            }
        });

        return liveData;
    }

    /**
     * Asks for the edges of this vendor and picks one uniformly at random, storing it in edge
     * before posting it; requires loginResponse and profile to be set.
     */
    public LiveData<ApiResponse<Edge>> pickRandomEdge() {
        final MutableLiveData<ApiResponse<Edge>> liveData = new MutableLiveData<>();

        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("vendors_id", vendorId);

        edgesCall = edgeApi.getEdges(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(parameters)
        );

        edgesCall.enqueue(new CsmsResponseCallback<List<Edge>>() {
            @Override
            protected void onSuccess(List<Edge> edges) {
                super.onSuccess(edges);
                // nextInt throws on zero, so an empty edge list is reported through onFailure
                // instead.
                if (edges.isEmpty()) {
                    onFailure(new IllegalStateException("No edge available for vendor"));
                    return;
                }
                // Example: with 3 edges nextInt(3) yields 0, 1 or 2, each equally likely.
                int index = new Random().nextInt(edges.size());
                edge = edges.get(index);
                liveData.setValue(ApiResponse.success(edge));
            }

            @Override
            protected void onError(int status, List<Edge> edges) {
                super.onError(status, edges);
                liveData.setValue(ApiResponse.<Edge>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<Edge>failure(error));
            }
        });

        return liveData;
    }

    /**
     * Fetches the full list with only profile headers and no body, caches it, then posts it.
     */
    public LiveData<ApiResponse<List<String>>> loadStrings() {
        final MutableLiveData<ApiResponse<List<String>>> liveData = new MutableLiveData<>();

        stringsCall = stringsApi.getAll(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId())
        );

        stringsCall.enqueue(new CsmsResponseCallback<List<String>>() {
            @Override
            protected void onSuccess(List<String> strings) {
                super.onSuccess(strings);
                // The cache is written before observers are notified, so an observer reacting to
                // success can already read the saved list.
                cacheStore.saveAll(strings, null);
                liveData.setValue(ApiResponse.success(strings));
            }

            @Override
            protected void onError(int status, List<String> strings) {
                super.onError(status, strings);
                liveData.setValue(ApiResponse.<List<String>>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<List<String>>failure(error));
            }
        });

        return liveData;
    }

    /**
     * Uses the CSMS session body instead of profile headers, so it can run before login data is
     * set.
     */
    public LiveData<ApiResponse<Portal>> loadPortal() {
        final MutableLiveData<ApiResponse<Portal>> liveData = new MutableLiveData<>();
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("motvPortalsId", portalId);

        portalCall = authApi.getPortal(CsmsSession.getInstance().createBody(parameters));
        portalCall.enqueue(new CsmsResponseCallback<Portal>() {
            @Override
            protected void onSuccess(Portal result) {
                // The portal is stored before super.onSuccess runs, so the field is already set by
                // whatever the base callback does next.
                portal = result;
                super.onSuccess(result);
            }

            @Override
            protected void onResult(ApiResponse<Portal> response) {
                super.onResult(response);
                liveData.setValue(response);
            }
        });

        return liveData;
    }

    /**
     * Requires loginResponse and profile; posts the vendor's startup channel, or a successful null
     * when there is none.
     */
    public LiveData<ApiResponse<Channel>> loadChannel() {
        final MutableLiveData<ApiResponse<Channel>> liveData = new MutableLiveData<>();
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("vendors_id", vendorId);

        channelCall = channelApi.getStartupChannel(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(parameters)
        );

        channelCall.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object response) {
                super.onSuccess(response);

                // A plain true response carries no channel.
                if (response instanceof Boolean && ((Boolean) response)) {
                    liveData.setValue(ApiResponse.<Channel>success(null));
                } else {
                    try {
                        // The body arrives as an untyped Object, so it is serialised back to JSON
                        // and parsed as a Channel to get a typed model.
                        final String json = gson.toJson(response);
                        final Channel model = gson.fromJson(json, Channel.class);
                        // The parsed channel is saved before success is posted; a parse error
                        // skips both and is posted as a failure through onFailure.
                        channelStore.update(model);
                        liveData.setValue(ApiResponse.success(model));
                    } catch (JsonSyntaxException e) {
                        onFailure(e);
                    }
                }
            }

            @Override
            protected void onError(int status, Object response) {
                super.onError(status, response);
                liveData.setValue(ApiResponse.<Channel>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<Channel>failure(error));
            }
        });

        return liveData;
    }

    /**
     * Requires loginResponse and profile; stores the vendor in the field before the base callback
     * runs, then posts the result given to onResult, as loadPortal does.
     */
    public LiveData<ApiResponse<Vendor>> loadVendor() {
        final MutableLiveData<ApiResponse<Vendor>> liveData = new MutableLiveData<>();
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("vendors_id", vendorId);

        vendorCall = vendorApi.getVendor(
                RequestHeaders.headersForProfile(loginResponse.getCustomersToken(), profile.getId()),
                new MwBody(parameters)
        );

        vendorCall.enqueue(new CsmsResponseCallback<Vendor>() {
            @Override
            protected void onSuccess(Vendor result) {
                vendor = result;
                super.onSuccess(result);
            }

            @Override
            protected void onResult(ApiResponse<Vendor> response) {
                super.onResult(response);
                liveData.setValue(response);
            }
        });

        return liveData;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Profile getProfile() {
        return profile;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public Portal getPortal() {
        return portal;
    }

    /**
     * Each check is needed because a call field stays null until its load method has run once.
     * Only the latest call of each kind is reachable, so earlier overlapping requests of the same
     * kind are not cancelled.
     */
    public void cancelRequests() {
        if (loginCall != null) loginCall.cancel();
        if (edgesCall != null) edgesCall.cancel();
        if (baseUrlCall != null) baseUrlCall.cancel();
        if (stringsCall != null) stringsCall.cancel();
        if (channelCall != null) channelCall.cancel();
        if (vendorCall != null) vendorCall.cancel();
        if (portalCall != null) portalCall.cancel();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Calls are cancelled before the shared Realm is closed, so responses that have not yet
        // arrived are not written through the repositories after the close.
        cancelRequests();
        realm.close();
    }

    /**
     * Must be set, together with setProfile, before any request that builds profile headers;
     * neither login method stores its own result here.
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setEdge(Edge edge) {
        this.edge = edge;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setPortal(Portal portal) {
        this.portal = portal;
    }

    /**
     * Sends the username and password in the CSMS body. The parsed LoginResponse is only posted,
     * and the caller must pass it to setLoginResponse for later loads to work.
     */
    public LiveData<ApiResponse<LoginResponse>> loginWithCredentials(String username, String password) {

        final MutableLiveData<ApiResponse<LoginResponse>> liveData = new MutableLiveData<>();
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("login", username);
        parameters.put("password", password);

        loginCall = authApi.apiLogin(CsmsSession.getInstance().createBody(parameters));
        loginCall.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                // The untyped result is round-tripped through JSON to map it onto LoginResponse;
                // malformed data is turned into a failure by onFailure.
                final String json = gson.toJson(result);
                LoginResponse response;
                try {
                    response = gson.fromJson(json, LoginResponse.class);
                    Timber.d("Login response received");
                    liveData.setValue(ApiResponse.success(response));
                } catch (JsonSyntaxException e) {
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int status, Object response) {
                super.onError(status, response);
                liveData.setValue(ApiResponse.<LoginResponse>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<LoginResponse>failure(error));
            }
        });

        return liveData;
    }

    /**
     * Logs in with a token scoped to this vendor. Like the credential login, it replaces loginCall
     * and only posts the parsed LoginResponse without storing it.
     */
    public LiveData<ApiResponse<LoginResponse>> loginWithToken(String token) {

        final MutableLiveData<ApiResponse<LoginResponse>> liveData = new MutableLiveData<>();
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", token);
        parameters.put("vendors_id", vendorId);

        loginCall = authApi.apiLoginWithToken(CsmsSession.getInstance().createBody(parameters));
        loginCall.enqueue(new CsmsResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                final String json = gson.toJson(result);
                LoginResponse response;
                try {
                    response = gson.fromJson(json, LoginResponse.class);
                    liveData.setValue(ApiResponse.success(response));
                } catch (JsonSyntaxException e) {
                    onFailure(e);
                }
            }

            @Override
            protected void onError(int status, Object response) {
                super.onError(status, response);
                liveData.setValue(ApiResponse.<LoginResponse>ofStatus(status));
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                liveData.setValue(ApiResponse.<LoginResponse>failure(error));
            }
        });

        return liveData;
    }
}
