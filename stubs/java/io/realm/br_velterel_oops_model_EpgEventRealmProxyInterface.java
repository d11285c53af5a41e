package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.EpgEvent.
 */
public interface br_velterel_oops_model_EpgEventRealmProxyInterface {
    public String realmGet$actors();
    public br.velterel.oops.model.Channel realmGet$channel();
    public long realmGet$channelId();
    public String realmGet$desc();
    public String realmGet$director();
    public java.util.Date realmGet$end();
    public long realmGet$epgId();
    public String realmGet$episodeNumber();
    public int realmGet$follow();
    public String realmGet$icon();
    public long realmGet$id();
    public Integer realmGet$rating();
    public java.util.Date realmGet$start();
    public String realmGet$subtitle();
    public String realmGet$title();
    public void realmSet$actors(String value);
    public void realmSet$channel(br.velterel.oops.model.Channel value);
    public void realmSet$channelId(long value);
    public void realmSet$desc(String value);
    public void realmSet$director(String value);
    public void realmSet$end(java.util.Date value);
    public void realmSet$epgId(long value);
    public void realmSet$episodeNumber(String value);
    public void realmSet$follow(int value);
    public void realmSet$icon(String value);
    public void realmSet$id(long value);
    public void realmSet$rating(Integer value);
    public void realmSet$start(java.util.Date value);
    public void realmSet$subtitle(String value);
    public void realmSet$title(String value);
}
