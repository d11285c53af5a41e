/*
 * Retrofit interface that fetches one vendor's data inside the shared envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.CsmsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VendorApi {

    /**
     * The method is named getVendor, but it posts to the vendor getData path.
     */
    @POST("public/vendor/getData")
    Call<CsmsResponse<Vendor>> getVendor(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
