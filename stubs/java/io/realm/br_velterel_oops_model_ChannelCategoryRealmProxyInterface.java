package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.ChannelCategory.
 */
public interface br_velterel_oops_model_ChannelCategoryRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$name();
    public String realmGet$description();
    public String realmGet$image();
    public int realmGet$order();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$id(long value);
    public void realmSet$name(String value);
    public void realmSet$description(String value);
    public void realmSet$image(String value);
    public void realmSet$order(int value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
