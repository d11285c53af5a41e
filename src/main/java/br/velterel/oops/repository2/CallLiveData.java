/*
 * Adapts a Retrofit call into LiveData that starts the request when it gains an active observer,
 * posts the wrapped response, and cancels the request when it has no active observers left.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.MutableLiveData;

import br.velterel.oops.responses.CsmsResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsResponseCallback;

import retrofit2.Call;

public class CallLiveData<T> extends MutableLiveData<ApiResponse<T>> {
    private Call<CsmsResponse<T>> call;
    private boolean loaded;

    public CallLiveData(Call<CsmsResponse<T>> call) {
        this.call = call;
    }

    @Override
    protected void onActive() {
        super.onActive();

        if (!loaded) {
            // A Retrofit call can run only once, so a call already started, such as one cancelled
            // by onInactive before a result arrived, is cloned before being enqueued again.
            if (call.isExecuted()) {
                call = call.clone();
            }

            call.enqueue(new CsmsResponseCallback<T>() {
                @Override
                protected void onResult(ApiResponse<T> response) {
                    super.onResult(response);
                    postValue(response);
                    loaded = true;
                }
            });
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (call.isExecuted()) {
            call.cancel();
        }
    }
}
