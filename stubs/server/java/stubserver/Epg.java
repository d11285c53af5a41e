/*
 * Stand-in server (see StubServer): the middleware's EPG. Each channel's programme list (data.json)
 * repeats from epg_start on, so any moment has a past, current and next event, and an event's id
 * (channel id * ID_BASE + its index since epg_start) never changes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Epg {

    static final long ID_BASE = 1_000_000L;
    /** Dates as the app's Gson reads them (ApiClientManager). */
    static final String MW_DATES = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** Dates of an added recording (repository2/RecordingRepository re-parses it so). */
    static final String RECORDING_DATES = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60_000L;

    /** One broadcast of a programme. */
    static final class Event {
        final JsonObject channel;
        final JsonObject programme;
        final long id;
        final long start;
        final long end;

        Event(JsonObject channel, JsonObject programme, long id, long start, long end) {
            this.channel = channel;
            this.programme = programme;
            this.id = id;
            this.start = start;
            this.end = end;
        }
    }

    private final long epgStart;

    Epg(long epgStart) {
        this.epgStart = epgStart;
    }

    /** The event at the given index since epg_start. */
    Event byIndex(JsonObject channel, long index) {
        JsonArray programmes = channel.getAsJsonArray("programmes");
        int count = programmes.size();
        long cycle = Math.floorDiv(index, count);
        int position = (int) Math.floorMod(index, (long) count);
        long start = epgStart + cycle * cycleLength(programmes);
        for (int i = 0; i < position; i++) {
            start += minutes(programmes.get(i).getAsJsonObject());
        }
        JsonObject programme = programmes.get(position).getAsJsonObject();
        long id = channel.get("channels_id").getAsLong() * ID_BASE + index;
        return new Event(channel, programme, id, start, start + minutes(programme));
    }

    /** The event running on the channel at the given time. */
    Event at(JsonObject channel, long time) {
        JsonArray programmes = channel.getAsJsonArray("programmes");
        long cycleLength = cycleLength(programmes);
        long cycle = Math.floorDiv(time - epgStart, cycleLength);
        long offset = time - epgStart - cycle * cycleLength;
        int position = 0;
        while (offset >= minutes(programmes.get(position).getAsJsonObject())) {
            offset -= minutes(programmes.get(position).getAsJsonObject());
            position++;
        }
        return byIndex(channel, cycle * programmes.size() + position);
    }

    /** The channel's events that overlap from..to (one event when from equals to). */
    List<Event> between(JsonObject channel, long from, long to) {
        List<Event> events = new ArrayList<>();
        Event event = at(channel, from);
        while (event.start <= to) {
            events.add(event);
            event = byIndex(channel, event.id % ID_BASE + 1);
        }
        return events;
    }

    /** The event as public/epg/getUpdatedEvents lists it (model/EpgEvent). */
    static JsonObject toJson(Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("epg_events_id", event.id);
        json.addProperty("epg_events_epg_id", event.channel.get("channels_epg_id").getAsLong());
        describe(event, json, MW_DATES);
        json.addProperty("follow", 0);
        return json;
    }

    /** The event's fields shared by EPG events and recordings. */
    static void describe(Event event, JsonObject json, String datePattern) {
        JsonObject programme = event.programme;
        json.addProperty("channels_id", event.channel.get("channels_id").getAsLong());
        json.addProperty("epg_events_start", format(event.start, datePattern));
        json.addProperty("epg_events_end", format(event.end, datePattern));
        json.add("epg_events_title", programme.get("title"));
        json.add("epg_events_subtitle", programme.get("subtitle"));
        json.add("epg_events_episode_num", programme.get("episode"));
        json.add("epg_events_desc", programme.get("desc"));
        json.add("epg_events_actors", programme.get("actors"));
        json.add("epg_events_director", programme.get("director"));
        json.add("epg_events_icon", programme.get("icon"));
        json.add("epg_events_rating", programme.get("rating"));
    }

    static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (pattern.equals(MW_DATES)) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(time));
    }

    private static long cycleLength(JsonArray programmes) {
        long length = 0;
        for (int i = 0; i < programmes.size(); i++) {
            length += minutes(programmes.get(i).getAsJsonObject());
        }
        return length;
    }

    private static long minutes(JsonObject programme) {
        return programme.get("minutes").getAsLong() * MINUTE;
    }
}
