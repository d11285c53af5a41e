package br.velterel.oops.model;

import io.realm.e0;
import io.realm.internal.n;
import io.realm.y0;

/**
 * Realm model pairing an age with an icon.
 */
public class EpgRating extends e0 implements y0 {
    private int age;
    private String icon;

    public EpgRating() {
        // Realm proxies set up their internal state here
        if (this instanceof n) {
            ((n) this).d();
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
     * The proxy hook runs before the setters so a managed proxy is set up before the fields are
     * written.
     */
    public EpgRating(int age, String icon) {
        if (this instanceof n) {
            ((n) this).d();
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
