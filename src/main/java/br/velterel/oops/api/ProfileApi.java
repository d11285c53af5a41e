/*
 * Retrofit interface that fetches the list of profiles, sending a caller-built header map and
 * MwBody.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ProfileApi {
    @POST("public/profile/getProfiles")
    Call<CsmsResponse<List<Profile>>> getProfiles(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
