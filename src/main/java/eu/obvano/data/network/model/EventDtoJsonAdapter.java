/*
 * Converts between JSON event objects, keyed by names such as epg_events_title, and EventDto
 * instances in both directions. fromJson walks the object once and matches each key to an index in
 * options. That index picks the local to fill and, for the 17 optional properties, a bit to clear
 * in mask; the five required properties (channelId, end, id, start, title) are instead checked for
 * null. After the object closes, a mask with every optional bit cleared builds EventDto directly,
 * and any other mask goes through a reflectively found constructor kept in cachedConstructor.
 * toJson writes all 22 keys back in the order options lists them, using the delegate adapters the
 * Moshi constructor resolves up front.
 */
package eu.obvano.data.network.model;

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

public final class EventDtoJsonAdapter extends JsonAdapter {
    /**
     * Names are listed in the order whose index selectName returns, so each name's position here
     * must match its case number in fromJson and its mask bit, 1 << index.
     */
    public final JsonReader.Options options;
    /**
     * Delegates are per Java type rather than per property: actorsAdapter serves every nullable
     * String property except title, followAdapter serves every Integer property, and
     * channelIdAdapter serves both channelId and id.
     */
    public final JsonAdapter<String> actorsAdapter;
    /**
     * Boxed Long adapter, for the nullable categoryId, kept apart from the primitive long adapter
     * below.
     */
    public final JsonAdapter<Long> categoryIdAdapter;
    public final JsonAdapter<Long> channelIdAdapter;
    public final JsonAdapter<Date> endAdapter;
    public final JsonAdapter<Integer> followAdapter;
    public final JsonAdapter<Float> imdbRatingAdapter;
    public final JsonAdapter<String> titleAdapter;
    /**
     * Filled on the first fromJson call that needs the defaults path. It is volatile so a
     * constructor stored by one thread is seen by others, but two threads arriving together may
     * each look it up before either stores it.
     */
    public volatile Constructor<EventDto> cachedConstructor;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Fails if the next token is not the start of an object, before any field is read.
            reader.beginObject();
            // Each cleared bit marks an optional property that was present in the JSON
            int mask = -1;
            // Locals start null, so after the loop a null required value means its key never
            // appeared; for optional properties the mask, not null, tells an absent key from an
            // explicit JSON null.
            Long id = null;
            String actors = null;
            Long categoryId = null;
            String categoryName = null;
            Long channelId = null;
            String description = null;
            String directors = null;
            Date end = null;
            String episode = null;
            Integer follow = null;
            String genres = null;
            String image = null;
            Integer imageHeight = null;
            Integer imageWidth = null;
            String imdbId = null;
            Float imdbRating = null;
            String origin = null;
            Integer rating = null;
            String released = null;
            Date start = null;
            String subtitle = null;
            String title = null;
            // A key seen twice simply overwrites the earlier value, since each case assigns
            // without checking.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Keys not listed in options are consumed whole, nested objects or arrays
                    // included, so extra fields in the payload do not stop parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        actors = this.actorsAdapter.fromJson(reader);
                        // The bit cleared is 1 << the option index: index 0 clears 0x1, index 8
                        // (follow) clears 0x100, and index 20 (subtitle) clears 0x100000. It is
                        // cleared even when the JSON value is null, so an explicit null is kept
                        // rather than replaced by a default.
                        mask &= ~0x1;
                        break;
                    case 1:
                        categoryId = this.categoryIdAdapter.fromJson(reader);
                        mask &= ~0x2;
                        break;
                    case 2:
                        categoryName = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x4;
                        break;
                    case 3:
                        channelId = this.channelIdAdapter.fromJson(reader);
                        // Required properties clear no bit. A JSON null here fails at once with
                        // unexpectedNull, while an absent key is only caught after endObject, with
                        // missingProperty.
                        if (channelId == null) {
                            throw Util.unexpectedNull("channelId", "channels_id", reader);
                        }
                        break;
                    case 4:
                        description = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x10;
                        break;
                    case 5:
                        directors = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x20;
                        break;
                    case 6:
                        end = this.endAdapter.fromJson(reader);
                        if (end == null) {
                            throw Util.unexpectedNull("end", "epg_events_end", reader);
                        }
                        break;
                    case 7:
                        episode = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x80;
                        break;
                    case 8:
                        follow = this.followAdapter.fromJson(reader);
                        mask &= ~0x100;
                        break;
                    case 9:
                        genres = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x200;
                        break;
                    case 10:
                        image = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x400;
                        break;
                    case 11:
                        imageHeight = this.followAdapter.fromJson(reader);
                        mask &= ~0x800;
                        break;
                    case 12:
                        imageWidth = this.followAdapter.fromJson(reader);
                        mask &= ~0x1000;
                        break;
                    case 13:
                        imdbId = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x2000;
                        break;
                    case 14:
                        imdbRating = this.imdbRatingAdapter.fromJson(reader);
                        mask &= ~0x4000;
                        break;
                    case 15:
                        id = this.channelIdAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "epg_events_id", reader);
                        }
                        break;
                    case 16:
                        origin = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x10000;
                        break;
                    case 17:
                        rating = this.followAdapter.fromJson(reader);
                        mask &= ~0x20000;
                        break;
                    case 18:
                        released = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x40000;
                        break;
                    case 19:
                        start = this.endAdapter.fromJson(reader);
                        if (start == null) {
                            throw Util.unexpectedNull("start", "epg_events_start", reader);
                        }
                        break;
                    case 20:
                        subtitle = this.actorsAdapter.fromJson(reader);
                        mask &= ~0x100000;
                        break;
                    case 21:
                        title = this.titleAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "epg_events_title", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -1540024 is -1 with the 17 optional bits cleared, since those bits add up to
            // 0x177FB7 (1540023). The required bits 0x8, 0x40, 0x8000, 0x80000 and 0x200000 are
            // never touched, so the test only concerns optional keys. One absent optional key such
            // as follow leaves 0x100 set, giving -1539768, which sends parsing to the else branch.
            EventDto eventDto;
            // All optional properties were present, so the primary constructor can be used
            if (mask == -1540024) {
                // The required checks are repeated after the loop because the loop never sees a
                // key that did not appear; each failure names both the property and its JSON key.
                if (channelId == null) {
                    throw Util.missingProperty("channelId", "channels_id", reader);
                }
                // Unboxed because the primary constructor takes channelId and id as primitive
                // long.
                long channelIdValue = channelId;
                if (end == null) {
                    throw Util.missingProperty("end", "epg_events_end", reader);
                }
                if (id == null) {
                    throw Util.missingProperty("id", "epg_events_id", reader);
                }
                long idValue = id;
                if (start == null) {
                    throw Util.missingProperty("start", "epg_events_start", reader);
                }
                if (title == null) {
                    throw Util.missingProperty("title", "epg_events_title", reader);
                }
                eventDto = new EventDto(actors, categoryId, categoryName, channelIdValue, description, directors, end,
                        episode, follow, genres, image, imageHeight, imageWidth, imdbId, imdbRating, idValue, origin,
                        rating, released, start, subtitle, title);
            } else {
                // Otherwise the synthetic defaults constructor fills in the missing properties using the mask
                Constructor<EventDto> constructor = this.cachedConstructor;
                // Only the first pass through this branch looks the constructor up; later calls
                // reuse the cached one.
                if (constructor == null) {
                    Class<EventDto> cls = EventDto.class;
                    // The 24 parameter types are the 22 properties in declaration order, then the
                    // int mask and the marker type. channelId and id use Long.TYPE because those
                    // parameters are primitive long, and a mismatch in any slot makes
                    // getDeclaredConstructor throw NoSuchMethodException.
                    Class[] clsArr = new Class[24];
                    clsArr[0] = String.class;
                    clsArr[1] = Long.class;
                    clsArr[2] = String.class;
                    clsArr[3] = Long.TYPE;
                    clsArr[4] = String.class;
                    clsArr[5] = String.class;
                    clsArr[6] = Date.class;
                    clsArr[7] = String.class;
                    clsArr[8] = Integer.class;
                    clsArr[9] = String.class;
                    clsArr[10] = String.class;
                    clsArr[11] = Integer.class;
                    clsArr[12] = Integer.class;
                    clsArr[13] = String.class;
                    clsArr[14] = Float.class;
                    clsArr[15] = Long.TYPE;
                    clsArr[16] = String.class;
                    clsArr[17] = Integer.class;
                    clsArr[18] = String.class;
                    clsArr[19] = Date.class;
                    clsArr[20] = String.class;
                    clsArr[21] = String.class;
                    clsArr[22] = Integer.TYPE;
                    clsArr[23] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                    constructor = cls.getDeclaredConstructor(clsArr);
                    this.cachedConstructor = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor,
                            "EventDto::class.java.getDeclaredConstructor(String::class.java,\n          Long::class.javaObjectType, String::class.java, Long::class.javaPrimitiveType,\n          String::class.java, String::class.java, Date::class.java, String::class.java,\n          Int::class.javaObjectType, String::class.java, String::class.java,\n          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,\n          Float::class.javaObjectType, Long::class.javaPrimitiveType, String::class.java,\n          Int::class.javaObjectType, String::class.java, Date::class.java, String::class.java,\n          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
                }
                // Arguments must sit in the same slots as clsArr. Optional values go in as read,
                // null when absent, and the constructor uses the mask in slot 22 to decide which
                // of them to replace with defaults.
                Object[] objArr = new Object[24];
                objArr[0] = actors;
                objArr[1] = categoryId;
                objArr[2] = categoryName;
                if (channelId == null) {
                    throw Util.missingProperty("channelId", "channels_id", reader);
                }
                // Reflection takes boxed arguments and unboxes them itself for the primitive long
                // parameters.
                objArr[3] = Long.valueOf(channelId.longValue());
                objArr[4] = description;
                objArr[5] = directors;
                if (end == null) {
                    throw Util.missingProperty("end", "epg_events_end", reader);
                }
                objArr[6] = end;
                objArr[7] = episode;
                objArr[8] = follow;
                objArr[9] = genres;
                objArr[10] = image;
                objArr[11] = imageHeight;
                objArr[12] = imageWidth;
                objArr[13] = imdbId;
                objArr[14] = imdbRating;
                if (id == null) {
                    throw Util.missingProperty("id", "epg_events_id", reader);
                }
                objArr[15] = Long.valueOf(id.longValue());
                objArr[16] = origin;
                objArr[17] = rating;
                objArr[18] = released;
                if (start == null) {
                    throw Util.missingProperty("start", "epg_events_start", reader);
                }
                objArr[19] = start;
                objArr[20] = subtitle;
                if (title == null) {
                    throw Util.missingProperty("title", "epg_events_title", reader);
                }
                objArr[21] = title;
                // The mask exactly as the loop left it, for example -1539768 when only follow was
                // missing.
                objArr[22] = Integer.valueOf(mask);
                // The marker parameter carries no value, so null fills its slot.
                objArr[23] = null;
                // newInstance wraps any exception thrown inside the EventDto constructor in
                // InvocationTargetException, which the outer catch passes on unchanged.
                Object obj = constructor.newInstance(objArr);
                Intrinsics.checkNotNullExpressionValue(obj, "localConstructor.newInstance(\n          actors,\n          categoryId,\n          categoryName,\n          channelId ?: throw Util.missingProperty(\"channelId\", \"channels_id\", reader),\n          description,\n          directors,\n          end ?: throw Util.missingProperty(\"end\", \"epg_events_end\", reader),\n          episode,\n          follow,\n          genres,\n          image,\n          imageHeight,\n          imageWidth,\n          imdbId,\n          imdbRating,\n          id ?: throw Util.missingProperty(\"id\", \"epg_events_id\", reader),\n          origin,\n          rating,\n          released,\n          start ?: throw Util.missingProperty(\"start\", \"epg_events_start\", reader),\n          subtitle,\n          title ?: throw Util.missingProperty(\"title\", \"epg_events_title\", reader),\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                eventDto = (EventDto) obj;
            }
            return eventDto;
        } catch (Throwable thrown) {
            // Rethrowing the caught object itself keeps its original type, so a JsonDataException
            // from a null or missing required key, or an IOException from the reader, reaches the
            // caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }
    
    public EventDtoJsonAdapter(Moshi moshi) {
        // Delegates are looked up once here and reused on every call. The empty set asks for
        // adapters without qualifier annotations, and the last argument names the property in
        // lookup error messages.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("epg_events_actors", "epg_events_categories_id", "epg_events_serie_name", "channels_id", "epg_events_desc", "epg_events_director", "epg_events_end", "epg_events_episode_num", "follow", "epg_events_categories", "epg_events_icon", "epg_events_icon_height", "epg_events_icon_width", "epg_events_imdb_id", "epg_events_imdb_rating", "epg_events_id", "epg_events_origin", "epg_events_rating", "epg_events_released", "epg_events_start", "epg_events_subtitle", "epg_events_title");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.actorsAdapter = moshi.adapter(String.class, emptySet, "actors");
        this.categoryIdAdapter = moshi.adapter(Long.class, emptySet, "categoryId");
        // Long.TYPE requests the primitive long adapter, which both channelId and id go through.
        this.channelIdAdapter = moshi.adapter(Long.TYPE, emptySet, "channelId");
        this.endAdapter = moshi.adapter(Date.class, emptySet, "end");
        this.followAdapter = moshi.adapter(Integer.class, emptySet, "follow");
        this.imdbRatingAdapter = moshi.adapter(Float.class, emptySet, "imdbRating");
        this.titleAdapter = moshi.adapter(String.class, emptySet, "title");
    }
    
    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // A value of any other class fails this cast with ClassCastException before anything is
        // written.
        EventDto eventDto = (EventDto) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Checked before beginObject, so a null value throws without leaving a half-written object
        // in the writer.
        Objects.requireNonNull(eventDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Every key is named for every value, in options order, and nullable properties are handed
        // to their delegate even when null; whether a null is then emitted is left to the writer.
        jsonWriter.name("epg_events_actors");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getActors());
        jsonWriter.name("epg_events_categories_id");
        this.categoryIdAdapter.toJson(jsonWriter, eventDto.getCategoryId());
        jsonWriter.name("epg_events_serie_name");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getCategoryName());
        jsonWriter.name("channels_id");
        // getChannelId and getId are boxed here so they can pass through the shared long adapter.
        this.channelIdAdapter.toJson(jsonWriter, eventDto.getChannelId()); jsonWriter.name("epg_events_desc");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getDescription());
        jsonWriter.name("epg_events_director");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getDirectors());
        jsonWriter.name("epg_events_end");
        this.endAdapter.toJson(jsonWriter, eventDto.getEnd());
        jsonWriter.name("epg_events_episode_num");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getEpisode());
        jsonWriter.name("follow");
        this.followAdapter.toJson(jsonWriter, eventDto.getFollow());
        jsonWriter.name("epg_events_categories");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getGenres());
        jsonWriter.name("epg_events_icon");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getImage());
        jsonWriter.name("epg_events_icon_height");
        this.followAdapter.toJson(jsonWriter, eventDto.getImageHeight());
        jsonWriter.name("epg_events_icon_width");
        this.followAdapter.toJson(jsonWriter, eventDto.getImageWidth());
        jsonWriter.name("epg_events_imdb_id");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getImdbId());
        jsonWriter.name("epg_events_imdb_rating");
        this.imdbRatingAdapter.toJson(jsonWriter, eventDto.getImdbRating());
        jsonWriter.name("epg_events_id");
        this.channelIdAdapter.toJson(jsonWriter, eventDto.getId()); jsonWriter.name("epg_events_origin");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getOrigin());
        jsonWriter.name("epg_events_rating");
        this.followAdapter.toJson(jsonWriter, eventDto.getRating());
        jsonWriter.name("epg_events_released");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getReleased());
        jsonWriter.name("epg_events_start");
        this.endAdapter.toJson(jsonWriter, eventDto.getStart());
        jsonWriter.name("epg_events_subtitle");
        this.actorsAdapter.toJson(jsonWriter, eventDto.getSubtitle());
        jsonWriter.name("epg_events_title");
        this.titleAdapter.toJson(jsonWriter, eventDto.getTitle());
        jsonWriter.endObject();
    }
    
    @Override
    public String toString() {
        String result;
        // Produces a fixed label naming the model type, independent of any adapter state.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(");
        builder.append("EventDto");
        builder.append(')');
        result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
