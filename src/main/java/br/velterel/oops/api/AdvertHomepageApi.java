/*
 * Retrofit interface that asks the server for homepage adverts and gets them back as a list inside
 * the shared response envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AdvertHomepageApi {

    /**
     * The caller passes the header map and body on every call.
     */
    @POST("public/advertHomepage/getAdverts")
    Call<CsmsResponse<List<AdvertHomepage>>> getAdverts(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
