/*
 * Retrofit interface for device-level calls: portal lookup, app config, login, token login,
 * registration and its confirmation, and customer config. Unlike the other APIs, these calls send
 * a CsmsBody and no header map.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.CsmsBody;
import br.velterel.oops.model.CustomerConfig;
import br.velterel.oops.model.Portal;
import br.velterel.oops.model.RegistrationResponse;
import br.velterel.oops.responses.CsmsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface DeviceApi {

    @POST("devices/motv/getPortal")
    Call<CsmsResponse<Portal>> getPortal(@Body CsmsBody body);
    /**
     * The provider argument fills the {provider} path segment, and no body is sent.
     */
    @POST("app/config/{provider}")
    Call<CsmsResponse<Object>> getAppConfig(@Path("provider") String provider);

    @POST("devices/motv/apiLogin")
    Call<CsmsResponse<Object>> apiLogin(@Body CsmsBody body);

    /**
     * Only registration has a typed result; login and confirmation return untyped Object payloads.
     */
    @POST("devices/motv/apiRegister")
    Call<CsmsResponse<RegistrationResponse>> apiRegister(@Body CsmsBody body);

    @POST("devices/motv/apiConfirmRegistration")
    Call<CsmsResponse<Object>> apiConfirmRegistration(@Body CsmsBody body);

    @POST("customer/getCustomerConfig")
    Call<CsmsResponse<CustomerConfig>> getCustomerConfig(@Body CsmsBody body);

    @POST("devices/motv/apiLoginWithToken")
    Call<CsmsResponse<Object>> apiLoginWithToken(@Body CsmsBody body);
}
