package br.velterel.oops.model;

import com.google.gson.u.c_2;

/**
 * Request body whose keys match the JSON names in the annotations; fields that are never set keep
 * their Java defaults of zero or null.
 */
public class ProxyBody {
	@c_2("edges_id")
	private long edgeId;
	@c_2("profiles_id")
	private long profileId;
	@c_2("offset")
	private long offset;
	@c_2("timestamp")
	private long timestamp;
	@c_2("bitrate")
	private int bitrate;
	@c_2("audioLanguage")
	private String audioLanguage;
	@c_2("subtitleLanguage")
	private String subtitleLanguage;
	@c_2("rawLicense")
	private String rawLicense;
	@c_2("version")
	private String version;
	@c_2("devices_type")
	private String deviceType;
	@c_2("devices_identification")
	private String deviceIdentification;
	@c_2("devices_hash")
	private String deviceHash;

	/**
	 * Empty constructor so the body can be filled in through setters.
	 */
	public ProxyBody() {
	}

	public void setAudioLanguage(String audioLanguage) {
		this.audioLanguage = audioLanguage;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public void setDeviceHash(String deviceHash) {
		this.deviceHash = deviceHash;
	}

	public void setDeviceIdentification(String deviceIdentification) {
		this.deviceIdentification = deviceIdentification;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setEdgeId(long edgeId) {
		this.edgeId = edgeId;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}

	public void setRawLicense(String rawLicense) {
		this.rawLicense = rawLicense;
	}

	public void setSubtitleLanguage(String subtitleLanguage) {
		this.subtitleLanguage = subtitleLanguage;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The output includes rawLicense and deviceHash as they are.
	 */
	@Override
	public String toString() {
		return "ProxyBody{" +
		       "edgeId=" + edgeId +
		       ", profileId=" + profileId +
		       ", offset=" + offset +
		       ", timestamp=" + timestamp +
		       ", bitrate=" + bitrate +
		       ", audioLanguage='" + audioLanguage + '\'' +
		       ", subtitleLanguage='" + subtitleLanguage + '\'' +
		       ", rawLicense='" + rawLicense + '\'' +
		       ", version='" + version + '\'' +
		       ", deviceType='" + deviceType + '\'' +
		       ", deviceIdentification='" + deviceIdentification + '\'' +
		       ", deviceHash='" + deviceHash + '\'' +
		       '}';
	}

	/**
	 * Field-by-field copy so a request can be reused with changes without touching the source.
	 * Strings are immutable and the rest are primitives, so the copy shares no state that can
	 * change. Passing null throws NullPointerException.
	 */
	public ProxyBody(ProxyBody other) {
		this.edgeId = other.edgeId;
		this.profileId = other.profileId;
		this.offset = other.offset;
		this.timestamp = other.timestamp;
		this.bitrate = other.bitrate;
		this.audioLanguage = other.audioLanguage;
		this.subtitleLanguage = other.subtitleLanguage;
		this.rawLicense = other.rawLicense;
		this.version = other.version;
		this.deviceType = other.deviceType;
		this.deviceIdentification = other.deviceIdentification;
		this.deviceHash = other.deviceHash;
	}
}
