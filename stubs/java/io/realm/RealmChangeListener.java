package io.realm;

/**
 * Stand-in for Realm's in-memory use here: told that the results or object it listens to may have
 * changed.
 */
public interface RealmChangeListener<T> {

    void onChange(T t);
}
