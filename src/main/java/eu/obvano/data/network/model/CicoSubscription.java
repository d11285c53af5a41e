/*
 * Wraps a single status value of any type, null included, with value equality: equals and hashCode
 * both depend only on status, and toString shows it as "CicoSubscription(status=...)".
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CicoSubscription {
  public final Object status;

  public CicoSubscription(Object status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof CicoSubscription)) {
        return false;
      }

      Object object = other;
      CicoSubscription cicoSubscription = (CicoSubscription) object;
      if (!Intrinsics.areEqual(this.status, cicoSubscription.status)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null status hashes to 0, which agrees with equals treating two null statuses as equal.
    Object status = this.status;
    return status == null ? 0 : status.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("CicoSubscription(status=").append(status).append(')').toString();
  }
}
