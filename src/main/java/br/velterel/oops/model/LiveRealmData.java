package br.velterel.oops.model;

import androidx.lifecycle.LiveData;

import io.realm.c0;
import io.realm.i0;
import io.realm.y;

/**
 * LiveData over Realm query results, forwarding each change to observers.
 */
public class LiveRealmData<T extends c0> extends LiveData<i0<T>> {
    private final y<i0<T>> listener = new y<i0<T>>() {
        @Override
        public void onChange(i0<T> updated) {
            setValue(updated);
        }
    };

    private i0<T> results;

    public LiveRealmData(i0<T> initialResults) {
        results = initialResults;
    }

    // a() registers and b() unregisters a change listener on the results
    @Override
    protected void onActive() {
        results.a(listener);
    }

    @Override
    protected void onInactive() {
        results.b(listener);
    }

    /**
     * Moves the listener from the old results to the new ones; it attaches even when there are no
     * active observers.
     */
    public void setResults(i0<T> newResults) {
        results.b(listener);
        results = newResults;
        results.a(listener);
    }
}
