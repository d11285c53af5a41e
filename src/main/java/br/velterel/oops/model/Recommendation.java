/*
 * Describes one recommended item, whose type string says whether it is a channel, a tv programme
 * or a VOD. SearchResult reuses this class for its channel, event and VOD lists.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Recommendation {
	/**
	 * These are the values type is compared against; writing TYPE_CHANNEL.equals(getType()) yields
	 * false for a null type instead of throwing.
	 */
	public static final String TYPE_CHANNEL = "channel";
	public static final String TYPE_TV = "tv";
	public static final String TYPE_VOD = "vod";

	@SerializedName("type")
	private String type;

	@SerializedName("id")
	private long id;

	@SerializedName("title")
	private String title;

	@SerializedName("duration")
	private long duration;

	/**
	 * start and end are Date objects; the getters return the stored instances, so a caller
	 * changing them changes this object too.
	 */
	@SerializedName("start")
	private Date start;

	@SerializedName("end")
	private Date end;

	@SerializedName("description")
	private String description;

	@SerializedName("subtitle")
	private String subtitle;

	@SerializedName("episode")
	private String episode;

	@SerializedName("channels_id")
	private long channelId;

	@SerializedName("channels_name")
	private String channelName;

	@SerializedName("channels_logo")
	private String channelLogo;

	@SerializedName("image")
	private String image;

	/**
	 * Boxed Float, so an absent score stays null and can be told apart from a real 0.0; unboxing
	 * it without a null check throws NullPointerException.
	 */
	@SerializedName("score")
	private Float score;

	@SerializedName("follow")
	private long follow;

	public long getChannelId() {
		return channelId;
	}

	public String getChannelLogo() {
		return channelLogo;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getDescription() {
		return description;
	}

	public long getDuration() {
		return duration;
	}

	public Date getEnd() {
		return end;
	}

	public String getEpisode() {
		return episode;
	}

	public long getFollow() {
		return follow;
	}

	public long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public Float getScore() {
		return score;
	}

	public Date getStart() {
		return start;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Prints only type, id, title, channelId and follow.
	 */
	@Override
	public String toString() {
		return "Recommendation{" +
		       "type='" + type + '\'' +
		       ", id=" + id +
		       ", title='" + title + '\'' +
		       ", channelId=" + channelId +
		       ", follow=" + follow +
		       '}';
	}
}
