package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.v.i;
import retrofit2.v.m;

/**
 * VOD categories take an MwBody, unlike channel categories, which send headers only.
 */
public interface VodCategoryApi {

    @m("public/vodCategory/getVodCategories")
    Call<CsmsResponse<List<VodCategory>>> getVodCategories(@i Map<String, String> headers, @Body MwBody body);
}
