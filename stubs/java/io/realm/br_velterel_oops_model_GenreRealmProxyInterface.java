package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.Genre.
 */
public interface br_velterel_oops_model_GenreRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$name();
    public void realmSet$id(long value);
    public void realmSet$name(String value);
}
