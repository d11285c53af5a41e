/*
 * Realm-stored genre with an id and a name, both filled by Gson from vods_genres_* keys and
 * exposed read-only through getters that route through realmGet$. Unlike EpgEvent, no field is
 * marked @PrimaryKey, and after deserialization only the realmSet$ methods change the values.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.br_velterel_oops_model_GenreRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Genre extends RealmObject implements br_velterel_oops_model_GenreRealmProxyInterface {
    @SerializedName("vods_genres_id")
    private long id;
    @SerializedName("vods_genres_name")
    private String name;

    /**
     * Public no-arg constructor that Realm requires; for a plain instance the proxy check is false
     * and it does nothing.
     */
    public Genre() {
        // Realm proxies set up their internal state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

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
