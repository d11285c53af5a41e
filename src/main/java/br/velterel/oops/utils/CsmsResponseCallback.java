/*
 * Adapts a Retrofit callback for CsmsResponse bodies into a single onResult hook that receives an
 * ApiResponse. Retrofit calls the final onResponse and onFailure methods. These route each outcome
 * to the overridable onSuccess, onError or onFailure(Throwable), and each of those wraps the
 * outcome and passes it to onResult. Along the way, error statuses unknown to both mappers and
 * non-I/O failures are sent to Crashlytics. A cancelled call produces no result at all.
 */
package br.velterel.oops.utils;

import br.velterel.oops.R;
import br.velterel.oops.responses.CsmsResponse;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CsmsResponseCallback<T> implements Callback<CsmsResponse<T>> {

    // Plain I/O failures are not reported; SSL errors and everything else are.
    private void logError(Throwable throwable) {
        // SSLException is a subclass of IOException, so it has to be tested first or the second
        // branch would skip it.
        if (throwable instanceof SSLException) {
            Crashlytics.logException(throwable);
        } else if (!(throwable instanceof IOException)) {
            Crashlytics.logException(throwable);
        }
    }

    @Override
    public final void onResponse(Call<CsmsResponse<T>> call, Response<CsmsResponse<T>> response) {
        CsmsResponse<T> body = response.body();

        // A body with isSuccess true but a null payload goes to onError with a null errorBody.
        // Retrofit leaves body() null for non-2xx replies, so those end in the third branch as an
        // IllegalStateException, which logError then reports.
        if (body != null && body.isSuccess() && body.getResponse() != null) {
            onSuccess(body.getResponse());
        } else if (body != null) {
            onError(body.getStatus(), body.getResponse());
        } else {
            onFailure(new IllegalStateException("Middleware request succeeded but response.body().getResponse() is null."));
        }
    }

    @Override
    public final void onFailure(Call<CsmsResponse<T>> call, Throwable throwable) {
        // A cancelled call ends silently, with no stack trace, no Crashlytics report and no
        // onResult.
        if (!call.isCanceled()) {
            throwable.printStackTrace();
            onFailure(throwable);
        }
    }

    // Hook for subclasses; receives every outcome of the request.
    protected void onResult(ApiResponse<T> result) {

    }

    /**
     * A subclass that overrides onSuccess, onError or onFailure(Throwable) without calling super
     * skips onResult. For the last two it also skips the Crashlytics reporting.
     */
    protected void onSuccess(T response) {
        onResult(ApiResponse.success(response));
    }

    protected void onError(int status, T errorBody) {
        reportMiddlewareError(status, errorBody != null ? errorBody.toString() : null);
        onResult(ApiResponse.ofStatusAndData(status, errorBody));
    }

    protected void onFailure(Throwable error) {
        logError(error);
        onResult(ApiResponse.failure(error));
    }

    private void reportMiddlewareError(int statusCode, String msg) {
        final int csmsErrorMsgRes = CsmsErrorMapper.getCsmsErrorMessage(statusCode);
        final int errorCodeMsgRes = ErrorCodeMapper.getMessageResId(statusCode);
        // Only status codes that fall back to the generic message in both mappers get reported,
        // so known codes are not logged.
        if (csmsErrorMsgRes != R.string.message_generic_api_error || errorCodeMsgRes != R.string.message_generic_api_error) {
            return;
        }
        Crashlytics.logException(new MiddlewareException(statusCode, msg));
    }
}
