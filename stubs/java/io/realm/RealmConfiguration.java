package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's in-memory use here: a configuration also holds its in-memory data, one
 * list of objects per model class, and the results that listen for changes to it. A new
 * configuration starts empty; an in-memory store has no file and no older schema, so the name,
 * the schema version and the migration change nothing and the migration never runs.
 */
public class RealmConfiguration {

    final Map<Class<?>, List<Object>> tables = new HashMap<>();

    final Set<RealmResults<?>> liveResults = Collections.newSetFromMap(new IdentityHashMap<>());

    private RealmConfiguration() {
    }

    synchronized List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Tells the results and objects that listen, on the main looper, that a write was committed.
     */
    void committed() {
        List<RealmResults<?>> results;
        synchronized (this) {
            results = new ArrayList<>(liveResults);
        }
        for (RealmResults<?> result : results) {
            Realm.post(result::changed);
        }
        RealmObject.committed(this);
    }

    synchronized boolean contains(Object object) {
        for (Object stored : table(object.getClass())) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {

        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
