/*
 * Retrofit interface for channel calls: channel data, stream URL, startup channel and the
 * subscribed-and-locked channel list. Each call sends a caller-built header map and body.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.Channel;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ChannelApi {

    @POST("public/channel/getData")
    Call<CsmsResponse<Channel>> getData(@HeaderMap Map<String, String> headers, @Body MwBody body);


    /**
     * The payload is typed as Object, so the caller has to inspect or cast the result itself.
     */
    @POST("public/channel/getStreamUrl")
    Call<CsmsResponse<Object>> getStreamUrl(@HeaderMap Map<String, String> headers, @Body MwBody body);

    /**
     * Also typed as Object, so no channel model is applied to the payload.
     */
    @POST("public/channel/getStartupChannel")
    Call<CsmsResponse<Object>> getStartupChannel(@HeaderMap Map<String, String> headers, @Body MwBody body);

    @POST("public/channel/getSubscribedAndLockedChannels")
    Call<CsmsResponse<List<Channel>>> getSubscribedAndLockedChannels(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
