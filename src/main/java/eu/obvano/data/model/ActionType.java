package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * What a recommendation does when opened, read from "action_type". The middleware's values for it
 * are in no file here and no code names one, so none is declared.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum ActionType {
  /**
   * With no constants, Moshi's standard enum adapter matches no "action_type" string.
   */
  ;
}
