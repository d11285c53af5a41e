/*
 * Retrofit interface that fetches DRM data as a string-to-string map inside the shared response
 * envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DrmApi {

    @POST("public/drm/getDrms")
    Call<CsmsResponse<Map<String, String>>> getDrms(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
