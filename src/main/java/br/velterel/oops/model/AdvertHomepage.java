/*
 * Holds one homepage advert as a Realm record, filled from JSON through Gson @SerializedName keys,
 * with id as the primary key. Getters, the single setter, toString and equals all go through the
 * realmGet$ and realmSet$ accessors, which only read or assign the matching field. updateTimestamp
 * has no JSON key, so other code fills it through setUpdateTimestamp.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_AdvertHomepageRealmProxyInterface;

import java.util.Date;
import java.util.Objects;

public class AdvertHomepage extends RealmObject implements br_velterel_oops_model_AdvertHomepageRealmProxyInterface {

    /**
     * Values that type can be compared with; the field itself accepts any string.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    /**
     * Values that actionType can be compared with; the field itself accepts any string.
     */
    public static final String ACTION_TYPE_ENLARGE = "enlarge";
    public static final String ACTION_TYPE_URL = "url";

    private Date updateTimestamp;

    /**
     * Primary key, so Realm holds one stored record per id.
     */
    @SerializedName("advert_homepage_id")
    @PrimaryKey
    private long id;

    @SerializedName("advert_homepage_name")
    private String name;

    @SerializedName("advert_homepage_type")
    private String type;

    @SerializedName("advert_homepage_order")
    private int order;

    @SerializedName("advert_homepage_action_type")
    private String actionType;

    @SerializedName("advert_homepage_action")
    private String action;

    @SerializedName("image")
    private String image;

    /**
     * Only proxy instances call realm$injectObjectContext; a plain instance skips the call.
     */
    public AdvertHomepage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() { return realmGet$id(); }

    public String getName() {
        return realmGet$name();
    }

    public String getType() { return realmGet$type(); }

    public int getOrder() {
        return realmGet$order();
    }

    public String getActionType() { return realmGet$actionType(); }

    public String getAction() { return realmGet$action(); }

    public String getImage() {
        return realmGet$image();
    }

    public Date getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        realmSet$updateTimestamp(updateTimestamp);
    }

    /**
     * Prints every mapped field but leaves out updateTimestamp.
     */
    @Override
    public String toString() {
        return "AdvertHomepage{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", order=" + realmGet$order() +
                ", actionType='" + realmGet$actionType() + '\'' +
                ", action='" + realmGet$action() + '\'' +
                ", image='" + realmGet$image() + '\'' +
                '}';
    }

    /**
     * Compares id, order and each string field through the accessors, with Objects.equals treating
     * two nulls as equal. updateTimestamp is ignored, so the same advert stored at different times
     * still compares equal. Because of the getClass() check, a proxy and a plain instance never
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass () != o.getClass ()) return false;
        AdvertHomepage that = (AdvertHomepage) o;
        if ((realmGet$id() != that.realmGet$id()) ||
                (realmGet$order() != that.realmGet$order())) return false;
        if (!Objects.equals(realmGet$name(), that.realmGet$name())) return false;
        if (!Objects.equals(realmGet$type(), that.realmGet$type())) return false;
        if (!Objects.equals(realmGet$actionType(), that.realmGet$actionType())) return false;
        if (!Objects.equals(realmGet$action(), that.realmGet$action())) return false;
        return Objects.equals(realmGet$image(), that.realmGet$image());
    }

    /**
     * Returns the field as stored; every public method reads through these accessors rather than
     * the fields.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$actionType() {
        return actionType;
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$image() {
        return image;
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
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }

    @Override
    public void realmSet$order(int value) {
        order = value;
    }

    @Override
    public void realmSet$actionType(String value) {
        actionType = value;
    }

    @Override
    public void realmSet$action(String value) {
        action = value;
    }

    @Override
    public void realmSet$image(String value) {
        image = value;
    }

    @Override
    public void realmSet$updateTimestamp(Date value) {
        updateTimestamp = value;
    }

}
