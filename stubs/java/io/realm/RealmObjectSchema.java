package io.realm;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Realm's in-memory use here: the field names of one class of a DynamicRealm, with
 * its primary key; transform runs over that class's rows.
 */
public class RealmObjectSchema {

    private final DynamicRealm realm;

    private final String className;

    private final Set<String> fields = new HashSet<>();

    private String primaryKey;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public boolean hasField(String fieldName) {
        return fields.contains(fieldName);
    }

    /**
     * Adding a name that already exists is silently ignored here, where Realm throws
     * IllegalArgumentException; the field type and the linked schema are not kept.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        fields.add(fieldName);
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
