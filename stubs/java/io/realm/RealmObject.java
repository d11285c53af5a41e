package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's in-memory use here: the base class of the models. It has no instance
 * fields, so Gson sees only the models' own. Change listeners of a stored object are called on
 * the main looper after each committed write.
 */
public abstract class RealmObject implements RealmModel {

    private static final Map<RealmObject, List<RealmChangeListener>> LISTENERS = new IdentityHashMap<>();

    /**
     * Unlike Realm, which throws for a null listener or an unmanaged object, this stub adds any
     * listener to any object.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        synchronized (LISTENERS) {
            LISTENERS.computeIfAbsent(this, o -> new ArrayList<>()).add(listener);
        }
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        synchronized (LISTENERS) {
            List<RealmChangeListener> listeners = LISTENERS.get(this);
            if (listeners != null && listeners.remove(listener) && listeners.isEmpty()) {
                LISTENERS.remove(this);
            }
        }
    }

    public final void removeAllChangeListeners() {
        synchronized (LISTENERS) {
            LISTENERS.remove(this);
        }
    }

    @SuppressWarnings("unchecked")
    static void committed(RealmConfiguration configuration) {
        List<RealmObject> objects;
        synchronized (LISTENERS) {
            objects = new ArrayList<>(LISTENERS.keySet());
        }
        for (RealmObject object : objects) {
            if (configuration.contains(object)) {
                Realm.post(() -> {
                    List<RealmChangeListener> listeners;
                    synchronized (LISTENERS) {
                        listeners = new ArrayList<>(LISTENERS.getOrDefault(object, new ArrayList<>()));
                    }
                    for (RealmChangeListener listener : listeners) {
                        listener.onChange(object);
                    }
                });
            }
        }
    }
}
