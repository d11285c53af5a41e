/*
 * Holds one video-on-demand item, both as a Realm record and as the object Gson decodes from the
 * JSON keys named in each @SerializedName. The public getters read through the realmGet$ accessors
 * instead of the fields, so a Realm proxy that overrides those accessors can supply stored values,
 * while a plain instance returns its own fields. Only updateTimestamp has a public setter. Every
 * other field is written through a realmSet$ method or by deserialization.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_velterel_oops_model_VodRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Vod extends RealmObject implements br_velterel_oops_model_VodRealmProxyInterface {
    /**
     * As the Realm primary key, id must be unique among stored Vod records.
     */
    @SerializedName("vods_id")
    @PrimaryKey
    private long id;
    @SerializedName("vods_name")
    private String name;
    /**
     * A boxed Long, so a missing or null vods_categories_id stays null here. The same JSON key
     * names VodCategory.id.
     */
    @SerializedName("vods_categories_id")
    private Long categoryId;
    @SerializedName("vods_description")
    private String description;
    @SerializedName("vods_released")
    private Date releaseDate;
    @SerializedName("vods_image")
    private String imageUrl;
    /**
     * No public getter reads order. Only realmGet$order and toString use it.
     */
    @SerializedName("order")
    private int order;
    @SerializedName("vods_rating")
    private int rating;
    @SerializedName("vods_duration")
    private int duration;
    @SerializedName("follow")
    private int follow;
    /**
     * Kept as the raw int from JSON. isLocked turns it into a boolean.
     */
    @SerializedName("vods_locked")
    private int locked;
    @SerializedName("vods_genres")
    private RealmList<Genre> genres;
    @SerializedName("vods_directors")
    private RealmList<Person> directors;
    @SerializedName("vods_actors")
    private RealmList<Person> actors;
    private Date updateTimestamp;


    /**
     * The call runs only when the instance is also a RealmObjectProxy. A plain Vod created with new skips it.
     */
    public Vod() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the list that the accessor returns, not a copy, so changes to it act on the object's
     * own list.
     */
    public RealmList<Person> getActors() {
        return realmGet$actors();
    }

    /**
     * Unboxes the Long from realmGet$categoryId, so a null categoryId throws NullPointerException
     * here.
     */
    public long getCategoryId() {
        return realmGet$categoryId();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList<Person> getDirectors() {
        return realmGet$directors();
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public int getFollow() {
        return realmGet$follow();
    }

    public RealmList<Genre> getGenres() {
        return realmGet$genres();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    /**
     * Only the value 1 counts as locked. For example, 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean isLocked() {
        return realmGet$locked() == 1;
    }

    public String getName() {
        return realmGet$name();
    }

    public int getRating() {
        return realmGet$rating();
    }

    public Date getReleaseDate() {
        return realmGet$releaseDate();
    }

    public Date getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        realmSet$updateTimestamp(updateTimestamp);
    }

    /**
     * Leaves out genres, directors and actors, and prints locked as its raw int rather than as the
     * isLocked result.
     */
    @Override
    public String toString() {
        return "Vod{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", categoryId=" + realmGet$categoryId() +
                ", description='" + realmGet$description() + '\'' +
                ", releaseDate=" + realmGet$releaseDate() +
                ", imageUrl='" + realmGet$imageUrl() + '\'' +
                ", order=" + realmGet$order() +
                ", rating=" + realmGet$rating() +
                ", duration=" + realmGet$duration() +
                ", follow=" + realmGet$follow() +
                ", locked=" + realmGet$locked() +
                ", updateTimestamp=" + realmGet$updateTimestamp() +
                '}';
    }

    /**
     * The raw RealmList return type is what the implemented interface declares. getActors narrows it to
     * RealmList<Person> unchecked.
     */
    @Override
    public RealmList realmGet$actors() {
        return actors;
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
    public RealmList realmGet$directors() {
        return directors;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public int realmGet$follow() {
        return follow;
    }

    @Override
    public RealmList realmGet$genres() {
        return genres;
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
    public int realmGet$locked() {
        return locked;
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
    public int realmGet$rating() {
        return rating;
    }

    @Override
    public Date realmGet$releaseDate() {
        return releaseDate;
    }

    @Override
    public Date realmGet$updateTimestamp() {
        return updateTimestamp;
    }

    /**
     * Every realmSet$ method assigns its field directly, with no checks. Null and out-of-range
     * values are stored as given.
     */
    @Override
    public void realmSet$actors(RealmList actors) {
        this.actors = actors;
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
    public void realmSet$directors(RealmList directors) {
        this.directors = directors;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$follow(int follow) {
        this.follow = follow;
    }

    @Override
    public void realmSet$genres(RealmList genres) {
        this.genres = genres;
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
    public void realmSet$locked(int locked) {
        this.locked = locked;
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
    public void realmSet$rating(int rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$releaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    @Override
    public void realmSet$updateTimestamp(Date updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
