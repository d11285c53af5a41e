/*
 * Holds the license string from a proxy response and compares instances by that string. equals
 * uses Intrinsics.areEqual, which tolerates null, but hashCode dereferences rawLicense, so
 * instances need a non-null value, which the adapter's fromJson ensures.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class WidevineProxyResponse {
  public final String rawLicense;

  public WidevineProxyResponse(String rawLicense) {
    this.rawLicense = rawLicense;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WidevineProxyResponse)) {
      return false;
    }
    WidevineProxyResponse that = (WidevineProxyResponse) other;
    if (!Intrinsics.areEqual(rawLicense, that.rawLicense)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return rawLicense.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("WidevineProxyResponse(rawLicense=").append(rawLicense).append(')').toString();
  }
}
