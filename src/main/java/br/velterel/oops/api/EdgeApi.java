/*
 * Retrofit interface that fetches the list of edges for the caller's headers and body, wrapped in
 * the shared envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.Edge;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EdgeApi {

    @POST("public/edge/getEdges")
    Call<CsmsResponse<List<Edge>>> getEdges(@HeaderMap Map<String, String> headers, @Body MwBody body);

}
