/*
 * Holds one channel category as a Realm record mapped from JSON through Gson @SerializedName keys,
 * with id as the primary key. The constructor stamps updateTimestamp with the current time.
 * Getters, toString and equals read every field through the realmGet$ accessors, which only return
 * or assign the field.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_ChannelCategoryRealmProxyInterface;

import java.util.Date;
import java.util.Objects;

public class ChannelCategory extends RealmObject implements br_velterel_oops_model_ChannelCategoryRealmProxyInterface {

    /**
     * Has no JSON key and no public setter, so each instance keeps its construction time unless
     * realmSet$updateTimestamp is called.
     */
    private Date updateTimestamp;

    @SerializedName("channels_categories_id")
    @PrimaryKey
    private long id;

    @SerializedName("channels_categories_name")
    private String name;

    @SerializedName("channels_categories_description")
    private String description;

    @SerializedName("channels_categories_image")
    private String image;

    /**
     * Mapped from a plain "order" key; it is read only through realmGet$order, which toString also
     * prints.
     */
    @SerializedName("order")
    private int order;

    public ChannelCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set after the proxy check, so every instance starts stamped with the moment it was
        // built.
        realmSet$updateTimestamp(new Date());
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getImage() {
        return realmGet$image();
    }

    public Date getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    @Override
    public String toString() {
        return "ChannelCategory{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", image='" + realmGet$image() + '\'' +
                ", order=" + realmGet$order() +
                ", updateTimestamp=" + realmGet$updateTimestamp() +
                '}';
    }

    /**
     * Compares id, name, description and image; order and updateTimestamp are ignored, so two
     * copies built at different times still compare equal. The chained conditionals return false
     * at the first field that differs, and Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelCategory that = (ChannelCategory) o;
        return (realmGet$id() != that.realmGet$id()) ? false :
        (!Objects.equals(realmGet$name(), that.realmGet$name())) ? false :
        (!Objects.equals(realmGet$description(), that.realmGet$description())) ? false :
                (!Objects.equals(realmGet$image(), that.realmGet$image())) ? false :
                true;
    }

    /**
     * Returns the field as stored; the getters, toString and equals all read through these
     * accessors.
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
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public int realmGet$order() {
        return order;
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
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$image(String value) {
        image = value;
    }

    @Override
    public void realmSet$order(int value) {
        order = value;
    }

    @Override
    public void realmSet$updateTimestamp(Date value) {
        updateTimestamp = value;
    }

}
