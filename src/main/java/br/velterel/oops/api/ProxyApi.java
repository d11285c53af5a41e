/*
 * Retrofit interface for a single proxy call.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.ProxyBody;
import br.velterel.oops.responses.ProxyResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ProxyApi {

    /**
     * The path "." posts to the base URL itself, and the reply is a ProxyResponse, not the shared
     * envelope.
     */
    @POST(".")
    Call<ProxyResponse> proxy(@HeaderMap Map<String, String> headers, @Body ProxyBody body);

}
