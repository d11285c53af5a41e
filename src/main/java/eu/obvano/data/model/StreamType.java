package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * Delivery of a Stream, read from "streamType". The middleware's values for it are in no file here
 * and no code names one, so none is declared.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum StreamType {
  /**
   * With no constants, Moshi's standard enum adapter matches no "streamType" value.
   */
  ;
}
