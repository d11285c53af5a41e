/*
 * Holds one channel as a Realm record mapped from JSON through Gson @SerializedName keys, with id
 * as the primary key. The constructor defaults the type to TYPE_CHANNEL and starts with an empty
 * category id list, so parsed JSON replaces these only when their keys are present. Getters read
 * through the realmGet$ accessors and turn the integer pin and lock flags into booleans.
 * categories and updateTimestamp carry no JSON key and have setters for other code to fill.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_ChannelRealmProxyInterface;

import java.util.Date;

public class Channel extends RealmObject implements br_velterel_oops_model_ChannelRealmProxyInterface {

    /**
     * Default value the constructor writes into type.
     */
    public static final String TYPE_CHANNEL = "channel";

    public static final String TYPE_RADIO = "radio";

    /**
     * Text form of the categories, with no JSON key; it is filled through setCategories,
     * separately from categoryIds.
     */
    private String categories;

    private Date updateTimestamp;

    @SerializedName("channels_id")
    @PrimaryKey
    private long id;

    @SerializedName("channels_type")
    private String type;

    @SerializedName("channels_name")
    private String name;

    /**
     * Separate from id; the timeline layout looks events up by id, not by this value.
     */
    @SerializedName("channels_epg_id")
    private long epgId;

    @SerializedName("channels_order")
    private int order;

    @SerializedName("channels_rating")
    private int rating;

    @SerializedName("channels_logo")
    private String logo;

    /**
     * recordingLength and customersRecordingLength come from different JSON keys and are returned
     * as stored, never combined.
     */
    @SerializedName("channels_recording_length")
    private int recordingLength;

    @SerializedName("customers_recording_length")
    private int customersRecordingLength;

    @SerializedName("channels_forced_pin")
    private int pinProtected;

    @SerializedName("channels_locked")
    private int locked;

    /**
     * Parsed as a JSON boolean, unlike the integer pin and lock flags.
     */
    @SerializedName("allowed_recordings")
    private boolean allowedRecordings;

    /**
     * A payload without this key keeps the empty list that the constructor set.
     */
    @SerializedName("channels_categories")
    private RealmList<Long> categoryIds;

    /**
     * The defaults are written after the proxy check, through the same setters the rest of the
     * class uses.
     */
    public Channel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gives a channel without a type key the channel type rather than null.
        realmSet$type(TYPE_CHANNEL);
        realmSet$categoryIds(new RealmList<>());
    }

    public long getId() {
        return realmGet$id();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getEpgId() {
        return realmGet$epgId();
    }

    public int getOrder() {
        return realmGet$order();
    }

    public int getRating() {
        return realmGet$rating();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public int getRecordingLength() {
        return realmGet$recordingLength();
    }

    public int getCustomersRecordingLength() {
        return realmGet$customersRecordingLength();
    }

    /**
     * True only for exactly 1; 0 and any other stored value read as false.
     */
    public boolean isPinProtected() {
        return realmGet$pinProtected() == 1;
    }

    /**
     * Same rule as the pin flag: only 1 means locked.
     */
    public boolean isLocked() {
        return realmGet$locked() == 1;
    }

    public boolean isAllowedRecordings() {
        return realmGet$allowedRecordings();
    }

    public RealmList<Long> getCategoryIds() {
        return realmGet$categoryIds();
    }

    public String getCategories() {
        return realmGet$categories();
    }

    public void setCategories(String categories) {
        realmSet$categories(categories);
    }

    public Date getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        realmSet$updateTimestamp(updateTimestamp);
    }

    /**
     * Unlike the other models, this prints every field, including categories and updateTimestamp.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id=" + realmGet$id() +
                ", type='" + realmGet$type() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", epgId=" + realmGet$epgId() +
                ", order=" + realmGet$order() +
                ", rating=" + realmGet$rating() +
                ", logo='" + realmGet$logo() + '\'' +
                ", recordingLength=" + realmGet$recordingLength() +
                ", customersRecordingLength=" + realmGet$customersRecordingLength() +
                ", pinProtected=" + realmGet$pinProtected() +
                ", locked=" + realmGet$locked() +
                ", allowedRecordings=" + realmGet$allowedRecordings() +
                ", categoryIds=" + realmGet$categoryIds() +
                ", categories='" + realmGet$categories() + '\'' +
                ", updateTimestamp=" + realmGet$updateTimestamp() +
                '}';
    }

    /**
     * Accessors return or assign the field directly; the getters, setters, toString and
     * constructor defaults all go through them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$epgId() {
        return epgId;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public int realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public int realmGet$recordingLength() {
        return recordingLength;
    }

    @Override
    public int realmGet$customersRecordingLength() {
        return customersRecordingLength;
    }

    @Override
    public int realmGet$pinProtected() {
        return pinProtected;
    }

    @Override
    public int realmGet$locked() {
        return locked;
    }

    @Override
    public boolean realmGet$allowedRecordings() {
        return allowedRecordings;
    }

    @Override
    public RealmList realmGet$categoryIds() {
        return categoryIds;
    }

    @Override
    public String realmGet$categories() {
        return categories;
    }

    @Override
    public Date realmGet$updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$epgId(long value) {
        epgId = value;
    }

    @Override
    public void realmSet$order(int value) {
        order = value;
    }

    @Override
    public void realmSet$rating(int value) {
        rating = value;
    }

    @Override
    public void realmSet$logo(String value) {
        logo = value;
    }

    @Override
    public void realmSet$recordingLength(int value) {
        recordingLength = value;
    }

    @Override
    public void realmSet$customersRecordingLength(int value) {
        customersRecordingLength = value;
    }

    @Override
    public void realmSet$pinProtected(int value) {
        pinProtected = value;
    }

    @Override
    public void realmSet$locked(int value) {
        locked = value;
    }

    @Override
    public void realmSet$allowedRecordings(boolean value) {
        allowedRecordings = value;
    }

    /**
     * The constructor calls this with a fresh empty list, so a plain instance never starts with a
     * null list.
     */
    @Override
    public void realmSet$categoryIds(RealmList value) {
        categoryIds = value;
    }

    @Override
    public void realmSet$categories(String value) {
        categories = value;
    }

    @Override
    public void realmSet$updateTimestamp(Date value) {
        updateTimestamp = value;
    }

}
