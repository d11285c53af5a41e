/*
 * Realm-stored event record that Gson can also fill from JSON, each field mapped to its key by
 * SerializedName. Public getters delegate to realmGet$ methods and the two setters to realmSet$
 * methods, so a Realm-managed proxy subclass can override them to read and write the stored row,
 * while an unmanaged instance just uses its own fields. id is the primary key, so Realm keeps at
 * most one event per id. The Channel link has no SerializedName and is set through setChannel,
 * separately from the raw channelId read from "channels_id".
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_EpgEventRealmProxyInterface;

import java.util.Date;

public class EpgEvent extends RealmObject implements br_velterel_oops_model_EpgEventRealmProxyInterface {
    @SerializedName("epg_events_actors")
    private String actors;
    /**
     * Object link to a Channel, set only through setChannel and independent of the numeric
     * channelId.
     */
    private Channel channel;
    @SerializedName("channels_id")
    private long channelId;
    @SerializedName("epg_events_desc")
    private String desc;
    @SerializedName("epg_events_director")
    private String director;
    /**
     * start and end are java.util.Date values that Gson parses; the accepted text format is set by
     * the Gson instance, not by this class.
     */
    @SerializedName("epg_events_end")
    private Date end;
    @SerializedName("epg_events_epg_id")
    private long epgId;
    @SerializedName("epg_events_episode_num")
    private String episodeNumber;
    @SerializedName("follow")
    private int follow;
    @SerializedName("epg_events_icon")
    private String icon;
    /**
     * Primary key, so each stored event has a distinct id; Gson fills it from "epg_events_id".
     */
    @SerializedName("epg_events_id")
    @PrimaryKey
    private long id;
    /**
     * Boxed Integer, so a missing rating stays null rather than 0, and callers that unbox it must
     * check for null first.
     */
    @SerializedName("epg_events_rating")
    private Integer rating;
    @SerializedName("epg_events_start")
    private Date start;
    @SerializedName("epg_events_subtitle")
    private String subtitle;
    @SerializedName("epg_events_title")
    private String title;

    /**
     * Public no-arg constructor Realm requires; on a plain instance the instanceof check is false
     * and nothing runs.
     */
    public EpgEvent() {
        // Realm proxies set up their internal state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$actors() rather than the field, so a managed proxy returns the stored
     * value.
     */
    public String getActors() {
        return realmGet$actors();
    }

    public Channel getChannel() {
        return realmGet$channel();
    }

    public long getChannelId() {
        return realmGet$channelId();
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public String getDirector() {
        return realmGet$director();
    }

    public Date getEnd() {
        return realmGet$end();
    }

    public long getEpgId() {
        return realmGet$epgId();
    }

    public String getEpisodeNumber() {
        return realmGet$episodeNumber();
    }

    public int getFollow() {
        return realmGet$follow();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public long getId() {
        return realmGet$id();
    }

    public Integer getRating() {
        return realmGet$rating();
    }

    public Date getStart() {
        return realmGet$start();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Only actors and channel have public setters; the other fields change only through realmSet$
     * methods or deserialization.
     */
    public void setActors(String actors) {
        realmSet$actors(actors);
    }

    public void setChannel(Channel channel) {
        realmSet$channel(channel);
    }

    /**
     * Prints only id, epgId, start, end, title, icon, channelId and channel; actors, desc,
     * director, rating and the rest are left out, and the channel is rendered by its own
     * toString().
     */
    @Override
    public String toString() {
        return "EpgEvent{" +
                "id=" + realmGet$id() +
                ", epgId=" + realmGet$epgId() +
                ", start=" + realmGet$start() +
                ", end=" + realmGet$end() +
                ", title='" + realmGet$title() + '\'' +
                ", icon='" + realmGet$icon() + '\'' +
                ", channelId=" + realmGet$channelId() +
                ", channel=" + realmGet$channel() +
                '}';
    }

    /**
     * Realm proxies override these realmGet$/realmSet$ methods, so the plain field access below
     * serves only unmanaged instances.
     */
    @Override
    public String realmGet$actors() {
        return actors;
    }

    @Override
    public Channel realmGet$channel() {
        return channel;
    }

    @Override
    public long realmGet$channelId() {
        return channelId;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$director() {
        return director;
    }

    @Override
    public Date realmGet$end() {
        return end;
    }

    @Override
    public long realmGet$epgId() {
        return epgId;
    }

    @Override
    public String realmGet$episodeNumber() {
        return episodeNumber;
    }

    @Override
    public int realmGet$follow() {
        return follow;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$rating() {
        return rating;
    }

    @Override
    public Date realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Each setter stores the value as given, null included, with no checks.
     */
    @Override
    public void realmSet$actors(String actors) {
        this.actors = actors;
    }

    @Override
    public void realmSet$channel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void realmSet$channelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$director(String director) {
        this.director = director;
    }

    @Override
    public void realmSet$end(Date end) {
        this.end = end;
    }

    @Override
    public void realmSet$epgId(long epgId) {
        this.epgId = epgId;
    }

    @Override
    public void realmSet$episodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @Override
    public void realmSet$follow(int follow) {
        this.follow = follow;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$rating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$start(Date start) {
        this.start = start;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
