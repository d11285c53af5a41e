package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Realm's in-memory use here: the rows of a query. With change listeners the results
 * stay live: a listener is called on the main looper once after it is added (the async query has
 * loaded) and again after each committed write, each time after the query has run again.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;

    private final RealmQuery<E> query;

    private List<E> rows;

    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        rows = query.evaluate();
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        synchronized (realm.configuration) {
            realm.configuration.liveResults.add(this);
        }
        Realm.post(() -> {
            if (listeners.contains(listener) && !realm.isClosed()) {
                rows = query.evaluate();
                listener.onChange(this);
            }
        });
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            synchronized (realm.configuration) {
                realm.configuration.liveResults.remove(this);
            }
        }
    }

    public boolean deleteAllFromRealm() {
        // Unlike Realm, which throws outside a write transaction, this stub deletes at any time.
        boolean any = !rows.isEmpty();
        query.delete(rows);
        rows = query.evaluate();
        return any;
    }

    /**
     * A write was committed: runs the query again and calls the listeners, while the Realm is open.
     */
    void changed() {
        if (realm.isClosed()) {
            synchronized (realm.configuration) {
                realm.configuration.liveResults.remove(this);
            }
            return;
        }
        if (!listeners.isEmpty()) {
            rows = query.evaluate();
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        }
    }
}
