package io.realm;

/**
 * Stand-in for Realm's in-memory use here: the accessor interface that Realm's annotation
 * processor generates for br.velterel.oops.model.Channel.
 */
public interface br_velterel_oops_model_ChannelRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$type();
    public String realmGet$name();
    public long realmGet$epgId();
    public int realmGet$order();
    public int realmGet$rating();
    public String realmGet$logo();
    public int realmGet$recordingLength();
    public int realmGet$customersRecordingLength();
    public int realmGet$pinProtected();
    public int realmGet$locked();
    public boolean realmGet$allowedRecordings();
    /**
     * Both accessors of categoryIds use a raw RealmList in this stub, while Realm's generated
     * interface declares the list with its element type.
     */
    public RealmList realmGet$categoryIds();
    public String realmGet$categories();
    public java.util.Date realmGet$updateTimestamp();
    public void realmSet$id(long value);
    public void realmSet$type(String value);
    public void realmSet$name(String value);
    public void realmSet$epgId(long value);
    public void realmSet$order(int value);
    public void realmSet$rating(int value);
    public void realmSet$logo(String value);
    public void realmSet$recordingLength(int value);
    public void realmSet$customersRecordingLength(int value);
    public void realmSet$pinProtected(int value);
    public void realmSet$locked(int value);
    public void realmSet$allowedRecordings(boolean value);
    public void realmSet$categoryIds(RealmList value);
    public void realmSet$categories(String value);
    public void realmSet$updateTimestamp(java.util.Date value);
}
