package br.velterel.oops.model;

import com.google.gson.u.c_2;

import io.realm.a0;
import io.realm.e0;
import io.realm.i1;
import io.realm.internal.n;

import java.util.Date;

/**
 * Field names stay as declared because the realmGet$/realmSet$ accessors below read and write them
 * directly. Each annotation gives the JSON key the field is read from.
 */
public class Vod extends e0 implements i1 {
    @c_2("vods_id")
    private long id;
    @c_2("vods_name")
    private String name;
    @c_2("vods_categories_id")
    private Long categoryId;
    @c_2("vods_description")
    private String description;
    @c_2("vods_released")
    private Date releaseDate;
    @c_2("vods_image")
    private String imageUrl;
    @c_2("order")
    private int order;
    @c_2("vods_rating")
    private int rating;
    @c_2("vods_duration")
    private int duration;
    @c_2("follow")
    private int follow;
    @c_2("vods_locked")
    private int locked;
    @c_2("vods_genres")
    private a0<Genre> genres;
    @c_2("vods_directors")
    private a0<Person> directors;
    @c_2("vods_actors")
    private a0<Person> actors;
    /**
     * Has no JSON key, so it is never filled from the payload. It is set only through
     * setUpdateTimestamp.
     */
    private Date updateTimestamp;


    /**
     * The call runs only when the instance is also an n. A plain Vod created with new skips it.
     */
    public Vod() {
        if (this instanceof n) {
            ((n) this).d();
        }
    }

    /**
     * Public getters go through the realmGet$ accessors rather than the fields, so overriding an
     * accessor changes what callers see.
     */
    public a0<Person> getActors() {
        return realmGet$actors();
    }

    /**
     * Unboxes the Long from realmGet$categoryId, so it throws NullPointerException when no
     * category id was set.
     */
    public long getCategoryId() {
        return realmGet$categoryId();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public a0<Person> getDirectors() {
        return realmGet$directors();
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public int getFollow() {
        return realmGet$follow();
    }

    public a0<Genre> getGenres() {
        return realmGet$genres();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    /**
     * Only the exact value 1 counts as locked. For example, 0, 2 and -1 all return false.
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
     * Genres, directors and actors are left out, so printing does not walk the related lists.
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
     * The raw a0 return type is what the implemented interface declares. getActors narrows it to
     * a0<Person> unchecked.
     */
    @Override
    public a0 realmGet$actors() {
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
    public a0 realmGet$directors() {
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
    public a0 realmGet$genres() {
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

    @Override
    public void realmSet$actors(a0 actors) {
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
    public void realmSet$directors(a0 directors) {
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
    public void realmSet$genres(a0 genres) {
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
