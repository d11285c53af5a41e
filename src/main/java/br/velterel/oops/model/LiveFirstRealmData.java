/*
 * Exposes one RealmObject as LiveData, pushing each Realm change to observers while any are
 * active; setResults swaps the observed object.
 */
package br.velterel.oops.model;

import androidx.lifecycle.LiveData;

import io.realm.RealmObject;
import io.realm.RealmChangeListener;

public class LiveFirstRealmData<T extends RealmObject> extends LiveData<T> {
    private final RealmChangeListener<T> listener = new RealmChangeListener<T>() {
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
     * removeAllChangeListeners drops every listener on the old object, including ones registered
     * elsewhere, before this listener moves to the new one.
     */
    public void setResults(T newResults) {
        results.removeAllChangeListeners();
        results = newResults;
        results.addChangeListener(listener);
    }
}
