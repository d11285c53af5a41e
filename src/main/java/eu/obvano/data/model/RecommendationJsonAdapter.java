/*
 * Maps Recommendation objects to and from JSON objects with twenty-four snake_case keys such as
 * channels_id, image_width and youtube_id. fromJson reads each recognised key into a local and
 * skips unknown keys. For every optional property found, it clears one bit of mask0. Only id and
 * type are required, and both must be non-null. When every optional key appeared, the
 * Recommendation constructor is called directly. Otherwise a cached reflective constructor
 * receives mask0 and substitutes defaults for the absent properties. toJson writes all twenty-four
 * keys back in the order of the options list.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.ActionType;

public final class RecommendationJsonAdapter extends JsonAdapter<Recommendation> {
  /**
   * Indices 0 to 23 from selectName follow this order and match the case labels in fromJson. Index
   * 12 (id) and index 22 (type) are the required keys.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<ActionType> actionTypeAdapter;

  /**
   * Serves both channels_id and duration, since both are nullable Long values with no qualifier.
   */
  public final JsonAdapter<Long> channelIdAdapter;

  /**
   * Moshi's built-in adapters do not cover java.util.Date, so the Moshi passed in must have one
   * registered; otherwise this lookup throws and the adapter cannot be built.
   */
  public final JsonAdapter<Date> dateAdapter;

  /**
   * Shared by the six nullable Integer properties: follow, image_height, image_width, locked,
   * preferred_offset and rating.
   */
  public final JsonAdapter<Integer> integerAdapter;

  /**
   * Requests the primitive long adapter because the constructor takes id as a primitive long.
   */
  public final JsonAdapter<Long> idAdapter;

  public final JsonAdapter<RecommendationType> typeAdapter;

  /**
   * Looked up on first use, when some optional key is missing. volatile makes the cached reference
   * visible to other threads; if two threads race, the lookup simply repeats.
   */
  public volatile Constructor<Recommendation> constructorRef;

  public RecommendationJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("action", "action_type", "admob_id", "channels_id", "channels_logo",
        "channels_name", "description", "duration", "expiration", "end", "episode", "follow", "id", "image", "image_height",
        "image_width", "locked", "preferred_offset", "rating", "start", "subtitle", "title", "type",
        "youtube_id");
    EmptySet emptySet = EmptySet.INSTANCE;
    this.stringAdapter = moshi.adapter(String.class, emptySet, "action");
    this.actionTypeAdapter = moshi.adapter(ActionType.class, emptySet, "actionType");
    this.channelIdAdapter = moshi.adapter(Long.class, emptySet, "channelId");
    this.dateAdapter = moshi.adapter(Date.class, emptySet, "expiration");
    this.integerAdapter = moshi.adapter(Integer.class, emptySet, "follow");
    this.idAdapter = moshi.adapter(Long.TYPE, emptySet, "id");
    this.typeAdapter = moshi.adapter(RecommendationType.class, emptySet, "type");
  }

  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Recommendation)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(Recommendation)";
  }

  @Override
  public Recommendation fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bit n stands for constructor parameter n, and a set bit means that key was absent. For
      // example, reading action clears bit 0 (& -2), and youtube_id clears bit 23 (& -8388609).
      int mask0 = -1;
      String action = null;
      ActionType actionType = null;
      String adMobAdUnitId = null;
      Long channelId = null;
      String channelLogo = null;
      String channelName = null;
      String description = null;
      Long duration = null;
      Date expiration = null;
      Date end = null;
      String episode = null;
      Integer follow = null;
      Long id = null;
      String image = null;
      Integer imageHeight = null;
      Integer imageWidth = null;
      Integer locked = null;
      Integer preferredOffset = null;
      Integer rating = null;
      Date start = null;
      String subtitle = null;
      String title = null;
      RecommendationType type = null;
      String youTubeId = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Keys not in options are skipped together with their values, so unknown fields do not
          // make parsing fail.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A JSON null is stored as null and still clears the bit, so an explicit null replaces
            // the default.
            action = this.stringAdapter.fromJson(reader);
            mask0 &= -2;
            break;
          case 1:
            actionType = this.actionTypeAdapter.fromJson(reader);
            mask0 &= -3;
            break;
          case 2:
            adMobAdUnitId = this.stringAdapter.fromJson(reader);
            mask0 &= -5;
            break;
          case 3:
            channelId = this.channelIdAdapter.fromJson(reader);
            mask0 &= -9;
            break;
          case 4:
            channelLogo = this.stringAdapter.fromJson(reader);
            mask0 &= -17;
            break;
          case 5:
            channelName = this.stringAdapter.fromJson(reader);
            mask0 &= -33;
            break;
          case 6:
            description = this.stringAdapter.fromJson(reader);
            mask0 &= -65;
            break;
          case 7:
            duration = this.channelIdAdapter.fromJson(reader);
            mask0 &= -129;
            break;
          case 8:
            expiration = this.dateAdapter.fromJson(reader);
            mask0 &= -257;
            break;
          case 9:
            end = this.dateAdapter.fromJson(reader);
            mask0 &= -513;
            break;
          case 10:
            episode = this.stringAdapter.fromJson(reader);
            mask0 &= -1025;
            break;
          case 11:
            follow = this.integerAdapter.fromJson(reader);
            mask0 &= -2049;
            break;
          case 12:
            // id and type clear no bit. An explicit JSON null fails immediately here, while an
            // absent key is detected only after endObject.
            id = this.idAdapter.fromJson(reader);
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader);
            }
            break;
          case 13:
            image = this.stringAdapter.fromJson(reader);
            mask0 &= -8193;
            break;
          case 14:
            imageHeight = this.integerAdapter.fromJson(reader);
            mask0 &= -16385;
            break;
          case 15:
            imageWidth = this.integerAdapter.fromJson(reader);
            mask0 &= -32769;
            break;
          case 16:
            locked = this.integerAdapter.fromJson(reader);
            mask0 &= -65537;
            break;
          case 17:
            preferredOffset = this.integerAdapter.fromJson(reader);
            mask0 &= -131073;
            break;
          case 18:
            rating = this.integerAdapter.fromJson(reader);
            mask0 &= -262145;
            break;
          case 19:
            start = this.dateAdapter.fromJson(reader);
            mask0 &= -524289;
            break;
          case 20:
            subtitle = this.stringAdapter.fromJson(reader);
            mask0 &= -1048577;
            break;
          case 21:
            title = this.stringAdapter.fromJson(reader);
            mask0 &= -2097153;
            break;
          case 22:
            type = this.typeAdapter.fromJson(reader);
            if (type == null) {
              throw Util.unexpectedNull("type", "type", reader);
            }
            break;
          case 23:
            youTubeId = this.stringAdapter.fromJson(reader);
            mask0 &= -8388609;
            break;
          default:
            break;
        }
      }
      reader.endObject();
      Recommendation recommendation = null;
      // -12578816 is -1 with bits 0 to 23 cleared except bits 12 and 22: -16777216 + 4096 +
      // 4194304. Those two bits belong to id and type, which never clear, so this equality means
      // every optional key was present. A JSON object holding only id and type leaves mask0 at -1
      // and takes the reflective branch.
      if (mask0 == -12578816) {
        // The required checks run after the whole object is consumed, and missingProperty names
        // both the property and its JSON key.
        if (id == null) {
          throw Util.missingProperty("id", "id", reader);
        }
        long longValue = id.longValue();
        if (type == null) {
          throw Util.missingProperty("type", "type", reader);
        }
        recommendation = new Recommendation(action, actionType, adMobAdUnitId, channelId, channelLogo, channelName, description, duration, expiration, end, episode, follow, longValue, image, imageHeight, imageWidth, locked, preferredOffset, rating, start, subtitle, title, type, youTubeId);
      } else {
        // Some optional properties were absent, so the synthetic constructor fills in their defaults.
        Constructor<Recommendation> constructor = this.constructorRef;
        if (constructor == null) {
          Class<Long> longType = Long.TYPE;
          // Must mirror the synthetic default-argument constructor exactly. That means the
          // twenty-four property types with a primitive long at position 12, one int mask, and the
          // marker type. A single int is enough because there are fewer than thirty-two
          // properties. Any difference makes the lookup throw NoSuchMethodException, which leaves
          // through rethrow$.
          constructor = Recommendation.class.getDeclaredConstructor(String.class, ActionType.class, String.class, Long.class, String.class, String.class, String.class, Long.class, Date.class, Date.class, String.class, Integer.class, longType, String.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Date.class, String.class, String.class, RecommendationType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "Recommendation::class.java.getDeclaredConstructor(String::class.java,\n          ActionType::class.java, String::class.java, Long::class.javaObjectType,\n          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,\n          Date::class.java, Date::class.java, String::class.java, Int::class.javaObjectType,\n          Long::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,\n          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,\n          Int::class.javaObjectType, Date::class.java, String::class.java, String::class.java,\n          RecommendationType::class.java, String::class.java, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
        }
        // The twenty-six slots hold the twenty-four properties, then mask0, then the marker. Slot
        // 12 must be a non-null Long so that reflection can unbox it into the primitive parameter.
        Object[] args = new Object[26];
        args[0] = action;
        args[1] = actionType;
        args[2] = adMobAdUnitId;
        args[3] = channelId;
        args[4] = channelLogo;
        args[5] = channelName;
        args[6] = description;
        args[7] = duration;
        args[8] = expiration;
        args[9] = end;
        args[10] = episode;
        args[11] = follow;
        if (id == null) {
          throw Util.missingProperty("id", "id", reader);
        }
        args[12] = Long.valueOf(id.longValue());
        args[13] = image;
        args[14] = imageHeight;
        args[15] = imageWidth;
        args[16] = locked;
        args[17] = preferredOffset;
        args[18] = rating;
        args[19] = start;
        args[20] = subtitle;
        args[21] = title;
        if (type == null) {
          throw Util.missingProperty("type", "type", reader);
        }
        args[22] = type;
        args[23] = youTubeId;
        // For each parameter whose bit is still set, the constructor uses its default and
        // overwrites the null left in that slot. The always-set bits 12 and 22 belong to required
        // parameters, which the code passes explicitly.
        args[24] = Integer.valueOf(mask0);
        // The marker only tells the synthetic signature apart and is passed as null.
        args[25] = null;
        // Failures inside the constructor arrive wrapped in InvocationTargetException. That
        // exception and the other checked reflective exceptions are rethrown unchanged by the
        // catch below.
        Recommendation newInstance = constructor.newInstance(args);
        Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInstance(\n          action,\n          actionType,\n          adMobAdUnitId,\n          channelId,\n          channelLogo,\n          channelName,\n          description,\n          duration,\n          expiration,\n          end,\n          episode,\n          follow,\n          id ?: throw Util.missingProperty(\"id\", \"id\", reader),\n          image,\n          imageHeight,\n          imageWidth,\n          locked,\n          preferredOffset,\n          rating,\n          start,\n          subtitle,\n          title,\n          type ?: throw Util.missingProperty(\"type\", \"type\", reader),\n          youtubeId,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
        recommendation = newInstance;
      }
      return recommendation;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Recommendation recommendation) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(recommendation, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Nullable properties are still handed to their adapters when null. Whether their names are
    // then written depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("action");
    this.stringAdapter.toJson(writer, recommendation.getAction());
    writer.name("action_type");
    this.actionTypeAdapter.toJson(writer, recommendation.getActionType());
    writer.name("admob_id");
    this.stringAdapter.toJson(writer, recommendation.getAdMobAdUnitId());
    writer.name("channels_id");
    this.channelIdAdapter.toJson(writer, recommendation.getChannelId());
    writer.name("channels_logo");
    this.stringAdapter.toJson(writer, recommendation.getChannelLogo());
    writer.name("channels_name");
    this.stringAdapter.toJson(writer, recommendation.getChannelName());
    writer.name("description");
    this.stringAdapter.toJson(writer, recommendation.getDescription());
    writer.name("duration");
    this.channelIdAdapter.toJson(writer, recommendation.getDuration());
    writer.name("expiration");
    this.dateAdapter.toJson(writer, recommendation.getExpiration());
    writer.name("end");
    this.dateAdapter.toJson(writer, recommendation.getEnd());
    writer.name("episode");
    this.stringAdapter.toJson(writer, recommendation.getEpisode());
    writer.name("follow");
    this.integerAdapter.toJson(writer, recommendation.getFollow());
    writer.name("id");
    // id passes through the primitive long adapter. The image name written after it on the same
    // line begins the next key.
    this.idAdapter.toJson(writer, recommendation.getId()); writer.name("image");
    this.stringAdapter.toJson(writer, recommendation.getImage());
    writer.name("image_height");
    this.integerAdapter.toJson(writer, recommendation.getImageHeight());
    writer.name("image_width");
    this.integerAdapter.toJson(writer, recommendation.getImageWidth());
    writer.name("locked");
    this.integerAdapter.toJson(writer, recommendation.getLocked());
    writer.name("preferred_offset");
    this.integerAdapter.toJson(writer, recommendation.getPreferredOffset());
    writer.name("rating");
    this.integerAdapter.toJson(writer, recommendation.getRating());
    writer.name("start");
    this.dateAdapter.toJson(writer, recommendation.getStart());
    writer.name("subtitle");
    this.stringAdapter.toJson(writer, recommendation.getSubtitle());
    writer.name("title");
    this.stringAdapter.toJson(writer, recommendation.getTitle());
    writer.name("type");
    this.typeAdapter.toJson(writer, recommendation.getType());
    writer.name("youtube_id");
    this.stringAdapter.toJson(writer, recommendation.getYoutubeId());
    writer.endObject();
  }

  // Rethrows checked exceptions of the reflective calls without declaring them.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so this cast checks nothing and the throwable propagates with its original
    // type.
    throw (T) thrown;
  }
}
