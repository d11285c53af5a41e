package io.realm;

/**
 * Stand-in for Realm's in-memory use here: moves data from an older schema version. An in-memory
 * store starts empty at the current version, so migrate is never called.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
