/*
 * Retrofit interface that fetches updated EPG events as a list, using a caller-supplied header map
 * and MwBody filter.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EpgApi {
    @POST("public/epg/getUpdatedEvents")
    Call<CsmsResponse<List<EpgEvent>>> getUpdatedEvents(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
