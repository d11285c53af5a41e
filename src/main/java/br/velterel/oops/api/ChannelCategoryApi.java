/*
 * Retrofit interface that fetches the list of channel categories inside the shared response
 * envelope.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.ChannelCategory;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ChannelCategoryApi {

    /**
     * Sends no body; only the header map goes with the POST.
     */
    @POST("public/channelCategory/getChannelCategories")
    Call<CsmsResponse<List<ChannelCategory>>> getChannelCategories(@HeaderMap Map<String, String> headers);
}
