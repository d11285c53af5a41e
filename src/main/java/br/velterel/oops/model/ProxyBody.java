/*
 * Builds a request body field by field through setters and has no getters, so its values are read
 * only through Gson, which writes each field under the key in its @SerializedName. The copy
 * constructor lets a caller take a filled body as a template and change a few fields on the copy
 * without touching the original.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

public class ProxyBody {
	@SerializedName("edges_id")
	private long edgeId;
	@SerializedName("profiles_id")
	private long profileId;
	@SerializedName("offset")
	private long offset;
	@SerializedName("timestamp")
	private long timestamp;
	@SerializedName("bitrate")
	private int bitrate;
	@SerializedName("audioLanguage")
	private String audioLanguage;
	@SerializedName("subtitleLanguage")
	private String subtitleLanguage;
	@SerializedName("rawLicense")
	private String rawLicense;
	@SerializedName("version")
	private String version;
	@SerializedName("devices_type")
	private String deviceType;
	@SerializedName("devices_identification")
	private String deviceIdentification;
	@SerializedName("devices_hash")
	private String deviceHash;

	/**
	 * Declaring the copy constructor removes Java's implicit default one, so this explicit
	 * constructor keeps new ProxyBody() available.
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
	 * Prints all twelve fields in declaration order; a new field must be added here to show up.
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
	 * Copies all twelve fields one by one; a field added to the class must also be copied here, or
	 * copies will carry its default instead. String fields share the same references, which is
	 * harmless because String is immutable. Passing null throws NullPointerException at the first
	 * read of other.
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
