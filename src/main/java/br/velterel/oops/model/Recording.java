/*
 * Stores one recorded programme as a Realm object keyed by its recording id, with fields filled by
 * Gson from the recording and EPG keys. Every public getter and both public setters go through the
 * realmGet$ and realmSet$ accessors instead of the fields. That way the same calls work on a plain
 * instance holding its own fields and on a Realm proxy, whose accessors read and write the stored
 * row. duration and updateTimestamp have no @SerializedName and are the only fields with public
 * setters.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_velterel_oops_model_RecordingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Recording extends RealmObject implements br_velterel_oops_model_RecordingRealmProxyInterface {
	/**
	 * Realm's primary key: two instances with the same id map to the same stored row, and a plain
	 * insert of a second one with an existing id is rejected, unlike an update-style copy.
	 */
	@SerializedName("recordings_id")
	@PrimaryKey
	private long id;

	@SerializedName("recordings_profiles_id")
	private long profilesId;

	@SerializedName("channels_id")
	private long channelId;

	@SerializedName("channels_logo")
	private String channelLogo;

	@SerializedName("channels_name")
	private String channelName;

	@SerializedName("epg_events_id")
	private long epgId;

	@SerializedName("epg_events_title")
	private String title;

	@SerializedName("epg_events_desc")
	private String desc;

	@SerializedName("epg_events_icon")
	private String icon;

	@SerializedName("epg_events_start")
	private Date start;

	@SerializedName("epg_events_end")
	private Date end;

	private long duration;

	@SerializedName("epg_events_actors")
	private String actors;

	@SerializedName("epg_events_director")
	private String director;

	@SerializedName("epg_events_episode_num")
	private String episodeNumber;

	@SerializedName("epg_events_subtitle")
	private String subtitle;

	/**
	 * Boxed Integer, so a missing rating stays null rather than 0.
	 */
	@SerializedName("epg_events_rating")
	private Integer rating;

	/**
	 * Both booleans stay false when their keys are absent.
	 */
	@SerializedName("devices_type_allowed")
	private boolean deviceTypeAllowed;

	@SerializedName("playable")
	private boolean playable;

	@SerializedName("follow")
	private int follow;

	@SerializedName("order")
	private int order;

	@SerializedName("epg_events_update_time")
	private Date updateTime;

	private Date updateTimestamp;

	@SerializedName("recordings_created")
	private Date created;

	/**
	 * The instanceof check lets plain instances built with new or by Gson skip the call, since
	 * only Realm's proxy subclasses implement RealmObjectProxy.
	 */
	public Recording() {
		// Realm proxy instances need their internal state set up
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Reads through realmGet$actors rather than the field, so a managed proxy that overrides the
	 * accessor returns the stored value; reading actors directly on a proxy would give the field's
	 * unset default. Every getter below follows the same pattern.
	 */
	public String getActors() {
		return realmGet$actors();
	}

	public long getChannelId() {
		return realmGet$channelId();
	}

	public String getChannelLogo() {
		return realmGet$channelLogo();
	}

	public String getChannelName() {
		return realmGet$channelName();
	}

	public Date getCreated() {
		return realmGet$created();
	}

	public String getDesc() {
		return realmGet$desc();
	}

	public String getDirector() {
		return realmGet$director();
	}

	public long getDuration() {
		return realmGet$duration();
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

	public int getOrder() {
		return realmGet$order();
	}

	public long getProfilesId() {
		return realmGet$profilesId();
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

	public Date getUpdateTime() {
		return realmGet$updateTime();
	}

	public Date getUpdateTimestamp() {
		return realmGet$updateTimestamp();
	}

	public boolean isDeviceTypeAllowed() {
		return realmGet$deviceTypeAllowed();
	}

	public boolean isPlayable() {
		return realmGet$playable();
	}

	/**
	 * Writes through realmSet$duration; on a managed proxy this changes the stored row, which
	 * Realm allows only inside a write transaction.
	 */
	public void setDuration(long duration) {
		realmSet$duration(duration);
	}

	public void setUpdateTimestamp(Date updateTimestamp) {
		realmSet$updateTimestamp(updateTimestamp);
	}

	/**
	 * Uses the accessors for the same reason as the getters and prints only start, end and title.
	 */
	@Override
	public String toString() {
		return "Recording{" +
		       "start=" + realmGet$start() +
		       ", end=" + realmGet$end() +
		       ", title='" + realmGet$title() + '\'' +
		       '}';
	}

	/**
	 * These realmGet$ methods return the plain fields and serve unmanaged instances; a Realm proxy
	 * overrides them to read its row instead.
	 */
	@Override
	public String realmGet$actors() {
		return actors;
	}

	@Override
	public long realmGet$channelId() {
		return channelId;
	}

	@Override
	public String realmGet$channelLogo() {
		return channelLogo;
	}

	@Override
	public String realmGet$channelName() {
		return channelName;
	}

	@Override
	public Date realmGet$created() {
		return created;
	}

	@Override
	public String realmGet$desc() {
		return desc;
	}

	@Override
	public boolean realmGet$deviceTypeAllowed() {
		return deviceTypeAllowed;
	}

	@Override
	public String realmGet$director() {
		return director;
	}

	@Override
	public long realmGet$duration() {
		return duration;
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
	public int realmGet$order() {
		return order;
	}

	@Override
	public boolean realmGet$playable() {
		return playable;
	}

	@Override
	public long realmGet$profilesId() {
		return profilesId;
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

	@Override
	public Date realmGet$updateTime() {
		return updateTime;
	}

	@Override
	public Date realmGet$updateTimestamp() {
		return updateTimestamp;
	}

	/**
	 * These realmSet$ methods assign the plain fields of unmanaged instances. Here only
	 * setDuration and setUpdateTimestamp call them, while Gson fills the other fields by writing
	 * them directly through reflection.
	 */
	@Override
	public void realmSet$actors(String actors) {
		this.actors = actors;
	}

	@Override
	public void realmSet$channelId(long channelId) {
		this.channelId = channelId;
	}

	@Override
	public void realmSet$channelLogo(String channelLogo) {
		this.channelLogo = channelLogo;
	}

	@Override
	public void realmSet$channelName(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public void realmSet$created(Date created) {
		this.created = created;
	}

	@Override
	public void realmSet$desc(String desc) {
		this.desc = desc;
	}

	@Override
	public void realmSet$deviceTypeAllowed(boolean deviceTypeAllowed) {
		this.deviceTypeAllowed = deviceTypeAllowed;
	}

	@Override
	public void realmSet$director(String director) {
		this.director = director;
	}

	@Override
	public void realmSet$duration(long duration) {
		this.duration = duration;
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
	public void realmSet$order(int order) {
		this.order = order;
	}

	@Override
	public void realmSet$playable(boolean playable) {
		this.playable = playable;
	}

	@Override
	public void realmSet$profilesId(long profilesId) {
		this.profilesId = profilesId;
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

	@Override
	public void realmSet$updateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public void realmSet$updateTimestamp(Date updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
}
