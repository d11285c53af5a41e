/*
 * Wraps RealmResults as LiveData: the change listener is attached while observers are active and
 * detached when none are, and each change is forwarded with setValue. setResults moves the
 * listener to a new query result.
 */
package br.velterel.oops.model;

import androidx.lifecycle.LiveData;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

public class LiveRealmData<T extends RealmModel> extends LiveData<RealmResults<T>> {
    private final RealmChangeListener<RealmResults<T>> listener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> updated) {
            setValue(updated);
        }
    };

    private RealmResults<T> results;

    public LiveRealmData(RealmResults<T> initialResults) {
        results = initialResults;
    }

    // addChangeListener() registers and removeChangeListener() unregisters a change listener on the results
    @Override
    protected void onActive() {
        results.addChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(listener);
    }

    /**
     * Unlike LiveFirstRealmData, only this class's own listener is removed from the old results,
     * so other listeners stay in place.
     */
    public void setResults(RealmResults<T> newResults) {
        results.removeChangeListener(listener);
        results = newResults;
        results.addChangeListener(listener);
    }
}
