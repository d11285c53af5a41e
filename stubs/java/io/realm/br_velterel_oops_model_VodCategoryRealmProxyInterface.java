package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.VodCategory.
 */
public interface br_velterel_oops_model_VodCategoryRealmProxyInterface {
    public Long realmGet$categoryId();
    public String realmGet$description();
    public long realmGet$id();
    public String realmGet$imageUrl();
    public String realmGet$name();
    public int realmGet$order();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$categoryId(Long value);
    public void realmSet$description(String value);
    public void realmSet$id(long value);
    public void realmSet$imageUrl(String value);
    public void realmSet$name(String value);
    public void realmSet$order(int value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
