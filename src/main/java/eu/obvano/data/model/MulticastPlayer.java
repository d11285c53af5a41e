package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * Player a vendor uses for multicast, read from "vendors_androidtv_player". The middleware's
 * values for it are in no file here and no code names one, so none is declared.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum MulticastPlayer {
  /**
   * With no constants, Moshi's standard enum adapter matches no "vendors_androidtv_player" value.
   */
  ;
}
