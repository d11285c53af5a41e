package io.realm.internal;

/**
 * Stand-in for Realm's in-memory use here: the interface of the proxies that Realm generates for
 * managed objects. The store keeps plain objects, so no object is ever one.
 */
public interface RealmObjectProxy {

    /**
     * Declares only this method, whereas Realm's interface also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
