package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's in-memory use here: a Realm addressed by class names, as a migration sees
 * it. It holds the rows of each class as DynamicRealmObjects.
 */
public class DynamicRealm {

    final Map<String, List<Object>> tables = new HashMap<>();

    private final RealmSchema schema = new RealmSchema(this);

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, this, table(className));
    }

    List<Object> table(String className) {
        return tables.computeIfAbsent(className, c -> new ArrayList<>());
    }
}
