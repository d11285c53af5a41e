package io.realm;

/**
 * Stand-in for Realm's in-memory use here: whether a string condition heeds letter case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
