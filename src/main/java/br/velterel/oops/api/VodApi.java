package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Vod;
import br.velterel.oops.model.VodStream;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.v.i;
import retrofit2.v.m;

/**
 * Each call sends headers and an MwBody. Method names differ from their path tails, e.g. getVod
 * maps to getData.
 */
public interface VodApi {

    @m("public/vod/getData")
    Call<CsmsResponse<Vod>> getVod(@i Map<String, String> headers, @Body MwBody body);

    /**
     * Returns a typed VodStream for playback.
     */
    @m("public/vod/getStreamUrlV2")
    Call<CsmsResponse<VodStream>> getVodStream(@i Map<String, String> headers, @Body MwBody body);

    /**
     * Subscribed and locked VODs share one list.
     */
    @m("public/vod/getSubscribedAndLockedVods")
    Call<CsmsResponse<List<Vod>>> getSubscribedAndLockedVods(@i Map<String, String> headers, @Body MwBody body);
}
