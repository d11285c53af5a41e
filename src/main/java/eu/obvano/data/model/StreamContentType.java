package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * What a Stream plays, read from its "type" key. A live stream gets no timeshift.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum StreamContentType {
  /**
   * Only the lowercase "live" and "recording" are matched; the constant names are not.
   */
  @Json(name = "live") Live,
  @Json(name = "recording") Recording;
}
