/*
 * Retrofit interface that fetches all EPG ratings as plain strings.
 */
package br.velterel.oops.api;

import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EpgRatingApi {

    /**
     * Sends headers only, with no body.
     */
    @POST("public/epgRating/getAll")
    Call<CsmsResponse<List<String>>> getAll(@HeaderMap Map<String, String> headers);
}
