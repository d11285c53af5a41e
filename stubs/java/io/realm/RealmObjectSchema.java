package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's in-memory use here: the fields of one class of a DynamicRealm, with its
 * primary key; transform runs over that class's rows.
 */
public class RealmObjectSchema {

    private final DynamicRealm realm;

    private final String className;

    private final Map<String, Object> fields = new HashMap<>();

    private String primaryKey;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        fields.put(fieldName, primitiveType);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : realm.table(className)) {
            function.apply((DynamicRealmObject) row);
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
