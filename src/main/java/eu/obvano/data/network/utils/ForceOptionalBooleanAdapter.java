/*
 * Reads a nullable ForceOptionalBoolean value from JSON null, a boolean or the number 0 or 1, and
 * writes it back unchanged, so null survives a round trip and 1 becomes true.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ForceOptionalBooleanAdapter {
  @ForceOptionalBoolean @FromJson public final Boolean fromJson(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    boolean areEqual = Intrinsics.areEqual(token, JsonReader.Token.NULL);
    if (areEqual) {
      // nextNull consumes the null token and returns null, which is cast to Boolean.
      return (Boolean)reader.nextNull();
    } else {
      boolean areEqual2 = Intrinsics.areEqual(token, JsonReader.Token.BOOLEAN);
      if (areEqual2) {
        return reader.nextBoolean();
      } else {
        boolean areEqual3 = Intrinsics.areEqual(token, JsonReader.Token.NUMBER);
        if (areEqual3) {
          // Only 0 and 1 map to false and true; 2 or -1 raise JsonDataException, and a fraction
          // already fails inside nextInt.
          int i = reader.nextInt();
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
          throw new JsonDataException("Is neither NULL, BOOLEAN, nor NUMBER");
        }
      }
    }
  }
  
  @ToJson public final Boolean toJson(@ForceOptionalBoolean Boolean value) {
    return value;
  }
  
}
