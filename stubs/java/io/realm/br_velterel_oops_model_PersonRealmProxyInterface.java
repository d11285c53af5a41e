package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.Person.
 */
public interface br_velterel_oops_model_PersonRealmProxyInterface {
    public java.util.Date realmGet$birthday();
    public String realmGet$description();
    public long realmGet$id();
    public String realmGet$imageUrl();
    public String realmGet$name();
    public String realmGet$type();
    public void realmSet$birthday(java.util.Date value);
    public void realmSet$description(String value);
    public void realmSet$id(long value);
    public void realmSet$imageUrl(String value);
    public void realmSet$name(String value);
    public void realmSet$type(String value);
}
