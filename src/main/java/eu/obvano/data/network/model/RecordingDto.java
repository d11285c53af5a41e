/*
 * Holds one recording entry decoded from JSON. @Json maps each constructor parameter to its key,
 * many of them epg_events_-prefixed, and @JsonClass asks Moshi to generate the adapter. All 26
 * fields are final and set once by the constructor, which rejects a null end, start or title; the
 * other reference fields may be null. copy makes a new instance from a full argument list, with
 * the same checks. equals, hashCode and toString treat the object as a plain value over every
 * field, so two instances with the same data compare and hash the same.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecordingDto {
    public final String actors;
    /**
     * categoryId is a nullable Long, unlike the three primitive long ids, so equals uses areEqual
     * for it and hashCode guards it with 0.
     */
    public final Long categoryId;
    public final String categoryName;
    /**
     * channelId, eventId and recordingId are primitive longs: they can't be null, equals compares
     * them with !=, and hashCode folds each one to an int.
     */
    public final long channelId;
    public final String description;
    public final String directors;
    /**
     * end is one of three fields the constructor requires to be non-null, so hashCode calls
     * end.hashCode() with no guard.
     */
    public final Date end;
    public final String episode;
    public final long eventId;
    /**
     * expiration, unlike end and start, may be null, and it then hashes to 0.
     */
    public final Date expiration;
    /**
     * follow, rating, imageHeight and imageWidth are boxed Integers, so null is allowed and hashes
     * to 0.
     */
    public final Integer follow;
    public final String genres;
    public final long recordingId;
    public final String image;
    public final Integer imageHeight;
    public final Integer imageWidth;
    public final String imdbId;
    /**
     * equals compares this field through Float.equals, so NaN matches NaN while 0.0f and -0.0f
     * differ.
     */
    public final Float imdbRating;
    /**
     * The two flags are primitive booleans, and hashCode adds 1 for true and 0 for false.
     */
    public final boolean isDeviceTypeAllowed;
    public final boolean isPlayable;
    public final String origin;
    public final Integer rating;
    public final String released;
    public final Date start;
    public final String subtitle;
    public final String title;

    /**
     * copy passes its arguments positionally in this same order, so a reorder here must be matched
     * there.
     */
    public RecordingDto(
            @Json(name = "epg_events_actors") String actors,
            @Json(name = "epg_events_categories_id") Long categoryId,
            @Json(name = "epg_events_serie_name") String categoryName,
            @Json(name = "channels_id") long channelId,
            @Json(name = "epg_events_desc") String description,
            @Json(name = "epg_events_director") String directors,
            @Json(name = "epg_events_end") Date end,
            @Json(name = "epg_events_episode_num") String episode,
            @Json(name = "epg_events_id") long eventId,
            @Json(name = "expiration") Date expiration,
            @Json(name = "follow") Integer follow,
            @Json(name = "epg_events_categories") String genres,
            @Json(name = "recordings_id") long recordingId,
            @Json(name = "epg_events_icon") String image,
            @Json(name = "epg_events_icon_height") Integer imageHeight,
            @Json(name = "epg_events_icon_width") Integer imageWidth,
            @Json(name = "epg_events_imdb_id") String imdbId,
            @Json(name = "epg_events_imdb_rating") Float imdbRating,
            @Json(name = "devices_type_allowed") boolean isDeviceTypeAllowed,
            @Json(name = "playable") boolean isPlayable,
            @Json(name = "epg_events_origin") String origin,
            @Json(name = "epg_events_rating") Integer rating,
            @Json(name = "epg_events_released") String released,
            @Json(name = "epg_events_start") Date start,
            @Json(name = "epg_events_subtitle") String subtitle,
            @Json(name = "epg_events_title") String title
    ) {
        // These checks run before any field is set and throw on the first null among end, start
        // and title, in that order.
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(title, "title");
        this.actors = actors;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelId = channelId;
        this.description = description;
        this.directors = directors;
        this.end = end;
        this.episode = episode;
        this.eventId = eventId;
        this.expiration = expiration;
        this.follow = follow;
        this.genres = genres;
        this.recordingId = recordingId;
        this.image = image;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imdbId = imdbId;
        this.imdbRating = imdbRating;
        this.isDeviceTypeAllowed = isDeviceTypeAllowed;
        this.isPlayable = isPlayable;
        this.origin = origin;
        this.rating = rating;
        this.released = released;
        this.start = start;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Every parameter must be passed, because nothing here defaults to this object's values;
     * copying with one change means passing all the other fields back in.
     */
    public final RecordingDto copy(
            @Json(name = "epg_events_actors") String actors,
            @Json(name = "epg_events_categories_id") Long categoryId,
            @Json(name = "epg_events_serie_name") String categoryName,
            @Json(name = "channels_id") long channelId,
            @Json(name = "epg_events_desc") String description,
            @Json(name = "epg_events_director") String directors,
            @Json(name = "epg_events_end") Date end,
            @Json(name = "epg_events_episode_num") String episode,
            @Json(name = "epg_events_id") long eventId,
            @Json(name = "expiration") Date expiration,
            @Json(name = "follow") Integer follow,
            @Json(name = "epg_events_categories") String genres,
            @Json(name = "recordings_id") long recordingId,
            @Json(name = "epg_events_icon") String image,
            @Json(name = "epg_events_icon_height") Integer imageHeight,
            @Json(name = "epg_events_icon_width") Integer imageWidth,
            @Json(name = "epg_events_imdb_id") String imdbId,
            @Json(name = "epg_events_imdb_rating") Float imdbRating,
            @Json(name = "devices_type_allowed") boolean isDeviceTypeAllowed,
            @Json(name = "playable") boolean isPlayable,
            @Json(name = "epg_events_origin") String origin,
            @Json(name = "epg_events_rating") Integer rating,
            @Json(name = "epg_events_released") String released,
            @Json(name = "epg_events_start") Date start,
            @Json(name = "epg_events_subtitle") String subtitle,
            @Json(name = "epg_events_title") String title
    ) {
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(title, "title");
        // Arguments go in declaration order; swapping two arguments of the same type, such as
        // start and end, would still compile and would store each value in the other's field.
        return new RecordingDto(actors, categoryId, categoryName, channelId, description, directors, end, episode, eventId, expiration, follow, genres, recordingId, image, imageHeight, imageWidth, imdbId, imdbRating, isDeviceTypeAllowed, isPlayable, origin, rating, released, start, subtitle, title);
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; areEqual
     * treats two nulls as equal and otherwise calls the first value's equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingDto)) {
            return false;
        }
        RecordingDto recordingDto = (RecordingDto) other;
        if (!Intrinsics.areEqual(this.actors, recordingDto.actors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, recordingDto.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, recordingDto.categoryName)) {
            return false;
        }
        // The primitive ids compare by value, with no boxing.
        if (this.channelId != recordingDto.channelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, recordingDto.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directors, recordingDto.directors)) {
            return false;
        }
        // Date equality compares the millisecond instant, so two Date objects for the same moment
        // match.
        if (!Intrinsics.areEqual(this.end, recordingDto.end)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, recordingDto.episode)) {
            return false;
        }
        if (this.eventId != recordingDto.eventId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiration, recordingDto.expiration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.follow, recordingDto.follow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genres, recordingDto.genres)) {
            return false;
        }
        if (this.recordingId != recordingDto.recordingId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, recordingDto.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageHeight, recordingDto.imageHeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageWidth, recordingDto.imageWidth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imdbId, recordingDto.imdbId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imdbRating, recordingDto.imdbRating)) {
            return false;
        }
        if (this.isDeviceTypeAllowed != recordingDto.isDeviceTypeAllowed) {
            return false;
        }
        if (this.isPlayable != recordingDto.isPlayable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origin, recordingDto.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, recordingDto.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.released, recordingDto.released)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, recordingDto.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, recordingDto.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, recordingDto.title)) {
            return false;
        }
        // Reached only when all 26 fields match.
        return true;
    }

    /**
     * Builds the 31-based polynomial over all 26 fields in declaration order, using 0 for a null
     * nullable field, so equal objects hash alike; reordering these steps changes the hash values
     * but not equality.
     */
    public int hashCode() {
        String str = this.actors;
        // The first field starts the sum with no seed, so a run of leading null fields leaves the
        // running value at 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Long l = this.categoryId;
        int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        String str2 = this.categoryName;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        long channel = this.channelId;
        String str3 = this.description;
        // The shift binds tighter than the xor, so this is channel ^ (channel >>> 32), the same
        // folding Long.hashCode uses. For example, 5 gives 5, while 4294967297 (2^32 + 1) gives
        // 4294967296, whose low 32 bits are 0.
        int hashCode4 = ((hashCode3 + (int) (channel ^ channel >>> 32)) * 31 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.directors;
        // Adds directors and then end; end needs no null guard because the constructor forbids
        // null.
        int endHash = (this.end.hashCode() + (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31) * 31;
        String str5 = this.episode;
        int hashCode5 = (endHash + (str5 == null ? 0 : str5.hashCode())) * 31;
        long event = this.eventId;
        Date date = this.expiration;
        // eventId is folded the same way as channelId before expiration, which may be null, is
        // added.
        int hashCode6 = ((hashCode5 + (int) (event ^ event >>> 32)) * 31 + (date == null ? 0 : date.hashCode())) * 31;
        Integer num = this.follow;
        int hashCode7 = (hashCode6 + (num == null ? 0 : num.hashCode())) * 31;
        String str6 = this.genres;
        int hashCode8 = (hashCode7 + (str6 == null ? 0 : str6.hashCode())) * 31;
        long recording = this.recordingId;
        String str7 = this.image;
        // recordingId is the third long folded this way, and image is added after it.
        int hashCode9 = ((hashCode8 + (int) (recording ^ recording >>> 32)) * 31 + (str7 == null ? 0 : str7.hashCode())) * 31;
        Integer num2 = this.imageHeight;
        int hashCode10 = (hashCode9 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.imageWidth;
        int hashCode11 = (hashCode10 + (num3 == null ? 0 : num3.hashCode())) * 31;
        String str8 = this.imdbId;
        int hashCode12 = (hashCode11 + (str8 == null ? 0 : str8.hashCode())) * 31;
        Float f = this.imdbRating;
        int hashCode13 = (hashCode12 + (f == null ? 0 : f.hashCode())) * 31;
        // Booleans add 1 or 0 rather than Boolean.hashCode's 1231 or 1237; with both flags true,
        // i4 = ((hashCode13 + 1) * 31 + 1) * 31.
        int i = this.isDeviceTypeAllowed ? 1 : 0;
        int i2 = (hashCode13 + i) * 31;
        int i3 = this.isPlayable ? 1 : 0;
        int i4 = (i2 + i3) * 31;
        String str9 = this.origin;
        int hashCode14 = (i4 + (str9 == null ? 0 : str9.hashCode())) * 31;
        Integer num4 = this.rating;
        int hashCode15 = (hashCode14 + (num4 == null ? 0 : num4.hashCode())) * 31;
        String str10 = this.released;
        // start, like end, is hashed without a guard, after released.
        int startHash = (this.start.hashCode() + (hashCode15 + (str10 == null ? 0 : str10.hashCode())) * 31) * 31;
        String str11 = this.subtitle;
        // The last field, title, is added without a trailing multiply, and a null subtitle
        // contributes 0.
        return this.title.hashCode() + (startHash + (str11 != null ? str11.hashCode() : 0)) * 31;
    }

    /**
     * Prints every field in declaration order as name=value, and StringBuilder shows nulls as
     * null.
     */
    public String toString() {
        StringBuilder append = new StringBuilder("RecordingDto(actors=");
        append.append(this.actors);
        append.append(", categoryId=");
        append.append(this.categoryId);
        append.append(", categoryName=");
        append.append(this.categoryName);
        append.append(", channelId=");
        append.append(this.channelId);
        append.append(", description=");
        append.append(this.description);
        append.append(", directors=");
        append.append(this.directors);
        append.append(", end=");
        append.append(this.end);
        append.append(", episode=");
        append.append(this.episode);
        append.append(", eventId=");
        append.append(this.eventId);
        append.append(", expiration=");
        append.append(this.expiration);
        append.append(", follow=");
        append.append(this.follow);
        append.append(", genres=");
        append.append(this.genres);
        // recordingId is printed under the label id, not recordingId.
        append.append(", id=");
        append.append(this.recordingId);
        append.append(", image=");
        append.append(this.image);
        append.append(", imageHeight=");
        append.append(this.imageHeight);
        append.append(", imageWidth=");
        append.append(this.imageWidth);
        append.append(", imdbId=");
        append.append(this.imdbId);
        append.append(", imdbRating=");
        append.append(this.imdbRating);
        append.append(", isDeviceTypeAllowed=");
        append.append(this.isDeviceTypeAllowed);
        append.append(", isPlayable=");
        append.append(this.isPlayable);
        append.append(", origin=");
        append.append(this.origin);
        append.append(", rating=");
        append.append(this.rating);
        append.append(", released=");
        append.append(this.released);
        append.append(", start=");
        append.append(this.start);
        append.append(", subtitle=");
        append.append(this.subtitle);
        append.append(", title=");
        return append.append(this.title).append(')').toString();
    }
}
