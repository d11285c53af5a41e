package br.velterel.oops.c.epg;

import br.velterel.oops.repository.Repository;

import io.realm.Realm;

/**
 * Generic abstract implementation of repository based on Realm
 */
public abstract class RealmRepository implements Repository {

    /**
     * The database connection
     */
    private final Realm realm;

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public boolean isOpen() {
        // Reports open as the opposite of the Realm state check.
        return !realm.isClosed();
    }

    /**
     * @return The realm currently open
     */
    public Realm getRealm() {
        // All repositories built on this class share the Realm given to the constructor.
        return realm;
    }

    /**
     * Hands the outcome of an async write to its callback, if one is given: true once stored,
     * false when the write failed.
     */
    protected static void report(Callback<Boolean> callback, boolean stored) {
        if (callback != null) {
            callback.accept(stored);
        }
    }
}
