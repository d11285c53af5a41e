/*
 * Immutable value holding one non-null token, which the generated adapter maps from the JSON key
 * login_qr_token. Equality, hashing and toString all derive from that single token.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Holds the token carried by a login QR code.
 */
@JsonClass(generateAdapter = true)
public final class QrCodeData {
  public final String token;

  public QrCodeData(@Json(name = "login_qr_token") String token) {
    // A null token is rejected here with an exception, so the field is never null and hashCode can
    // call it directly.
    Intrinsics.checkNotNullParameter(token, "token");
    this.token = token;
  }

  public final QrCodeData copy(@Json(name = "login_qr_token") String token) {
    Intrinsics.checkNotNullParameter(token, "token");
    return new QrCodeData(token);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof QrCodeData)) {
      return false;
    }
    return Intrinsics.areEqual(this.token, ((QrCodeData) obj).token);
  }

  @Override
  public int hashCode() {
    return this.token.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("QrCodeData(token=").append(this.token).append(')').toString();
  }
}
