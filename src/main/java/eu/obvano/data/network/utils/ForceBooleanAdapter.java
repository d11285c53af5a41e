/*
 * Reads a ForceBoolean-qualified value from a JSON boolean or the number 0 or 1, and writes it
 * back as a plain boolean, so numeric input comes out as true or false after a round trip.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ForceBooleanAdapter {
  @ForceBoolean @FromJson public final boolean fromJson(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    boolean areEqual = Intrinsics.areEqual(token, JsonReader.Token.BOOLEAN);
    int i = 0;
    if (areEqual) {
      return reader.nextBoolean();
    } else {
      boolean areEqual2 = Intrinsics.areEqual(token, JsonReader.Token.NUMBER);
      if (areEqual2) {
        // nextInt fails on a non-integral number such as 1.5, and any integer other than 0 or 1,
        // like 2, is rejected below.
        i = reader.nextInt();
        if (i != 0) {
          if (i != 1) {
            throw new JsonDataException("Is neither 0, nor 1");
          } else {
            return true;
          }
        } else {
          return false;
        }
      } else {
        throw new JsonDataException("Is neither BOOLEAN, nor NUMBER");
      }
    }
  }
  
  @ToJson public final boolean toJson(@ForceBoolean boolean value) {
    return value;
  }
  
}
