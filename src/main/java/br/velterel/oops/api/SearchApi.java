/*
 * Retrofit interface that runs a search and returns a single SearchResult inside the shared
 * envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.SearchResult;
import br.velterel.oops.responses.CsmsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SearchApi {

    @POST("public/search/search")
    Call<CsmsResponse<SearchResult>> search(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
