/*
 * Retrofit interface for recordings: add, remove, fetch a stream URL and list a customer's
 * recordings. Every call sends a header map and an MwBody.
 */
package br.velterel.oops.api;

import br.velterel.oops.model.MwBody;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.RecordingStream;
import br.velterel.oops.responses.CsmsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RecordingApi {

    /**
     * Add and remove return untyped Object payloads, so the caller reads the result itself.
     */
    @POST("public/recording/addRecording")
    Call<CsmsResponse<Object>> addRecording(@HeaderMap Map<String, String> headers, @Body MwBody body);

    /**
     * Returns a typed RecordingStream rather than a bare URL.
     */
    @POST("public/recording/getStreamUrlV2")
    Call<CsmsResponse<RecordingStream>> getStreamUrlV2(@HeaderMap Map<String, String> headers, @Body MwBody body);

    @POST("public/recording/removeRecording")
    Call<CsmsResponse<Object>> removeRecording(@HeaderMap Map<String, String> headers, @Body MwBody body);

    @POST("public/recording/getRecordingsByCustomer")
    Call<CsmsResponse<List<Recording>>> getRecordingsByCustomer(@HeaderMap Map<String, String> headers, @Body MwBody body);
}
