/*
 * Converts between a JSON object of recording and programme-guide fields and a RecordingDto, in
 * both directions. The constructor fetches one delegate adapter per value type from Moshi once,
 * and every later fromJson and toJson call reuses those delegates. fromJson matches each incoming
 * key against the fixed options table by index and keeps the value in a local. It builds the DTO
 * only after the whole object has been read and the eight required properties have been checked.
 * toJson writes the same 26 keys, always in the order of the options table.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingDtoJsonAdapter extends JsonAdapter<RecordingDto> {
  /**
   * Key table for selectName. A key's position in this list is its case number in fromJson, so
   * inserting or reordering a key means renumbering every case below.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<Long> nullableLongAdapter;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<Date> dateAdapter;

  public final JsonAdapter<Date> nullableDateAdapter;

  public final JsonAdapter<Integer> nullableIntAdapter;

  public final JsonAdapter<Float> nullableFloatAdapter;

  public final JsonAdapter<Boolean> booleanAdapter;

  public final JsonAdapter<String> nullableStringAdapter;

  public RecordingDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // These strings are the wire names, not the DTO property names. For example, index 0 is
    // epg_events_actors, 12 is recordings_id and 25 is epg_events_title.
    this.options = JsonReader.Options.of("epg_events_actors", "epg_events_categories_id",
        "epg_events_serie_name", "channels_id", "epg_events_desc", "epg_events_director",
        "epg_events_end", "epg_events_episode_num", "epg_events_id", "expiration", "follow",
        "epg_events_categories", "recordings_id", "epg_events_icon", "epg_events_icon_height",
        "epg_events_icon_width", "epg_events_imdb_id", "epg_events_imdb_rating",
        "devices_type_allowed", "playable", "epg_events_origin", "epg_events_rating",
        "epg_events_released", "epg_events_start", "epg_events_subtitle", "epg_events_title");
    // EmptySet means no qualifier annotations apply, and the last argument labels the property the
    // delegate is requested for. A delegate requested for one property is reused for every
    // property of the same type, so stringAdapter also reads description, genres and the other
    // text fields.
    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "actors");
    this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "categoryId");
    // Long.TYPE requests the primitive long adapter, which is used for the three required id-like
    // values: channels_id, epg_events_id and recordings_id.
    this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "channelId");
    // dateAdapter and nullableDateAdapter are requested with the same type. The split only decides
    // which keys get a null check in fromJson: start and end do, expiration does not.
    this.dateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "end");
    this.nullableDateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "expiration");
    this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "follow");
    this.nullableFloatAdapter = moshi.adapter(Float.class, EmptySet.INSTANCE, "imdbRating");
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isDeviceTypeAllowed");
    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
  }

  /**
   * Returns a fixed label, and the not-null check on a literal cannot fail.
   */
  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(RecordingDto)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(RecordingDto)";
  }

  @Override
  public RecordingDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The reader must be positioned at the start of an object; a JSON array or primitive makes
    // beginObject throw.
    reader.beginObject();
    // Every local starts null. After the loop, null means the key never appeared, or, for an
    // optional key, that it appeared with a JSON null.
    String actors = null;
    Long categoryId = null;
    String categoryName = null;
    Long channelId = null;
    String description = null;
    String directors = null;
    Date end = null;
    String episodeNum = null;
    Long eventId = null;
    Date expiration = null;
    Integer follow = null;
    String genres = null;
    Long id = null;
    String image = null;
    Integer imageHeight = null;
    Integer imageWidth = null;
    String imdbId = null;
    Float imdbRating = null;
    Boolean isDeviceTypeAllowed = null;
    Boolean isPlayable = null;
    String origin = null;
    Integer rating = null;
    String released = null;
    Date start = null;
    String subtitle = null;
    String title = null;
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, or -1 for any key not in the
      // table.
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown keys are dropped together with their whole value, so extra fields in the
          // payload never make parsing fail.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // Optional values are stored as read, including JSON null. If a key appears twice in one
          // object, the last value wins.
          actors = this.stringAdapter.fromJson(reader);
          continue;
        case 1:
          categoryId = this.nullableLongAdapter.fromJson(reader);
          continue;
        case 2:
          categoryName = this.stringAdapter.fromJson(reader);
          continue;
        case 3:
          // This value is required. A present-but-null channels_id fails here with unexpectedNull,
          // which is a different error from the missingProperty raised after the loop when the key
          // is absent.
          channelId = this.longAdapter.fromJson(reader);
          if (channelId == null) {
            throw Util.unexpectedNull("channelId", "channels_id", reader);
          }
          continue;
        case 4:
          description = this.stringAdapter.fromJson(reader);
          continue;
        case 5:
          directors = this.stringAdapter.fromJson(reader);
          continue;
        case 6:
          end = this.dateAdapter.fromJson(reader);
          if (end == null) {
            throw Util.unexpectedNull("end", "epg_events_end", reader);
          }
          continue;
        case 7:
          episodeNum = this.stringAdapter.fromJson(reader);
          continue;
        case 8:
          eventId = this.longAdapter.fromJson(reader);
          if (eventId == null) {
            throw Util.unexpectedNull("eventId", "epg_events_id", reader);
          }
          continue;
        case 9:
          expiration = this.nullableDateAdapter.fromJson(reader);
          continue;
        case 10:
          follow = this.nullableIntAdapter.fromJson(reader);
          continue;
        case 11:
          genres = this.stringAdapter.fromJson(reader);
          continue;
        case 12:
          id = this.longAdapter.fromJson(reader);
          if (id == null) {
            throw Util.unexpectedNull("id", "recordings_id", reader);
          }
          continue;
        case 13:
          image = this.stringAdapter.fromJson(reader);
          continue;
        case 14:
          imageHeight = this.nullableIntAdapter.fromJson(reader);
          continue;
        case 15:
          imageWidth = this.nullableIntAdapter.fromJson(reader);
          continue;
        case 16:
          imdbId = this.stringAdapter.fromJson(reader);
          continue;
        case 17:
          imdbRating = this.nullableFloatAdapter.fromJson(reader);
          continue;
        case 18:
          // Both devices_type_allowed and playable go through the primitive boolean delegate, and
          // neither may be null.
          isDeviceTypeAllowed = this.booleanAdapter.fromJson(reader);
          if (isDeviceTypeAllowed == null) {
            throw Util.unexpectedNull("isDeviceTypeAllowed", "devices_type_allowed", reader);
          }
          continue;
        case 19:
          isPlayable = this.booleanAdapter.fromJson(reader);
          if (isPlayable == null) {
            throw Util.unexpectedNull("isPlayable", "playable", reader);
          }
          continue;
        case 20:
          origin = this.stringAdapter.fromJson(reader);
          continue;
        case 21:
          rating = this.nullableIntAdapter.fromJson(reader);
          continue;
        case 22:
          released = this.stringAdapter.fromJson(reader);
          continue;
        case 23:
          start = this.dateAdapter.fromJson(reader);
          if (start == null) {
            throw Util.unexpectedNull("start", "epg_events_start", reader);
          }
          continue;
        case 24:
          subtitle = this.stringAdapter.fromJson(reader);
          continue;
        case 25:
          // Read through the nullable delegate, yet the check below still rejects an explicit null
          // title.
          title = this.nullableStringAdapter.fromJson(reader);
          if (title == null) {
            throw Util.unexpectedNull("title", "epg_events_title", reader);
          }
          continue;
        default:
          continue;
      }
    }
    reader.endObject();
    // Each required key that never appeared fails here. The checks run in the order channelId,
    // end, eventId, id, isDeviceTypeAllowed, isPlayable, start, title, so the first missing key in
    // that order is the one reported.
    if (channelId == null) {
      throw Util.missingProperty("channelId", "channels_id", reader);
    }
    // The DTO takes primitive long and boolean for these values, so they are unboxed here.
    // Unboxing a null would throw NullPointerException, which is why each unboxing comes after its
    // check.
    long channelIdValue = channelId.longValue();
    if (end == null) {
      throw Util.missingProperty("end", "epg_events_end", reader);
    }
    if (eventId == null) {
      throw Util.missingProperty("eventId", "epg_events_id", reader);
    }
    long eventIdValue = eventId.longValue();
    if (id == null) {
      throw Util.missingProperty("id", "recordings_id", reader);
    }
    long idValue = id.longValue();
    if (isDeviceTypeAllowed == null) {
      throw Util.missingProperty("isDeviceTypeAllowed", "devices_type_allowed", reader);
    }
    boolean deviceTypeAllowedValue = isDeviceTypeAllowed.booleanValue();
    if (isPlayable == null) {
      throw Util.missingProperty("isPlayable", "playable", reader);
    }
    boolean playableValue = isPlayable.booleanValue();
    if (start == null) {
      throw Util.missingProperty("start", "epg_events_start", reader);
    }
    if (title == null) {
      throw Util.missingProperty("title", "epg_events_title", reader);
    }
    // Arguments follow the DTO constructor's parameter order, with the unboxed required values in
    // their slots. For example, recordings_id from case 12 arrives as the thirteenth argument,
    // idValue.
    return new RecordingDto(actors, categoryId, categoryName, channelIdValue, description, directors, end, episodeNum, eventIdValue, expiration, follow, genres, idValue, image, imageHeight, imageWidth, imdbId, imdbRating, deviceTypeAllowedValue, playableValue, origin, rating, released, start, subtitle, title);
  }

  @Override
  public void toJson(JsonWriter writer, RecordingDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DTO fails at once with NullPointerException; a caller that must write null has to
    // wrap this adapter with nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Every key is written, even when its value is null. Whether a null value actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("epg_events_actors");
    this.stringAdapter.toJson(writer, value_.actors);
    writer.name("epg_events_categories_id");
    this.nullableLongAdapter.toJson(writer, value_.categoryId);
    writer.name("epg_events_serie_name");
    this.stringAdapter.toJson(writer, value_.categoryName);
    writer.name("channels_id");
    // channelId is a primitive and is boxed to Long for the delegate; the same happens for eventId
    // and recordingId below.
    this.longAdapter.toJson(writer, value_.channelId); writer.name("epg_events_desc");
    this.stringAdapter.toJson(writer, value_.description);
    writer.name("epg_events_director");
    this.stringAdapter.toJson(writer, value_.directors);
    writer.name("epg_events_end");
    this.dateAdapter.toJson(writer, value_.end);
    writer.name("epg_events_episode_num");
    this.stringAdapter.toJson(writer, value_.episode);
    writer.name("epg_events_id");
    this.longAdapter.toJson(writer, value_.eventId); writer.name("expiration");
    this.nullableDateAdapter.toJson(writer, value_.expiration);
    writer.name("follow");
    this.nullableIntAdapter.toJson(writer, value_.follow);
    writer.name("epg_events_categories");
    this.stringAdapter.toJson(writer, value_.genres);
    writer.name("recordings_id");
    this.longAdapter.toJson(writer, value_.recordingId); writer.name("epg_events_icon");
    this.stringAdapter.toJson(writer, value_.image);
    writer.name("epg_events_icon_height");
    this.nullableIntAdapter.toJson(writer, value_.imageHeight);
    writer.name("epg_events_icon_width");
    this.nullableIntAdapter.toJson(writer, value_.imageWidth);
    writer.name("epg_events_imdb_id");
    this.stringAdapter.toJson(writer, value_.imdbId);
    writer.name("epg_events_imdb_rating");
    this.nullableFloatAdapter.toJson(writer, value_.imdbRating);
    writer.name("devices_type_allowed");
    this.booleanAdapter.toJson(writer, value_.isDeviceTypeAllowed); writer.name("playable");
    this.booleanAdapter.toJson(writer, value_.isPlayable); writer.name("epg_events_origin");
    this.stringAdapter.toJson(writer, value_.origin);
    writer.name("epg_events_rating");
    this.nullableIntAdapter.toJson(writer, value_.rating);
    writer.name("epg_events_released");
    this.stringAdapter.toJson(writer, value_.released);
    writer.name("epg_events_start");
    this.dateAdapter.toJson(writer, value_.start);
    writer.name("epg_events_subtitle");
    this.stringAdapter.toJson(writer, value_.subtitle);
    writer.name("epg_events_title");
    this.nullableStringAdapter.toJson(writer, value_.title);
    // The key order written here matches options, although fromJson accepts keys in any order.
    writer.endObject();
  }
}
