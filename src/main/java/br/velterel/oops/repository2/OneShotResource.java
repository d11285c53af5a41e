/*
 * Wraps one network request in LiveData of Resource: loading first, then a success carrying the
 * response data, or an error.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.MiddlewareException;

/**
 * Simple class that can provide a resource from the network. The result is delivered
 * directly, without caching.
 */
public abstract class OneShotResource<ResultType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * createCall is called from this constructor, so subclass fields are not yet set when it runs.
     */
    OneShotResource() {
        result.setValue(Resource.loading());
        final LiveData<ApiResponse<ResultType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            // Status 1 with non-null data is success; otherwise the response's own error is used,
            // or a MiddlewareException built from the status when there is none.
            if (response.status == 1 && response.data != null) {
                result.setValue(Resource.success(response.data));
            } else {
                if (response.error != null) {
                    result.setValue(Resource.error(response.error));
                } else {
                    result.setValue(Resource.error(new MiddlewareException(response.status, null)));
                }
            }
        });
    }

    abstract LiveData<ApiResponse<ResultType>> createCall();

    LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }
}
