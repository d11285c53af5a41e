/*
 * Converts between a JSON object and ChannelDto for Moshi. It reads keys in any order and writes
 * them in one fixed order. fromJson collects each known key into a boxed local that stays null
 * until seen. After the object closes, it checks every required property in constructor order and
 * unboxes it. rating is the one property that may be null or absent. toJson writes all sixteen
 * keys from the DTO's fields through shared adapters, which the constructor fetches from Moshi
 * once per value type.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.ChannelType;

public final class ChannelDtoJsonAdapter extends JsonAdapter {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so the list
   * and the switch must change together.
   */
  public final JsonReader.Options options = JsonReader.Options.of("channels_categories",
      "customers_recording_length", "bcast", "mcast", "ucast", "channels_id", "channels_locked",
      "channels_forced_pin", "allowed_recordings", "channels_logo", "channels_name",
      "channels_number", "channels_order", "channels_rating", "channels_recording_length",
      "channels_type");

  /**
   * Reads and writes the categoryIds list as a whole.
   */
  public final JsonAdapter<List<Long>> listLongAdapter;

  /**
   * Shared by the six int properties: customerRecordingLength, isLocked, isPinProtected, number,
   * order and recordingLength.
   */
  public final JsonAdapter<Integer> intAdapter;

  /**
   * Shared by the four boolean properties: hasBroadcast, hasMulticast, hasUnicast and
   * isRecordingAllowed.
   */
  public final JsonAdapter<Boolean> booleanAdapter;

  public final JsonAdapter<Long> longAdapter;

  /**
   * Shared by logo and name.
   */
  public final JsonAdapter<String> stringAdapter;

  /**
   * Used only for rating, and fetched for the boxed Integer class.
   */
  public final JsonAdapter<Integer> nullableIntAdapter;

  public final JsonAdapter<ChannelType> typeAdapter;

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Each local starts as null, meaning not yet seen. Because null doubles as "absent", every
    // required primitive is held boxed and unboxed only after its presence check.
    Integer number = null;
    Boolean isRecordingAllowed = null;
    Integer order = null;
    Integer recordingLength = null;
    Integer isPinProtected = null;
    Integer isLocked = null;
    Long id = null;
    Boolean hasUnicast = null;
    Boolean hasMulticast = null;
    Boolean hasBroadcast = null;
    Integer customerRecordingLength = null;
    List<Long> categoryIds = null;
    String name = null;
    String logo = null;
    Integer rating = null;
    ChannelType type = null;
    reader.beginObject();
    for (;;) {
      if (!reader.hasNext()) {
        break;
      }
      // Unknown keys are skipped along with their values, and a key seen twice keeps its last
      // value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // An explicit null for a required key fails right here with unexpectedNull; an absent
          // key is caught only after the object ends, with missingProperty.
          List<Long> parsedCategoryIds = this.listLongAdapter.fromJson(reader);
          if (parsedCategoryIds == null) {
            throw Util.unexpectedNull("categoryIds", "channels_categories", reader);
          }
          categoryIds = parsedCategoryIds;
          break;
        case 1:
          Integer parsedCustomerRecordingLength = this.intAdapter.fromJson(reader);
          if (parsedCustomerRecordingLength == null) {
            throw Util.unexpectedNull("customerRecordingLength", "customers_recording_length",
                reader);
          }
          customerRecordingLength = parsedCustomerRecordingLength;
          break;
        case 2:
          Boolean parsedHasBroadcast = this.booleanAdapter.fromJson(reader);
          if (parsedHasBroadcast == null) {
            throw Util.unexpectedNull("hasBroadcast", "bcast", reader);
          }
          hasBroadcast = parsedHasBroadcast;
          break;
        case 3:
          Boolean parsedHasMulticast = this.booleanAdapter.fromJson(reader);
          if (parsedHasMulticast == null) {
            throw Util.unexpectedNull("hasMulticast", "mcast", reader);
          }
          hasMulticast = parsedHasMulticast;
          break;
        case 4:
          Boolean parsedHasUnicast = this.booleanAdapter.fromJson(reader);
          if (parsedHasUnicast == null) {
            throw Util.unexpectedNull("hasUnicast", "ucast", reader);
          }
          hasUnicast = parsedHasUnicast;
          break;
        case 5:
          Long parsedId = this.longAdapter.fromJson(reader);
          if (parsedId == null) {
            throw Util.unexpectedNull("id", "channels_id", reader);
          }
          id = parsedId;
          break;
        case 6:
          Integer parsedIsLocked = this.intAdapter.fromJson(reader);
          if (parsedIsLocked == null) {
            throw Util.unexpectedNull("isLocked", "channels_locked", reader);
          }
          isLocked = parsedIsLocked;
          break;
        case 7:
          Integer parsedIsPinProtected = this.intAdapter.fromJson(reader);
          if (parsedIsPinProtected == null) {
            throw Util.unexpectedNull("isPinProtected", "channels_forced_pin", reader);
          }
          isPinProtected = parsedIsPinProtected;
          break;
        case 8:
          Boolean parsedIsRecordingAllowed = this.booleanAdapter.fromJson(reader);
          if (parsedIsRecordingAllowed == null) {
            throw Util.unexpectedNull("isRecordingAllowed", "allowed_recordings", reader);
          }
          isRecordingAllowed = parsedIsRecordingAllowed;
          break;
        case 9:
          String parsedLogo = this.stringAdapter.fromJson(reader);
          if (parsedLogo == null) {
            throw Util.unexpectedNull("logo", "channels_logo", reader);
          }
          logo = parsedLogo;
          break;
        case 10:
          String parsedName = this.stringAdapter.fromJson(reader);
          if (parsedName == null) {
            throw Util.unexpectedNull("name", "channels_name", reader);
          }
          name = parsedName;
          break;
        case 11:
          Integer parsedNumber = this.intAdapter.fromJson(reader);
          if (parsedNumber == null) {
            throw Util.unexpectedNull("number", "channels_number", reader);
          }
          number = parsedNumber;
          break;
        case 12:
          Integer parsedOrder = this.intAdapter.fromJson(reader);
          if (parsedOrder == null) {
            throw Util.unexpectedNull("order", "channels_order", reader);
          }
          order = parsedOrder;
          break;
        case 13:
          // rating is stored with no null check, so a JSON null and an absent key both leave it
          // null.
          Integer parsedRating = this.nullableIntAdapter.fromJson(reader);
          rating = parsedRating;
          break;

        case 14:
          Integer parsedRecordingLength = this.intAdapter.fromJson(reader);
          if (parsedRecordingLength == null) {
            throw Util.unexpectedNull("recordingLength", "channels_recording_length", reader);
          }
          recordingLength = parsedRecordingLength;
          break;
        case 15:
          ChannelType parsedType = this.typeAdapter.fromJson(reader);
          if (parsedType == null) {
            throw Util.unexpectedNull("type", "channels_type", reader);
          }
          type = parsedType;
          break;
        default:
      }
    }
    // The checks run in constructor parameter order, so when several keys are missing, the
    // exception names the first in that order; for example, categoryIds is reported before id.
    reader.endObject();
    if (categoryIds == null)
      throw Util.missingProperty("categoryIds", "channels_categories", reader);

    if (customerRecordingLength == null)
      throw Util.missingProperty("customerRecordingLength", "customers_recording_length",
          reader);

    int customerRecordingLengthValue = customerRecordingLength.intValue();
    if (hasBroadcast == null)
      throw Util.missingProperty("hasBroadcast", "bcast", reader);

    boolean hasBroadcastValue = hasBroadcast.booleanValue();
    if (hasMulticast == null)
      throw Util.missingProperty("hasMulticast", "mcast", reader);

    boolean hasMulticastValue = hasMulticast.booleanValue();
    if (hasUnicast == null)
      throw Util.missingProperty("hasUnicast", "ucast", reader);

    boolean hasUnicastValue = hasUnicast.booleanValue();
    if (id == null)
      throw Util.missingProperty("id", "channels_id", reader);

    long idValue = id.longValue();
    if (isLocked == null)
      throw Util.missingProperty("isLocked", "channels_locked", reader);

    int isLockedValue = isLocked.intValue();
    if (isPinProtected == null)
      throw Util.missingProperty("isPinProtected", "channels_forced_pin", reader);

    int isPinProtectedValue = isPinProtected.intValue();
    if (isRecordingAllowed == null)
      throw Util.missingProperty("isRecordingAllowed", "allowed_recordings", reader);

    boolean isRecordingAllowedValue = isRecordingAllowed.booleanValue();
    if (logo == null)
      throw Util.missingProperty("logo", "channels_logo", reader);

    if (name == null)
      throw Util.missingProperty("name", "channels_name", reader);

    if (number == null)
      throw Util.missingProperty("number", "channels_number", reader);

    int numberValue = number.intValue();
    if (order == null)
      throw Util.missingProperty("order", "channels_order", reader);

    int orderValue = order.intValue();
    if (recordingLength == null)
      throw Util.missingProperty("recordingLength", "channels_recording_length", reader);

    int recordingLengthValue = recordingLength.intValue();
    if (type == null)
      throw Util.missingProperty("type", "channels_type", reader);

    // No defaults constructor is needed, because every property except rating must be present and
    // rating may be passed as null.
    ChannelDto dto = new ChannelDto(categoryIds, customerRecordingLengthValue,
        hasBroadcastValue, hasMulticastValue, hasUnicastValue, idValue, isLockedValue, isPinProtectedValue,
        isRecordingAllowedValue, logo, name, numberValue, orderValue, rating,
        recordingLengthValue, type);
    return dto;
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    ChannelDto value_ = (ChannelDto) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value throws NullPointerException here, so nullable values need this adapter wrapped
    // with nullSafe.
    Objects.requireNonNull(value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Keys go out in the same order as options, and primitive fields are boxed for the shared
    // adapters.
    writer.beginObject();
    writer.name("channels_categories");
    this.listLongAdapter.toJson(writer, value_.categoryIds);
    writer.name("customers_recording_length");
    JsonAdapter<Integer> customerRecordingLengthAdapter = this.intAdapter;
    customerRecordingLengthAdapter.toJson(writer, value_.customerRecordingLength); writer.name("bcast");
    JsonAdapter<Boolean> hasBroadcastAdapter = this.booleanAdapter;
    hasBroadcastAdapter.toJson(writer, value_.hasBroadcast); writer.name("mcast");
    JsonAdapter<Boolean> hasMulticastAdapter = this.booleanAdapter;
    hasMulticastAdapter.toJson(writer, value_.hasMulticast); writer.name("ucast");
    JsonAdapter<Boolean> hasUnicastAdapter = this.booleanAdapter;
    hasUnicastAdapter.toJson(writer, value_.hasUnicast); writer.name("channels_id");
    JsonAdapter<Long> idAdapter = this.longAdapter;
    idAdapter.toJson(writer, value_.id); writer.name("channels_locked");
    JsonAdapter<Integer> isLockedAdapter = this.intAdapter;
    isLockedAdapter.toJson(writer, value_.isLocked); writer.name("channels_forced_pin");
    JsonAdapter<Integer> isPinProtectedAdapter = this.intAdapter;
    isPinProtectedAdapter.toJson(writer, value_.isPinProtected); writer.name("allowed_recordings");
    JsonAdapter<Boolean> isRecordingAllowedAdapter = this.booleanAdapter;
    isRecordingAllowedAdapter.toJson(writer, value_.isRecordingAllowed); writer.name("channels_logo");
    this.stringAdapter.toJson(writer, value_.logo);
    writer.name("channels_name");
    this.stringAdapter.toJson(writer, value_.name);
    writer.name("channels_number");
    JsonAdapter<Integer> numberAdapter = this.intAdapter;
    numberAdapter.toJson(writer, value_.number); writer.name("channels_order");
    JsonAdapter<Integer> orderAdapter = this.intAdapter;
    orderAdapter.toJson(writer, value_.order); writer.name("channels_rating");

    // rating goes through the nullable adapter, so a null rating is handed to the writer rather
    // than rejected.
    this.nullableIntAdapter.toJson(writer, value_.rating);
    writer.name("channels_recording_length");
    JsonAdapter<Integer> recordingLengthAdapter = this.intAdapter;
    recordingLengthAdapter.toJson(writer, value_.recordingLength); writer.name("channels_type");
    this.typeAdapter.toJson(writer, value_.type);
    writer.endObject();
  }

  /**
   * Returns a fixed label naming the target class.
   */
  @Override
  public String toString() {
    String str = "GeneratedJsonAdapter(ChannelDto)";
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  public ChannelDtoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // newParameterizedType builds the List<Long> type, so Moshi supplies a list adapter whose
    // elements go through its Long adapter.
    ParameterizedType categoryIdsType = Types.newParameterizedType(List.class, Long.class);
    EmptySet annotations = EmptySet.INSTANCE;
    String propertyName = "categoryIds";
    JsonAdapter<List<Long>> categoryIdsAdapter = moshi.adapter(categoryIdsType, annotations, propertyName);
    listLongAdapter = categoryIdsAdapter;
    // The primitive int type. The resulting adapter serves all six int properties, although the
    // lookup is labeled with the first of them.
    Class<Integer> intType = Integer.TYPE;
    annotations = EmptySet.INSTANCE;
    propertyName = "customerRecordingLength";
    JsonAdapter<Integer> customerRecordingLengthAdapter = moshi.adapter(intType, annotations, propertyName);
    intAdapter = customerRecordingLengthAdapter;
    Class<Boolean> booleanType = Boolean.TYPE;
    annotations = EmptySet.INSTANCE;
    propertyName = "hasBroadcast";
    JsonAdapter<Boolean> hasBroadcastAdapter = moshi.adapter(booleanType, annotations, propertyName);
    booleanAdapter = hasBroadcastAdapter;
    Class<Long> longType = Long.TYPE;
    annotations = EmptySet.INSTANCE;
    propertyName = "id";
    JsonAdapter<Long> idAdapter = moshi.adapter(longType, annotations, propertyName);
    longAdapter = idAdapter;
    Class<String> stringType = String.class;
    annotations = EmptySet.INSTANCE;
    propertyName = "logo";
    JsonAdapter<String> logoAdapter = moshi.adapter(stringType, annotations, propertyName);
    stringAdapter = logoAdapter;
    // The boxed Integer class is used rather than the primitive type, so this adapter can accept
    // and return null for rating.
    Class<Integer> nullableIntType = Integer.class;
    annotations = EmptySet.INSTANCE;
    propertyName = "rating";
    JsonAdapter<Integer> ratingAdapter = moshi.adapter(nullableIntType, annotations, propertyName);
    nullableIntAdapter = ratingAdapter;
    // Whatever adapter Moshi has for ChannelType decides how channels_type text maps to a value.
    Class<ChannelType> typeClass = ChannelType.class;
    annotations = EmptySet.INSTANCE;
    propertyName = "type";
    JsonAdapter<ChannelType> channelTypeAdapter = moshi.adapter(typeClass, annotations, propertyName);
    typeAdapter = channelTypeAdapter;
  }
}
