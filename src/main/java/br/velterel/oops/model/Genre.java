package br.velterel.oops.model;

import com.google.gson.u.c_2;

import io.realm.a1;
import io.realm.e0;
import io.realm.internal.n;

/**
 * Realm model for a genre, mapped from the vods_genres_* keys.
 */
public class Genre extends e0 implements a1 {
    @c_2("vods_genres_id")
    private long id;
    @c_2("vods_genres_name")
    private String name;

    public Genre() {
        // Realm proxies set up their internal state here
        if (this instanceof n) {
            ((n) this).d();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Shows id and name only.
     */
    @Override
    public String toString() {
        return "Genre{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                '}';
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
