package br.velterel.oops.model;

import com.google.gson.u.c_2;

import java.util.Date;

/**
 * One item in a recommendation or search list; type tells which kind it is.
 */
public class Recommendation {
	/**
	 * Values expected in type; the class itself never checks type against them.
	 */
	public static final String TYPE_CHANNEL = "channel";
	public static final String TYPE_TV = "tv";
	public static final String TYPE_VOD = "vod";

	@c_2("type")
	private String type;

	@c_2("id")
	private long id;

	@c_2("title")
	private String title;

	@c_2("duration")
	private long duration;

	@c_2("start")
	private Date start;

	@c_2("end")
	private Date end;

	@c_2("description")
	private String description;

	@c_2("subtitle")
	private String subtitle;

	@c_2("episode")
	private String episode;

	@c_2("channels_id")
	private long channelId;

	@c_2("channels_name")
	private String channelName;

	@c_2("channels_logo")
	private String channelLogo;

	@c_2("image")
	private String image;

	/**
	 * Boxed so that a missing score stays null; callers must check for null before unboxing.
	 */
	@c_2("score")
	private Float score;

	@c_2("follow")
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
	 * Prints only type, id, title, channelId and follow; the other fields are left out.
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
