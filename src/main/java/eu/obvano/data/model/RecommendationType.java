/*
 * Fixed set of recommendation kinds; Moshi uses its own enum adapter, not a generated one.
 */
package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
@Keep
public enum RecommendationType {
  Admob,
  App,
  Category,
  Channel,
  Genre,
  Image,
  More,
  Recording,
  TV,
  VOD,
  Unknown,
  Youtube;
}
