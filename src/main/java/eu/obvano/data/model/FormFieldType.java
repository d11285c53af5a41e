package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * Kind of a form field, read from "type". The middleware's values for it are in no file here and
 * only FormField.Unknown names one, so only that one is declared.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum FormFieldType {
  Unknown;
}
