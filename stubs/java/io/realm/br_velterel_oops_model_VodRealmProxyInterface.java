package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.Vod.
 */
public interface br_velterel_oops_model_VodRealmProxyInterface {
    /**
     * The actors, directors and genres accessors use a raw RealmList in this stub, while Realm's
     * generated interface gives each list its element type.
     */
    public RealmList realmGet$actors();
    public Long realmGet$categoryId();
    public String realmGet$description();
    public RealmList realmGet$directors();
    public int realmGet$duration();
    public int realmGet$follow();
    public RealmList realmGet$genres();
    public long realmGet$id();
    public String realmGet$imageUrl();
    public int realmGet$locked();
    public String realmGet$name();
    public int realmGet$order();
    public int realmGet$rating();
    public java.util.Date realmGet$releaseDate();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$actors(RealmList value);
    public void realmSet$categoryId(Long value);
    public void realmSet$description(String value);
    public void realmSet$directors(RealmList value);
    public void realmSet$duration(int value);
    public void realmSet$follow(int value);
    public void realmSet$genres(RealmList value);
    public void realmSet$id(long value);
    public void realmSet$imageUrl(String value);
    public void realmSet$locked(int value);
    public void realmSet$name(String value);
    public void realmSet$order(int value);
    public void realmSet$rating(int value);
    public void realmSet$releaseDate(java.util.Date value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
