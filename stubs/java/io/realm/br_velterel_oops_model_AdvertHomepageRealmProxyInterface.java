package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.AdvertHomepage.
 */
public interface br_velterel_oops_model_AdvertHomepageRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$name();
    public String realmGet$type();
    public int realmGet$order();
    public String realmGet$actionType();
    public String realmGet$action();
    public String realmGet$image();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$id(long value);
    public void realmSet$name(String value);
    public void realmSet$type(String value);
    public void realmSet$order(int value);
    public void realmSet$actionType(String value);
    public void realmSet$action(String value);
    public void realmSet$image(String value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
