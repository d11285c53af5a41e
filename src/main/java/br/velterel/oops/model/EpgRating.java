/*
 * Realm-stored pairing of an age, used as primary key, with an icon string, so at most one icon is
 * stored per age. It can be built empty for Realm or with both values through the second
 * constructor.
 */
package br.velterel.oops.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_EpgRatingRealmProxyInterface;

public class EpgRating extends RealmObject implements br_velterel_oops_model_EpgRatingRealmProxyInterface {
    @PrimaryKey
    private int age;
    private String icon;

    public EpgRating() {
        // Realm proxies set up their internal state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAge() {
        return realmGet$age();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    @Override
    public String toString() {
        return "EpgRating{" +
                "age=" + realmGet$age() +
                ", icon='" + realmGet$icon() + '\'' +
                '}';
    }

    /**
     * Injects the proxy context first, then sets both values through realmSet$, so that on a proxy
     * they go through its accessors rather than only the plain fields.
     */
    public EpgRating(int age, String icon) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$age(age);
        realmSet$icon(icon);
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }
}
