package io.realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's in-memory use here: a row of a DynamicRealm, its fields by name.
 */
public class DynamicRealmObject extends RealmObject {

    private final Map<String, Object> values = new HashMap<>();

    Object get(String fieldName) {
        return values.get(fieldName);
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException on an unknown field name, getters here
     * give null (getLong throws NullPointerException) and setters take any name.
     */
    public long getLong(String fieldName) {
        return ((Number) values.get(fieldName)).longValue();
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public Date getDate(String fieldName) {
        return (Date) values.get(fieldName);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }
}
