package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * Kind of a vendor's locked item placeholder, read from "vendors_locked_item_type". The
 * middleware's values for it are in no file here and no code names one, so none is declared.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum LockedItemType {
  /**
   * With no constants, Moshi's standard enum adapter matches no value for this key.
   */
  ;
}
