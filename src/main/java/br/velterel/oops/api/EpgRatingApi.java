package br.velterel.oops.api;

import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.v.i;
import retrofit2.v.m;

/**
 * Ratings arrive as plain strings. This call sends only headers, no body.
 */
public interface EpgRatingApi {

    @m("public/epgRating/getAll")
    Call<CsmsResponse<List<String>>> getAll(@i Map<String, String> headers);
}
