package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.EpgLastUpdate.
 */
public interface br_velterel_oops_model_EpgLastUpdateRealmProxyInterface {
    public String realmGet$channels();
    public long realmGet$customerId();
    public long realmGet$from();
    public long realmGet$timestamp();
    public long realmGet$to();
    public void realmSet$channels(String value);
    public void realmSet$customerId(long value);
    public void realmSet$from(long value);
    public void realmSet$timestamp(long value);
    public void realmSet$to(long value);
}
