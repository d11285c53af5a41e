package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.EpgRating.
 */
public interface br_velterel_oops_model_EpgRatingRealmProxyInterface {
    public int realmGet$age();
    public String realmGet$icon();
    public void realmSet$age(int value);
    public void realmSet$icon(String value);
}
