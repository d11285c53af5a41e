package br.velterel.oops.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import br.velterel.oops.api.ProxyApi;
import br.velterel.oops.exceptions.ProxyException;
import br.velterel.oops.model.ProxyBody;
import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.responses.ProxyResponse;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles communication with the Proxy API in the context of DRM requests.
 * <p>
 * Implementations of {@link ExoMediaDrm} contain logic to
 * construct license requests and parse the responses.
 * <p>
 * This class basically introduces the extra fields into the request body and uses a
 * pre-authorized HTTP client to POST requests.
 */
public class ProxyDrmCallback implements MediaDrmCallback {

    /**
     * License client: the headers and the preset body are fixed at construction, and only
     * playbackInfo changes afterwards.
     */
    private final ProxyApi api;
    private final Map<String, String> headers;
    private final Gson gson;
    private final ProxyBody body;
    private PlaybackInfo playbackInfo;

    /**
     * Drop-in constructor, allows specifying base URL, authorization token and an
     * explicit profile id.
     *
     * @param url       API base URL
     * @param authToken authorization token
     * @param profileId the Profile to operate as
     */
    public ProxyDrmCallback(String url, String authToken, long profileId) {
        // The Authorization header is set once and reused for every license request.
        headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);

        // The Proxy API has a couple of body fields required to deliver the
        // license keys.
        //
        // The fields set here are device-specific constants. Only the raw
        // license and the playback fields (edge ID, offset, timestamp and so
        // on) vary across requests.
        //
        // We thus build a "preset" request body that #executeKeyRequest copies
        // and completes for each request.
        body = new ProxyBody();
        body.setProfileId(profileId);
        // A fixed protocol version string that is sent with every license request.
        body.setVersion("1.6.21");
        body.setDeviceType(DeviceIdentification.getPlatform());
        body.setDeviceIdentification(DeviceIdentification.getDeviceInfo());
        body.setDeviceHash(DeviceIdentification.getInstallationId());

        // Used to parse error bodies of failed license requests.
        gson = new Gson();

        Retrofit.Builder retrofitBuilder =
                new Retrofit.Builder();

        retrofitBuilder.baseUrl(url);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Shares the app's HTTP client, so its interceptors and timeouts also apply to license
        // calls.
        retrofitBuilder.client(ApiClientManager.getInstance().getHttpClient());
        api = retrofitBuilder.build().create(ProxyApi.class);
    }



    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return requestProvision(uuid, request);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    private byte[] requestProvision(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws IOException {
        // The provisioning data is appended to the default URL as UTF-8 text, and the body is
        // empty.
        String url = request.getDefaultUrl() + "&signedRequest=" +
                Util.fromUtf8Bytes(request.getData());

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Request okRequest = builder
                .post(RequestBody.create(null, ""))
                .build();

        ResponseBody response = ApiClientManager.getInstance().getHttpClient()
                .newCall(okRequest).execute().body();

        // Without a body there is no provisioning response, so provisioning fails.
        if (response == null) {
            throw new RuntimeException();
        }

        return response.bytes();
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        try {
            return requestKey(uuid, request);
        } catch (IOException e) {
            throw wrap(e);
        }
    }

    private byte[] requestKey(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        // Always replace the raw license in a copy of the preset request body.
        ProxyBody body = new ProxyBody(this.body);
        // Uses URL_SAFE Base64 without NO_WRAP, so line breaks may appear in the encoded license.
        body.setRawLicense(new String(Base64.encode(request.getData(), Base64.URL_SAFE)));

        // With no playback info, the playback fields keep whatever the preset body holds.
        if (playbackInfo != null) {
            onMainThread(() -> {
                body.setEdgeId(playbackInfo.getEdgeId());
                body.setOffset(playbackInfo.getOffset());
                body.setTimestamp(playbackInfo.getTimestamp());
                body.setBitrate(playbackInfo.getBitrate());
                body.setAudioLanguage(playbackInfo.getAudioLanguage());
                body.setSubtitleLanguage(playbackInfo.getSubtitleLanguage());
            });
        }

        Response<ProxyResponse> modularResp = api.proxy(headers, body).execute();

        if (modularResp.isSuccessful()) {
            ProxyResponse response = modularResp.body();

            if (response != null) {
                // Successful licenses come back as standard Base64, which is decoded here; an
                // empty body falls through to the final throw.
                return Base64.decode(response.getRawLicense(), Base64.DEFAULT);
            }
        } else if (modularResp.code() == 418) {
            // A 418 from the Proxy carries an error status in the body.
            ResponseBody errorBody = modularResp.errorBody();

            if (errorBody != null) {
                String responseRaw;
                CsmsResponse<String> response;

                responseRaw = errorBody.string();

                try {
                    // A raw CsmsResponse is used, so "response" may hold any JSON type and not
                    // only a string.
                    response = gson.fromJson(responseRaw, CsmsResponse.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    response = null;
                }

                if (response != null) {
                    // Turns the Proxy status into a ProxyException, which
                    // PlaybackErrorMessageProvider finds as the DRM cause.
                    throw new ProxyException(
                            response.getStatus(), response.getResponse());
                } else {
                    throw new ProxyException();
                }
            }
        }

        // Reached on an empty success body, on a 418 without a body, and on any other HTTP error.
        throw new RuntimeException();
    }

    /**
     * The library's callback may throw only MediaDrmCallbackException, so I/O failures are wrapped
     * in one; ProxyException and other runtime exceptions pass through unchanged.
     */
    private static MediaDrmCallbackException wrap(IOException e) {
        return new MediaDrmCallbackException(new DataSpec(Uri.EMPTY), Uri.EMPTY, Collections.emptyMap(), 0, e);
    }

    /**
     * Key requests run on the library's DRM thread, but the player behind PlaybackInfo may be read
     * only on the main thread: the values are read there in one go while the request waits.
     */
    private static void onMainThread(Runnable read) throws IOException {
        FutureTask<Void> task = new FutureTask<>(read, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            task.get();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Not synchronized; the next key request reads whichever value was set last.
     */
    public void setPlaybackInfo(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public interface PlaybackInfo {
        int getEdgeId();
        long getOffset();
        long getTimestamp();

        int getBitrate();

        String getAudioLanguage();
        String getSubtitleLanguage();
    }
}
