package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Kind of a channel, read from "channels_type": a TV channel or a radio station.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum ChannelType {
  @Json(name = "channel") Channel,
  @Json(name = "radio") Radio;
}
