package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.Recording.
 */
public interface br_velterel_oops_model_RecordingRealmProxyInterface {
    public String realmGet$actors();
    public long realmGet$channelId();
    public String realmGet$channelLogo();
    public String realmGet$channelName();
    public java.util.Date realmGet$created();
    public String realmGet$desc();
    public boolean realmGet$deviceTypeAllowed();
    public String realmGet$director();
    public long realmGet$duration();
    public java.util.Date realmGet$end();
    public long realmGet$epgId();
    public String realmGet$episodeNumber();
    public int realmGet$follow();
    public String realmGet$icon();
    public long realmGet$id();
    public int realmGet$order();
    public boolean realmGet$playable();
    public long realmGet$profilesId();
    public Integer realmGet$rating();
    public java.util.Date realmGet$start();
    public String realmGet$subtitle();
    public String realmGet$title();
    public java.util.Date realmGet$updateTime();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$actors(String value);
    public void realmSet$channelId(long value);
    public void realmSet$channelLogo(String value);
    public void realmSet$channelName(String value);
    public void realmSet$created(java.util.Date value);
    public void realmSet$desc(String value);
    public void realmSet$deviceTypeAllowed(boolean value);
    public void realmSet$director(String value);
    public void realmSet$duration(long value);
    public void realmSet$end(java.util.Date value);
    public void realmSet$epgId(long value);
    public void realmSet$episodeNumber(String value);
    public void realmSet$follow(int value);
    public void realmSet$icon(String value);
    public void realmSet$id(long value);
    public void realmSet$order(int value);
    public void realmSet$playable(boolean value);
    public void realmSet$profilesId(long value);
    public void realmSet$rating(Integer value);
    public void realmSet$start(java.util.Date value);
    public void realmSet$subtitle(String value);
    public void realmSet$title(String value);
    public void realmSet$updateTime(java.util.Date value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
