package br.velterel.oops.model;

import androidx.lifecycle.LiveData;

import io.realm.e0;
import io.realm.y;

/**
 * LiveData bound to one Realm object; each change is forwarded with setValue, so listeners must
 * fire on the main thread.
 */
public class LiveFirstRealmData<T extends e0> extends LiveData<T> {
    private final y<T> listener = new y<T>() {
        @Override
        public void onChange(T updated) {
            setValue(updated);
        }
    };

    private T results;

    public LiveFirstRealmData(T initialResults) {
        results = initialResults;
    }

    @Override
    protected void onActive() {
        results.addChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(listener);
    }

    /**
     * Removes every listener on the old object, not just this one, and attaches to the new one
     * even while inactive.
     */
    public void setResults(T newResults) {
        results.removeAllChangeListeners();
        results = newResults;
        results.addChangeListener(listener);
    }
}
