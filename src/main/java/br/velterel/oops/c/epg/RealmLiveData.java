package br.velterel.oops.c.epg;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.util.List;

/**
 * A LiveData implementation to bridge Realm database with activities UI.
 */
public class RealmLiveData<T extends RealmObject> extends LiveData<List<T>> {

    /**
     * The query results stay live, and every change is pushed to observers through setValue.
     */
    private RealmResults<T> results;

    private final RealmChangeListener<RealmResults<T>> listener = o -> setValue(o);

    @SuppressWarnings("WeakerAccess")
    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
    }

    /**
     * Register the database listener as soon as an active view observes this LiveData
     */
    @Override
    protected void onActive() {
        // The listener is attached only while observers are active, so inactive screens receive no
        // database callbacks.
        results.addChangeListener(listener);
    }

    /**
     * Remove the listener from database if no observers are active
     */
    @Override
    protected void onInactive() {
        // The listener is detached here to match the registration in onActive.
        results.removeChangeListener(listener);
    }
}
