/*
 * Holds one VOD category as a Realm record decoded by Gson. It uses the same access pattern as
 * Vod: getters call the realmGet$ accessors, and updateTimestamp is the only field with a public
 * setter.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_velterel_oops_model_VodCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class VodCategory extends RealmObject implements br_velterel_oops_model_VodCategoryRealmProxyInterface {

    /**
     * The Realm primary key. Its JSON key vods_categories_id is the same key that fills
     * Vod.categoryId.
     */
    @SerializedName("vods_categories_id")
    @PrimaryKey
    private long id;
    @SerializedName("vods_categories_name")
    private String name;
    /**
     * A boxed Long that stays null when its key is absent. Unlike Vod.getCategoryId, getCategoryId
     * here returns the Long without unboxing, so a null value does not throw.
     */
    @SerializedName("vods_categories_vods_categories_id")
    private Long categoryId;
    @SerializedName("vods_categories_description")
    private String description;
    @SerializedName("vods_categories_image")
    private String imageUrl;
    /**
     * No public getter reads order. Only realmGet$order and toString use it.
     */
    @SerializedName("order")
    private int order;
    private Date updateTimestamp;


    /**
     * The call runs only when the instance is also a RealmObjectProxy.
     */
    public VodCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getCategoryId() {
        return realmGet$categoryId();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getName() {
        return realmGet$name();
    }

    public Date getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        realmSet$updateTimestamp(updateTimestamp);
    }

    /**
     * Omits updateTimestamp, so two categories that differ only in that field print the same.
     */
    @Override
    public String toString() {
        return "VodCategory{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", categoryId=" + realmGet$categoryId() +
                ", description='" + realmGet$description() + '\'' +
                ", imageUrl='" + realmGet$imageUrl() + '\'' +
                ", order=" + realmGet$order() +
                '}';
    }

    @Override
    public Long realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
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
    public void realmSet$categoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$updateTimestamp(Date updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
