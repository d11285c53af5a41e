package br.velterel.oops.api;

import br.velterel.oops.model.Edge;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.v.i;
import retrofit2.v.m;

/**
 * Edge listing takes headers and an MwBody and returns a list of Edge entries.
 */
public interface EdgeApi {

    @m("public/edge/getEdges")
    Call<CsmsResponse<List<Edge>>> getEdges(@i Map<String, String> headers, @Body MwBody body);

}
