/*
 * Carries one profile's record as mapped by Gson. Every field can be read, and the PIN is the only
 * one that can be replaced after loading.
 */
package br.velterel.oops.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Serializable {
	@SerializedName("profiles_id")
	private long id;

	@SerializedName("profiles_customers_id")
	private int customersId;

	@SerializedName("profiles_name")
	private String name;

	@SerializedName("profiles_image")
	private String image;

	/**
	 * Filled from the separate "image" key, so it can differ from image, which comes from
	 * "profiles_image".
	 */
	@SerializedName("image")
	private String imageUrl;

	@SerializedName("profiles_birthday")
	private String birthday;

	@SerializedName("profiles_pin")
	private String pin;

	@SerializedName("profiles_created")
	private String created;

	/**
	 * Kept as the raw int; no comparison to 1 is applied as in Portal, so callers decide what each
	 * value means.
	 */
	@SerializedName("profiles_protect")
	private int protect;

	public String getBirthday() {
		return birthday;
	}

	public String getCreated() {
		return created;
	}

	public int getCustomersId() {
		return customersId;
	}

	public long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getPin() {
		return pin;
	}

	public int getProtect() {
		return protect;
	}

	/**
	 * The only mutator; every other field keeps what Gson put there.
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	@Override
	public String toString() {
		return "Profile{" +
		       "id=" + id +
		       ", customersId=" + customersId +
		       ", name='" + name + '\'' +
		       ", image='" + image + '\'' +
		       ", birthday='" + birthday + '\'' +
		       ", pin='" + pin + '\'' +
		       ", created='" + created + '\'' +
		       ", protect=" + protect +
		       '}';
	}
}
