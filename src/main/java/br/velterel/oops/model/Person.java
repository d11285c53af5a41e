/*
 * Realm-stored person record that Gson fills from persons_* JSON keys: id, name, birthday, image
 * URL, type and description. Getters route through realmGet$ so a managed proxy reads the stored
 * row, and since there are no public setters, values change only through the realmSet$ methods.
 * Unlike EpgEvent, no field is marked @PrimaryKey.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.br_velterel_oops_model_PersonRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Person extends RealmObject implements br_velterel_oops_model_PersonRealmProxyInterface {
    /**
     * A Date parsed by Gson; a missing key leaves it null.
     */
    @SerializedName("persons_birthday")
    private Date birthday;
    @SerializedName("persons_description")
    private String description;
    /**
     * A primitive long, so a missing persons_id deserializes as 0.
     */
    @SerializedName("persons_id")
    private long id;
    @SerializedName("persons_image")
    private String imageUrl;
    @SerializedName("persons_name")
    private String name;
    /**
     * A free-form type string; this class gives its values no meaning.
     */
    @SerializedName("persons_type")
    private String type;

    /**
     * No-arg constructor that Realm requires; the instanceof check is false for plain instances,
     * so nothing runs.
     */
    public Person() {
        // Realm proxies set up their internal state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getBirthday() {
        return realmGet$birthday();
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

    public String getType() {
        return realmGet$type();
    }

    /**
     * Prints all six fields, including the full description text.
     */
    @Override
    public String toString() {
        return "Person{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", birthday=" + realmGet$birthday() +
                ", imageUrl='" + realmGet$imageUrl() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                '}';
    }

    @Override
    public Date realmGet$birthday() {
        return birthday;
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
    public String realmGet$type() {
        return type;
    }

    /**
     * Each setter stores the value as given, null included, with no checks.
     */
    @Override
    public void realmSet$birthday(Date birthday) {
        this.birthday = birthday;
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
    public void realmSet$type(String type) {
        this.type = type;
    }
}
