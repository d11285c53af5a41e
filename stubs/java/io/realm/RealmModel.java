package io.realm;

/**
 * Stand-in for Realm's in-memory use here: marks a class whose objects the store keeps.
 */
public interface RealmModel {
}
