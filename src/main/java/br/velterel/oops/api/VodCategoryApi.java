/*
 * Retrofit interface that fetches the list of VOD categories, sending a caller-built header map
 * and MwBody.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VodCategoryApi {

    @POST("public/vodCategory/getVodCategories")
    Call<CsmsResponse<List<VodCategory>>> getVodCategories(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
