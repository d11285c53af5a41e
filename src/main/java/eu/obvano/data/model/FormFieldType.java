package eu.obvano.data.model;

import androidx.annotation.Keep;

import com.squareup.moshi.JsonClass;

/**
 * Kind of a form field, one constant per FormField subtype. Constants are matched by their exact
 * names.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum FormFieldType {
  Checkbox,
  Date,
  Options,
  StaticText,
  Text,
  Unknown;
}
