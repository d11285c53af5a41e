/*
 * Converts JSON hex color strings to integer colors and back for values marked with the ColorHex
 * qualifier; Moshi picks up the annotated methods as an adapter.
 */
package eu.obvano.data.network.utils;

import android.graphics.Color;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ColorHexAdapter {
  /**
   * A malformed string makes Color.parseColor throw IllegalArgumentException, not
   * JsonDataException.
   */
  @ColorHex @FromJson public final Integer fromJson(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    boolean areEqual = Intrinsics.areEqual(token, JsonReader.Token.NULL);
    if (areEqual) {
      return reader.nextNull();
    } else {
      boolean areEqual2 = Intrinsics.areEqual(token, JsonReader.Token.STRING);
      if (areEqual2) {
        return Color.parseColor(reader.nextString());
      } else {
        throw new JsonDataException("Is neither STRING, nor NULL");
      }
    }
  }
  
  @ToJson public final String toJson(@ColorHex Integer color) {
    String hexString;
    if (color == null) {
      return null;
    } else {
      Object[] arrayOfObject = new Object[1];
      // Only the RGB part is written, the alpha channel is dropped
      arrayOfObject[0] = color & 16777215;
      // %06X zero-pads to six digits, so 0x800000FF masks to 0xFF and is written as #0000FF.
      hexString = String.format(
      "#%06X",
      Arrays.copyOf(arrayOfObject, 1)
      );
      return hexString;
    }
  }
  
}
