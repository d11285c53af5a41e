package eu.obvano.data.model;

import android.support.v4.media.c_2;

import cd.e_2;

import l0.u0_2;

import lg.u_2;

/**
 * Response holding the license string. Its JSON adapter is generated, and when decoded, rawLicense
 * is never null.
 */
@u_2(generateAdapter = true)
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
    if (!e_2.a(rawLicense, that.rawLicense)) {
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
    return u0_2.a(c_2.a("WidevineProxyResponse(rawLicense="), rawLicense, ')');
  }
}
