/*
 * Converts between a JSON object describing a video-on-demand item and a VodDto. fromJson reads
 * keys in any order and records in a bit mask which optional keys were present. When every
 * optional key appeared, it calls the constructor directly. Otherwise it calls a cached reflective
 * constructor that also receives the mask, so absent properties get their defaults. Four
 * properties (duration, id, locked and name) have no mask bit and must appear with a non-null
 * value. toJson always writes all 20 keys in options order.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VodDtoJsonAdapter extends JsonAdapter<VodDto> {
  /**
   * A key's position in this table is both its case number in fromJson and the mask bit that case
   * clears: key i maps to bit 1 << i. Reordering keys would break the mask constant checked after
   * the loop.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<List<PersonDto>> personListAdapter;

  public final JsonAdapter<Long> nullableLongAdapter;

  public final JsonAdapter<String> nullableStringAdapter;

  public final JsonAdapter<Integer> intAdapter;

  public final JsonAdapter<Integer> nullableIntAdapter;

  public final JsonAdapter<List<GenreDto>> genreListAdapter;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<Float> nullableFloatAdapter;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<Date> nullableDateAdapter;

  /**
   * Holds the reflective constructor, filled the first time a read lacks an optional key. Because
   * the field is volatile, a stored reference is visible to other threads; two threads that race
   * here both look the constructor up and store the same result.
   */
  public volatile Constructor<VodDto> constructorRef;

  public VodDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("vods_actors", "vods_categories_id", "categories_name", "vods_description", "vods_directors", "vods_duration", "vods_episode", "follow", "genres", "vods_id", "vods_image", "vods_image_height", "vods_image_width", "vods_imdb_id", "vods_imdb_rating", "vods_locked", "vods_name", "vods_rating", "vods_released", "vods_season");
    // Types.newParameterizedType builds List<PersonDto>, so Moshi returns a list adapter that
    // hands each element to the PersonDto adapter. actors and directors share this adapter.
    this.personListAdapter = moshi.<List<PersonDto>>adapter(Types.newParameterizedType(List.class, PersonDto.class), EmptySet.INSTANCE, "actors");
    this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "categoryId");
    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "categoryName");
    // Integer.TYPE requests the primitive int adapter, which is used for the required duration and
    // locked values.
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "duration");
    this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "episode");
    this.genreListAdapter = moshi.<List<GenreDto>>adapter(Types.newParameterizedType(List.class, GenreDto.class), EmptySet.INSTANCE, "genres");
    this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
    this.nullableFloatAdapter = moshi.adapter(Float.class, EmptySet.INSTANCE, "imdbRating");
    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    this.nullableDateAdapter = moshi.adapter(Date.class, EmptySet.INSTANCE, "released");
  }

  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(VodDto)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(VodDto)";
  }

  @Override
  public VodDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // -1 has all 32 bits set. Each optional key that is read clears its bit, so a bit still set
    // afterwards means that key was absent from the JSON.
    int mask = -1;
    reader.beginObject();
    List<PersonDto> actors = null;
    Long categoryId = null;
    String categoryName = null;
    String description = null;
    List<PersonDto> directors = null;
    Integer duration = null;
    Integer episode = null;
    Integer follow = null;
    List<GenreDto> genres = null;
    Long id = null;
    String image = null;
    Integer imageHeight = null;
    Integer imageWidth = null;
    String imdbId = null;
    Float imdbRating = null;
    Integer locked = null;
    String name = null;
    Integer rating = null;
    Date released = null;
    Integer season = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          actors = this.personListAdapter.fromJson(reader);
          // The bit is cleared even when the value is JSON null, so the mask records whether the
          // key was present, not whether its value is non-null.
          mask &= ~0x01;
          break;
        case 1:
          categoryId = this.nullableLongAdapter.fromJson(reader);
          mask &= ~0x02;
          break;
        case 2:
          categoryName = this.nullableStringAdapter.fromJson(reader);
          mask &= ~0x04;
          break;
        case 3:
          description = this.nullableStringAdapter.fromJson(reader);
          mask &= ~0x08;
          break;
        case 4:
          directors = this.personListAdapter.fromJson(reader);
          mask &= ~0x10;
          break;
        case 5:
          // Required keys clear no bit. A present null fails here, while an absent key is caught
          // after the loop.
          duration = this.intAdapter.fromJson(reader);
          if (duration == null) {
            throw Util.unexpectedNull("duration", "vods_duration", reader);
          }
          break;
        case 6:
          episode = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x40;
          break;
        case 7:
          follow = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x80;
          break;
        case 8:
          genres = this.genreListAdapter.fromJson(reader);
          mask &= ~0x100;
          break;
        case 9:
          id = this.longAdapter.fromJson(reader);
          if (id == null) {
            throw Util.unexpectedNull("id", "vods_id", reader);
          }
          break;
        case 10:
          image = this.nullableStringAdapter.fromJson(reader);
          mask &= ~0x400;
          break;
        case 11:
          imageHeight = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x800;
          break;
        case 12:
          imageWidth = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x1000;
          break;
        case 13:
          imdbId = this.nullableStringAdapter.fromJson(reader);
          mask &= ~0x2000;
          break;
        case 14:
          imdbRating = this.nullableFloatAdapter.fromJson(reader);
          mask &= ~0x4000;
          break;
        case 15:
          locked = this.intAdapter.fromJson(reader);
          if (locked == null) {
            throw Util.unexpectedNull("locked", "vods_locked", reader);
          }
          break;
        case 16:
          name = this.stringAdapter.fromJson(reader);
          if (name == null) {
            throw Util.unexpectedNull("name", "vods_name", reader);
          }
          break;
        case 17:
          rating = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x20000;
          break;
        case 18:
          released = this.nullableDateAdapter.fromJson(reader);
          mask &= ~0x40000;
          break;
        case 19:
          season = this.nullableIntAdapter.fromJson(reader);
          mask &= ~0x80000;
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // -949728 is -1 with the 16 optional bits cleared: bits 0-4, 6-8, 10-14 and 17-19 add up to
    // 949727. Equality therefore means every optional key was present, and no defaults are needed.
    if (mask == -949728) {
      if (duration == null) {
        throw Util.missingProperty("duration", "vods_duration", reader);
      }
      int durationValue = duration.intValue();
      if (id == null) {
        throw Util.missingProperty("id", "vods_id", reader);
      }
      long idValue = id.longValue();
      if (locked == null) {
        throw Util.missingProperty("locked", "vods_locked", reader);
      }
      int lockedValue = locked.intValue();
      if (name == null) {
        throw Util.missingProperty("name", "vods_name", reader);
      }
      // Every value is passed as read, and this path uses no reflection.
      return new VodDto(actors, categoryId, categoryName, description, directors, durationValue, episode, follow, genres, idValue, image, imageHeight, imageWidth, imdbId, imdbRating, lockedValue, name, rating, released, season);
    }
    // Reflection exceptions are rethrown unchanged as unchecked throwables
    try {
      // The volatile field is read once into a local. When it is null, the constructor is looked
      // up below and stored for later calls.
      Constructor<VodDto> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // The parameter list is the 20 property types, then an int for the mask, then the marker
        // type. Kotlin's default-argument constructor treats that int as a bitmask of the
        // parameters to replace with their defaults.
        localConstructor = VodDto.class.getDeclaredConstructor(List.class, Long.class, String.class, String.class, List.class, Integer.TYPE, Integer.class, Integer.class, List.class, Long.TYPE, String.class, Integer.class, Integer.class, String.class, Float.class, Integer.TYPE, String.class, Integer.class, Date.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "VodDto::class.java.getDeclaredConstructor(List::class.java, Long::class.javaObjectType,\n          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,\n          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,\n          Long::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,\n          Int::class.javaObjectType, String::class.java, Float::class.javaObjectType,\n          Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,\n          Date::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
      }
      Constructor<VodDto> constructor = localConstructor;
      // There are 22 slots: twenty property values, the mask at index 20 and the marker at index
      // 21, matching the parameter list above.
      Object[] objects = new Object[22];
      objects[0] = actors;
      objects[1] = categoryId;
      objects[2] = categoryName;
      objects[3] = description;
      objects[4] = directors;
      // Required keys are checked here too, because this path runs whenever any optional key is
      // missing, even if a required key is missing as well.
      if (duration == null) {
        throw Util.missingProperty("duration", "vods_duration", reader);
      }
      objects[5] = Integer.valueOf(duration.intValue());
      objects[6] = episode;
      objects[7] = follow;
      objects[8] = genres;
      if (id == null) {
        throw Util.missingProperty("id", "vods_id", reader);
      }
      objects[9] = Long.valueOf(id.longValue());
      objects[10] = image;
      objects[11] = imageHeight;
      objects[12] = imageWidth;
      objects[13] = imdbId;
      objects[14] = imdbRating;
      if (locked == null) {
        throw Util.missingProperty("locked", "vods_locked", reader);
      }
      objects[15] = Integer.valueOf(locked.intValue());
      if (name == null) {
        throw Util.missingProperty("name", "vods_name", reader);
      }
      objects[16] = name;
      objects[17] = rating;
      objects[18] = released;
      objects[19] = season;
      // For example, JSON with every key except vods_season leaves bit 19 set. The mask is then
      // -949728 + 0x80000 = -425440, and only season takes its default.
      objects[20] = Integer.valueOf(mask);
      // The marker argument is always null; it only gives this constructor a distinct signature.
      objects[21] = null;
      VodDto vodDto = constructor.newInstance(objects);
      Intrinsics.checkNotNullExpressionValue(vodDto, "localConstructor.newInstance(\n          actors,\n          categoryId,\n          categoryName,\n          description,\n          directors,\n          duration ?: throw Util.missingProperty(\"duration\", \"vods_duration\", reader),\n          episode,\n          follow,\n          genres,\n          id ?: throw Util.missingProperty(\"id\", \"vods_id\", reader),\n          image,\n          imageHeight,\n          imageWidth,\n          imdbId,\n          imdbRating,\n          locked ?: throw Util.missingProperty(\"locked\", \"vods_locked\", reader),\n          name ?: throw Util.missingProperty(\"name\", \"vods_name\", reader),\n          rating,\n          released,\n          season,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
      return vodDto;
    } catch (Throwable thrown) {
      // Errors thrown by missingProperty inside the try also pass through here and leave
      // unchanged.
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, VodDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DTO fails at once with NullPointerException; a caller that must write null has to
    // wrap this adapter with nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("vods_actors");
    this.personListAdapter.toJson(writer, value_.getActors());
    writer.name("vods_categories_id");
    this.nullableLongAdapter.toJson(writer, value_.getCategoryId());
    writer.name("categories_name");
    this.nullableStringAdapter.toJson(writer, value_.getCategoryName());
    writer.name("vods_description");
    this.nullableStringAdapter.toJson(writer, value_.getDescription());
    writer.name("vods_directors");
    this.personListAdapter.toJson(writer, value_.getDirectors());
    writer.name("vods_duration");
    // The primitive int from getDuration is boxed for the delegate; the same happens for getId and
    // getLocked.
    this.intAdapter.toJson(writer, value_.getDuration()); writer.name("vods_episode");
    this.nullableIntAdapter.toJson(writer, value_.getEpisode());
    writer.name("follow");
    this.nullableIntAdapter.toJson(writer, value_.getFollow());
    writer.name("genres");
    this.genreListAdapter.toJson(writer, value_.getGenres());
    writer.name("vods_id");
    this.longAdapter.toJson(writer, value_.getId()); writer.name("vods_image");
    this.nullableStringAdapter.toJson(writer, value_.getImage());
    writer.name("vods_image_height");
    this.nullableIntAdapter.toJson(writer, value_.getImageHeight());
    writer.name("vods_image_width");
    this.nullableIntAdapter.toJson(writer, value_.getImageWidth());
    writer.name("vods_imdb_id");
    this.nullableStringAdapter.toJson(writer, value_.getImdbId());
    writer.name("vods_imdb_rating");
    this.nullableFloatAdapter.toJson(writer, value_.getImdbRating());
    writer.name("vods_locked");
    this.intAdapter.toJson(writer, value_.getLocked()); writer.name("vods_name");
    this.stringAdapter.toJson(writer, value_.getName());
    writer.name("vods_rating");
    this.nullableIntAdapter.toJson(writer, value_.getRating());
    writer.name("vods_released");
    this.nullableDateAdapter.toJson(writer, value_.getReleased());
    writer.name("vods_season");
    this.nullableIntAdapter.toJson(writer, value_.getSeason());
    writer.endObject();
  }

  /**
   * The cast to the type parameter T is erased, so the throwable leaves unwrapped whether it is
   * checked or not. The method never returns normally. Its RuntimeException return type only lets
   * callers write throw rethrowUnchecked(...) as a statement that ends the block.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
