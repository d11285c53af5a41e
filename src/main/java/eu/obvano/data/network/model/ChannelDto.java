/*
 * Holds one channel as described by JSON, where each constructor parameter's @Json annotation
 * names its key, and gives it value semantics. equals, hashCode and toString all walk the same
 * sixteen fields in constructor order, and copy builds a new instance from a full set of
 * arguments. The constructor and copy reject null for categoryIds, logo, name and type, which
 * leaves rating as the only nullable reference field.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.obvano.data.model.ChannelType;

/**
 * Marks the class so Moshi uses the generated ChannelDtoJsonAdapter from this package.
 */
@JsonClass(generateAdapter = true)
public final class ChannelDto {
  public final int customerRecordingLength;

  /**
   * The null checks throw before any field is assigned, so a partly filled instance never exists.
   * The list is stored as the very object passed in.
   */
  public ChannelDto(@Json(name = "channels_categories") List<Long> categoryIds, @Json(name = "customers_recording_length") int customerRecordingLength, @Json(name = "bcast") boolean hasBroadcast, @Json(name = "mcast") boolean hasMulticast, @Json(name = "ucast") boolean hasUnicast, @Json(name = "channels_id") long id, @Json(name = "channels_locked") int isLocked, @Json(name = "channels_forced_pin") int isPinProtected, @Json(name = "allowed_recordings") boolean isRecordingAllowed, @Json(name = "channels_logo") String logo, @Json(name = "channels_name") String name, @Json(name = "channels_number") int number, @Json(name = "channels_order") int order, @Json(name = "channels_rating") Integer rating, @Json(name = "channels_recording_length") int recordingLength, @Json(name = "channels_type") ChannelType type) {
    Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
    Intrinsics.checkNotNullParameter(logo, "logo");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(type, "type");
    this.categoryIds = categoryIds;
    this.customerRecordingLength = customerRecordingLength;
    this.hasBroadcast = hasBroadcast;
    this.hasMulticast = hasMulticast;
    this.hasUnicast = hasUnicast;
    this.id = id;
    this.isLocked = isLocked;
    this.isPinProtected = isPinProtected;
    this.isRecordingAllowed = isRecordingAllowed;
    this.logo = logo;
    this.name = name;
    this.number = number;
    this.order = order;
    this.rating = rating;
    this.recordingLength = recordingLength;
    this.type = type;
  }

  /**
   * Every argument must be supplied and nothing is taken from this instance, so copy is the
   * constructor with the same null checks.
   */
  public final ChannelDto copy(@Json(name = "channels_categories") List<Long> categoryIds, @Json(name = "customers_recording_length") int customerRecordingLength, @Json(name = "bcast") boolean hasBroadcast, @Json(name = "mcast") boolean hasMulticast, @Json(name = "ucast") boolean hasUnicast, @Json(name = "channels_id") long id, @Json(name = "channels_locked") int isLocked, @Json(name = "channels_forced_pin") int isPinProtected, @Json(name = "allowed_recordings") boolean isRecordingAllowed, @Json(name = "channels_logo") String logo, @Json(name = "channels_name") String name, @Json(name = "channels_number") int number, @Json(name = "channels_order") int order, @Json(name = "channels_rating") Integer rating, @Json(name = "channels_recording_length") int recordingLength, @Json(name = "channels_type") ChannelType type) {
    Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
    Intrinsics.checkNotNullParameter(logo, "logo");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(type, "type");
    return new ChannelDto(categoryIds, customerRecordingLength, hasBroadcast, hasMulticast, hasUnicast, id, isLocked, isPinProtected, isRecordingAllowed, logo, name, number, order, rating, recordingLength, type);
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once. Otherwise the fields are compared in declaration order,
    // and the first difference returns false.
    if (this != other) {
      if (!(other instanceof ChannelDto)) {
        return false;
      }

      Object object = other;
      ChannelDto channelDto = (ChannelDto) object;
      // areEqual tolerates null on either side. categoryIds are compared with List equals, so two
      // lists with the same ids in the same order match.
      if (!Intrinsics.areEqual(this.categoryIds, channelDto.categoryIds)) {
        return false;
      } else if (this.customerRecordingLength != channelDto.customerRecordingLength) {
        return false;
      } else if (this.hasBroadcast != channelDto.hasBroadcast) {
        return false;
      } else if (this.hasMulticast != channelDto.hasMulticast) {
        return false;
      } else if (this.hasUnicast != channelDto.hasUnicast) {
        return false;
      } else if (this.id != channelDto.id) {
        return false;
      } else if (this.isLocked != channelDto.isLocked) {
        return false;
      } else if (this.isPinProtected != channelDto.isPinProtected) {
        return false;
      } else if (this.isRecordingAllowed != channelDto.isRecordingAllowed) {
        return false;
      } else if (!Intrinsics.areEqual(this.logo, channelDto.logo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, channelDto.name)) {
        return false;
      } else if (this.number != channelDto.number) {
        return false;
      } else if (this.order != channelDto.order) {
        return false;
      } else if (!Intrinsics.areEqual(this.rating, channelDto.rating)) {
        return false;
      } else if (this.recordingLength != channelDto.recordingLength) {
        return false;
      } else {
        // type is compared by reference with ==.
        return this.type == channelDto.type;
      }
    }
    return true;
  }

  public final List<Long> categoryIds;

  public final boolean hasBroadcast;

  public final boolean hasMulticast;

  public final boolean hasUnicast;

  public final long id;

  /**
   * isLocked and isPinProtected are ints kept exactly as given, so for example 1 and 2 are
   * different values for equals and hashCode.
   */
  public final int isLocked;

  public final int isPinProtected;

  public final boolean isRecordingAllowed;

  public final String logo;

  public final String name;

  public final int number;

  public final int order;

  /**
   * This is the only nullable reference field; hashCode maps null to 0.
   */
  public final Integer rating;

  public final int recordingLength;

  public final ChannelType type;

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field, so field order affects
    // the result, and booleans add 1 or 0.
    int result = categoryIds.hashCode() * 31 + customerRecordingLength;
    result = result * 31 + (hasBroadcast ? 1 : 0);
    result = result * 31 + (hasMulticast ? 1 : 0);
    result = result * 31 + (hasUnicast ? 1 : 0);
    // Folds the 64-bit id into 32 bits. An id of 5 gives 5, and an id of 4294967296 (2^32) gives
    // 1, because 2^32 ^ 1 truncated to int is 1.
    result = result * 31 + (int)(id ^ id >>> 32);
    result = result * 31 + isLocked;
    result = result * 31 + isPinProtected;
    result = result * 31 + (isRecordingAllowed ? 1 : 0);
    // These two lines regroup the same 31 chain: logo is added to result * 31, and the product
    // with 31 starts the name step on the next line.
    result = (logo.hashCode() + result * 31) * 31;
    result = (name.hashCode() + result) * 31 + number;
    result = result * 31 + order;
    result = result * 31 + (rating == null ? 0 : rating.hashCode());
    result = result * 31 + recordingLength;
    result = result * 31 + type.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Produces text such as "ChannelDto(categoryIds=[1, 2], customerRecordingLength=0, ...)", with
    // fields in declaration order.
    return new StringBuilder("ChannelDto(categoryIds=").append(categoryIds).append(", customerRecordingLength=")
        .append(customerRecordingLength).append(", hasBroadcast=").append(hasBroadcast).append(", hasMulticast=")
        .append(hasMulticast).append(", hasUnicast=").append(hasUnicast).append(", id=").append(id)
        .append(", isLocked=").append(isLocked).append(", isPinProtected=").append(isPinProtected)
        .append(", isRecordingAllowed=").append(isRecordingAllowed).append(", logo=").append(logo)
        .append(", name=").append(name).append(", number=").append(number).append(", order=").append(order)
        .append(", rating=").append(rating).append(", recordingLength=").append(recordingLength)
        .append(", type=").append(type).append(')').toString();
  }
}
