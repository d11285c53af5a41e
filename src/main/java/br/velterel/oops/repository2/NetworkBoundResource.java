/*
 * Combines a cached view with an optional network refresh behind one LiveData of Resource. The
 * constructor decides once, through shouldFetch, whether to request; if not, it relays the cache
 * as success values. If it does, it emits loading, waits for the response, stores a successful one
 * through saveCallResult and then relays the cache, or emits an error.
 */
package br.velterel.oops.repository2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.MiddlewareException;

/**
 * A generic class that can provide a resource backed by both a local cache and the network.
 *
 * @param <ResultType>  type loaded from the local cache
 * @param <RequestType> type returned by the network call
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * The constructor calls the abstract methods, so overrides run before any field declared in
     * the subclass itself is set and must rely on values from outside it.
     */
    public NetworkBoundResource() {
        if (shouldFetch()) {
            result.setValue(Resource.loading());
            final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
            result.addSource(apiResponse, response -> {
                    // Only the first response is handled; later values from the call are ignored.
                    result.removeSource(apiResponse);
                    // A response with status 1 and non-null data counts as success; other
                    // responses become errors, using the response's own error or a
                    // MiddlewareException built from the status.
                    if (response.status == 1 && response.data != null) {
                        if (shouldSaveResponse()) {
                            saveCallResult(response.data);
                            result.addSource(loadFromDb(), newData -> result.setValue(Resource.success(newData)));
                        }
                    } else {
                        if (response.error != null) {
                            result.setValue(Resource.error(response.error));
                        } else {
                            result.setValue(Resource.error(new MiddlewareException(response.status, null)));
                        }
                    }
            });
        } else {
            result.addSource(this.loadFromDb(), data -> result.setValue(Resource.success(data)));
        }
    }

    public abstract void saveCallResult(RequestType item);

    public abstract boolean shouldSaveResponse();

    public abstract boolean shouldFetch();

    public abstract LiveData<ResultType> loadFromDb();

    public abstract LiveData<ApiResponse<RequestType>> createCall();

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }
}
