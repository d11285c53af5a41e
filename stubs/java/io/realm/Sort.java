package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the order of a sorted query.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
