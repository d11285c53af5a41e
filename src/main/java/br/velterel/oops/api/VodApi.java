/*
 * Retrofit interface for VOD calls: one VOD's data, its stream and the subscribed-and-locked VOD
 * list, each sent with headers and a body.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Vod;
import br.velterel.oops.model.VodStream;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VodApi {

    @POST("public/vod/getData")
    Call<CsmsResponse<Vod>> getVod(@HeaderMap Map<String, String> headers, @Body MwBody body);

    /**
     * Posts to the getStreamUrlV2 path and returns a typed VodStream.
     */
    @POST("public/vod/getStreamUrlV2")
    Call<CsmsResponse<VodStream>> getVodStream(@HeaderMap Map<String, String> headers, @Body MwBody body);

    @POST("public/vod/getSubscribedAndLockedVods")
    Call<CsmsResponse<List<Vod>>> getSubscribedAndLockedVods(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
