package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's in-memory use here: a plain list, so Gson can fill it through the no-arg
 * constructor.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
