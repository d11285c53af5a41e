/*
 * Retrofit interface to the recommendation engine: the whole homepage as rows, one homepage row,
 * and events or VODs similar to a given item.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.HomepageRow;
import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RecommendationApi {

    /**
     * Takes no body; the header map alone selects the homepage rows.
     */
    @POST("public/recommendationEngine/getHomepage")
    Call<CsmsResponse<List<HomepageRow>>> getHomepage(@HeaderMap Map<String, String> headers);

    @POST("public/recommendationEngine/getSimilarEvents")
    Call<CsmsResponse<List<Recommendation>>> getSimilarEvents(@HeaderMap Map<String, String> headers, @Body MwBody body);

    /**
     * Returns a single row, unlike getHomepage, which returns them all.
     */
    @POST("public/recommendationEngine/getHomepageRow")
    Call<CsmsResponse<HomepageRow>> getHomepageRow(@HeaderMap Map<String, String> headers, @Body MwBody body);

    /**
     * Same result type as getSimilarEvents, but it targets VODs.
     */
    @POST("public/recommendationEngine/getSimilarVods")
    Call<CsmsResponse<List<Recommendation>>> getSimilarVods(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
