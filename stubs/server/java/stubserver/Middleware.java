/*
 * Stand-in server (see StubServer): the middleware that every api/*Api but DeviceApi and ProxyApi
 * talks to. Bodies are model/MwBody ({data:{...}}); headers are utils/RequestHeaders'
 * (Authorization: Bearer <customers token>, base64 profilesId).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Middleware {

    private static final long HOUR = 3_600_000L;

    private Middleware() {
    }

    /** The customer whose token the Authorization header carries. */
    static Tenant.Account customer(Tenant tenant, String authorization) {
        Tenant.Account account = authorization != null && authorization.startsWith("Bearer ")
                ? tenant.byToken(authorization.substring(7)) : null;
        if (account == null) {
            throw new Failure(Failure.MW_UNKNOWN_TOKEN);
        }
        return account;
    }

    /** The answer to a middleware endpoint, or null when there is no such endpoint. */
    static JsonElement answer(Tenant tenant, String endpoint, String authorization, String profileHeader, JsonObject body) {
        Tenant.Account account = customer(tenant, authorization);
        long profileId = account.mainProfile;
        if (profileHeader != null) {
            try {
                profileId = Long.parseLong(new String(Base64.getDecoder().decode(profileHeader), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Failure(Failure.MW_BAD_REQUEST);
            }
            if (tenant.profile(account, profileId) == null) {
                throw new Failure(Failure.MW_BAD_REQUEST);
            }
        }
        JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        long now = System.currentTimeMillis();
        switch (endpoint) {
            case "public/vendor/getData":
                return vendor(tenant, data);
            case "public/edge/getEdges":
                vendor(tenant, data);
                return tenant.data.get("edges");
            case "public/advertHomepage/getAdverts":
                vendor(tenant, data);
                return tenant.data.get("adverts");
            case "public/drm/getDrms":
                return tenant.data.get("drms");
            case "public/epgRating/getAll":
                return tenant.data.get("epg_ratings");
            case "public/profile/getProfiles":
                return account.profiles;
            case "public/channelCategory/getChannelCategories":
                return tenant.data.get("channel_categories");
            case "public/channel/getSubscribedAndLockedChannels": {
                JsonArray channels = new JsonArray();
                for (JsonElement channel : tenant.data.getAsJsonArray("channels")) {
                    if (!data.has("type") || data.get("type").equals(channel.getAsJsonObject().get("channels_type"))) {
                        channels.add(tenant.channelFor(account, channel.getAsJsonObject()));
                    }
                }
                return channels;
            }
            case "public/channel/getData":
                return tenant.channelFor(account, channel(tenant, number(data, "channelsId")));
            case "public/channel/getStartupChannel": {
                vendor(tenant, data);
                long id = tenant.data.get("startup_channel").getAsLong();
                return id == 0 ? new JsonPrimitive(true) : tenant.channelFor(account, channel(tenant, id));
            }
            case "public/channel/getStreamUrl":
                return tvStream(tenant, account, profileId, data, now);
            case "public/epg/getUpdatedEvents":
                return events(tenant, data, now);
            case "public/recording/getRecordingsByCustomer": {
                JsonArray recordings = new JsonArray();
                for (Tenant.Recording recording : account.recordings) {
                    recordings.add(tenant.recordingJson(recording, Epg.MW_DATES, recordings.size() + 1));
                }
                return recordings;
            }
            case "public/recording/addRecording":
                return addRecording(tenant, account, profileId, number(data, "epg_events_id"), now);
            case "public/recording/removeRecording":
                account.recordings.remove(recording(account, number(data, "epg_events_id")));
                return new JsonPrimitive(true);
            case "public/recording/getStreamUrlV2": {
                Tenant.Recording recording = recording(account, number(data, "epg_events_id"));
                if (recording.event.start > now) {
                    throw new Failure(Failure.MW_NOT_AVAILABLE);
                }
                subscribed(tenant, account, "channels", recording.event.channel.get("channels_id").getAsLong());
                return stream(tenant, account, profileId, data, "recording/" + recording.id, "recording/" + recording.id);
            }
            case "public/vodCategory/getVodCategories": {
                JsonArray categories = new JsonArray();
                for (JsonElement category : tenant.data.getAsJsonArray("vod_categories")) {
                    JsonElement parent = category.getAsJsonObject().get("vods_categories_vods_categories_id");
                    if (data.has("vods_categories_id") ? data.get("vods_categories_id").equals(parent) : parent == null) {
                        categories.add(category);
                    }
                }
                return categories;
            }
            case "public/vod/getSubscribedAndLockedVods": {
                JsonArray vods = new JsonArray();
                for (JsonElement vod : tenant.data.getAsJsonArray("vods")) {
                    if (!data.has("vods_categories_id") || data.get("vods_categories_id").equals(vod.getAsJsonObject().get("vods_categories_id"))) {
                        vods.add(tenant.vodFor(account, vod.getAsJsonObject()));
                    }
                }
                return vods;
            }
            case "public/vod/getData":
                return tenant.vodFor(account, vod(tenant, number(data, "vodsId")));
            case "public/vod/getStreamUrlV2": {
                long id = vod(tenant, number(data, "vodsId")).get("vods_id").getAsLong();
                subscribed(tenant, account, "vods", id);
                return stream(tenant, account, profileId, data, "vod/" + id, "vod/" + id);
            }
            case "public/search/search":
                return search(tenant, Csms.text(data, "search"), now);
            case "public/recommendationEngine/getHomepage": {
                JsonArray rows = new JsonArray();
                for (JsonElement row : tenant.data.getAsJsonArray("homepage")) {
                    rows.add(row(tenant, account, row.getAsJsonObject(), now));
                }
                return rows;
            }
            case "public/recommendationEngine/getHomepageRow": {
                JsonObject row = Tenant.find(tenant.data.getAsJsonArray("homepage"), "homepage_layout_id", number(data, "id"));
                if (row == null) {
                    throw new Failure(Failure.MW_NOT_FOUND);
                }
                return row(tenant, account, row, now);
            }
            case "public/recommendationEngine/getSimilarEvents":
                return similarEvents(tenant, number(data, "eventsId"), now);
            case "public/recommendationEngine/getSimilarVods":
                return similarVods(tenant, vod(tenant, number(data, "vodsId")));
            default:
                return null;
        }
    }

    /**
     * Live, or catch-up when a past timestamp (seconds) is given: catch-up plays the archive of
     * the event at that moment ("recording", offset = seconds into the event) and only within the
     * customer's window (customers_recording_length minutes back), as utils/EpgUtils shows Play.
     */
    private static JsonObject tvStream(Tenant tenant, Tenant.Account account, long profileId, JsonObject data, long now) {
        JsonObject channel = channel(tenant, number(data, "channels_id"));
        long channelId = channel.get("channels_id").getAsLong();
        subscribed(tenant, account, "channels", channelId);
        JsonObject stream;
        if (data.has("timestamp") && number(data, "timestamp") * 1000 < now) {
            long time = number(data, "timestamp") * 1000;
            if (time < now - account.recordingLength * 60_000L) {
                throw new Failure(Failure.MW_OUTSIDE_WINDOW);
            }
            Epg.Event event = tenant.epg.at(channel, time);
            stream = stream(tenant, account, profileId, data, "catchup/" + channelId + "/" + event.id, "channel/" + channelId);
            stream.addProperty("type", "recording");
            stream.addProperty("offset", (time - event.start) / 1000);
            stream.addProperty("live", false);
        } else {
            stream = stream(tenant, account, profileId, data, "live/" + channelId, "channel/" + channelId);
            stream.addProperty("type", "live");
            stream.addProperty("offset", 0);
            stream.addProperty("live", true);
        }
        stream.addProperty("allowSeek", true);
        return stream;
    }

    /**
     * A stream on the first edge the device does not avoid, at a URL that names what it plays
     * (path); the DRM proxy then licenses the content ("channel/1", "vod/501", "recording/3") for
     * this customer and profile.
     */
    private static JsonObject stream(Tenant tenant, Tenant.Account account, long profileId, JsonObject data, String path, String content) {
        if (tenant.server.isOutage()) {
            throw new Failure(Failure.MW_NOT_AVAILABLE);
        }
        JsonObject edge = tenant.edge(data.has("nonpreferredEdgesIds") ? data.getAsJsonArray("nonpreferredEdgesIds") : null);
        JsonObject stream = new JsonObject();
        stream.addProperty("url", edge.get("edges_url").getAsString() + path + "/manifest.mpd");
        stream.add("edgesId", edge.get("edges_id"));
        stream.add("allowedTracks", tenant.data.get("allowed_tracks"));
        stream.addProperty("follow", 0);
        tenant.streams.put(account.token + "/" + profileId, content);
        return stream;
    }

    /**
     * Events of the asked channels (all when none) that overlap from..to, or the asked ids. All
     * events were published at start-up, so a sync newer than that gets none.
     */
    private static JsonArray events(Tenant tenant, JsonObject data, long now) {
        JsonArray events = new JsonArray();
        if (data.has("timestamp") && number(data, "timestamp") > 0 && number(data, "timestamp") >= tenant.startedAt / 1000) {
            return events;
        }
        if (data.has("ids")) {
            for (JsonElement id : data.getAsJsonArray("ids")) {
                Epg.Event event = tenant.event(id.getAsLong());
                if (event != null) {
                    events.add(Epg.toJson(event));
                }
            }
            return events;
        }
        long from = data.has("from") ? time(data, "from") : now;
        long to = data.has("to") ? time(data, "to") : from;
        for (JsonElement channel : tenant.data.getAsJsonArray("channels")) {
            if (!data.has("channels") || data.getAsJsonArray("channels").contains(channel.getAsJsonObject().get("channels_id"))) {
                for (Epg.Event event : tenant.epg.between(channel.getAsJsonObject(), from, to)) {
                    events.add(Epg.toJson(event));
                }
            }
        }
        return events;
    }

    /**
     * Records an event when utils/EpgUtils.canRecord would allow it (the channel records, the
     * event started within the customer's and the channel's windows or is still to come) and the
     * quota (customers_recording_length minutes) holds it. Dates as RecordingRepository reads them.
     */
    private static JsonObject addRecording(Tenant tenant, Tenant.Account account, long profileId, long eventId, long now) {
        Epg.Event event = tenant.event(eventId);
        if (event == null) {
            throw new Failure(Failure.MW_NOT_FOUND);
        }
        for (Tenant.Recording recording : account.recordings) {
            if (recording.event.id == eventId) {
                return tenant.recordingJson(recording, Epg.RECORDING_DATES, account.recordings.indexOf(recording) + 1);
            }
        }
        JsonObject channel = event.channel;
        subscribed(tenant, account, "channels", channel.get("channels_id").getAsLong());
        int channelLength = channel.get("channels_recording_length").getAsInt();
        if (!channel.get("allowed_recordings").getAsBoolean() || channelLength <= 0
                || now - account.recordingLength * 60_000L >= event.start || now - channelLength * 60_000L >= event.start) {
            throw new Failure(Failure.MW_RECORDING_NOT_ALLOWED);
        }
        if (tenant.usedMinutes(account) + (event.end - event.start) / 60_000L > account.recordingLength) {
            throw new Failure(Failure.MW_QUOTA_EXCEEDED);
        }
        Tenant.Recording recording = new Tenant.Recording(tenant.newRecordingId(), profileId, event, now);
        account.recordings.add(recording);
        return tenant.recordingJson(recording, Epg.RECORDING_DATES, account.recordings.size());
    }

    /** model/SearchResult: names that contain the query; events once per channel, from now on for a day. */
    private static JsonObject search(Tenant tenant, String query, long now) {
        if (query == null) {
            throw new Failure(Failure.MW_BAD_REQUEST);
        }
        String text = query.toLowerCase(Locale.ROOT);
        JsonArray channels = new JsonArray();
        JsonArray events = new JsonArray();
        JsonArray vods = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonElement channel : tenant.data.getAsJsonArray("channels")) {
            if (matches(channel, "channels_name", text)) {
                channels.add(channelItem(channel.getAsJsonObject()));
            }
            Set<String> titles = new HashSet<>();
            for (Epg.Event event : tenant.epg.between(channel.getAsJsonObject(), now, now + 24 * HOUR)) {
                String title = event.programme.get("title").getAsString();
                if (title.toLowerCase(Locale.ROOT).contains(text) && titles.add(title)) {
                    events.add(eventItem(event));
                }
            }
        }
        for (JsonElement vod : tenant.data.getAsJsonArray("vods")) {
            if (matches(vod, "vods_name", text)) {
                vods.add(vodItem(vod.getAsJsonObject()));
            }
        }
        for (JsonElement category : tenant.data.getAsJsonArray("vod_categories")) {
            if (matches(category, "vods_categories_name", text)) {
                categories.add(category);
            }
        }
        JsonObject result = new JsonObject();
        result.add("channels", channels);
        result.add("events", events);
        result.add("vods", vods);
        result.add("vods_categories", categories);
        return result;
    }

    /**
     * model/HomepageRow with its items, by the row's source: "channels" (the customer's TV
     * channels), "now" (what runs on them now), "primetime" (what runs at 20:30 today), "vods".
     */
    private static JsonObject row(Tenant tenant, Tenant.Account account, JsonObject spec, long now) {
        Calendar primetime = Calendar.getInstance();
        primetime.setTimeInMillis(now);
        primetime.set(Calendar.HOUR_OF_DAY, 20);
        primetime.set(Calendar.MINUTE, 30);
        String source = spec.get("source").getAsString();
        JsonArray items = new JsonArray();
        if (source.equals("vods")) {
            for (JsonElement vod : tenant.data.getAsJsonArray("vods")) {
                items.add(vodItem(vod.getAsJsonObject()));
            }
        }
        if (source.equals("continue")) {
            // What the profile left unfinished: the first VOD, and each channel's programme of an hour ago.
            items.add(vodItem(tenant.data.getAsJsonArray("vods").get(0).getAsJsonObject()));
        }
        for (JsonElement element : tenant.data.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (!"channel".equals(channel.get("channels_type").getAsString())
                    || !tenant.subscribed(account, "channels", channel.get("channels_id").getAsLong())) {
                continue;
            }
            if (source.equals("channels")) {
                items.add(channelItem(channel));
            } else if (source.equals("now")) {
                items.add(eventItem(tenant.epg.at(channel, now)));
            } else if (source.equals("primetime")) {
                items.add(eventItem(tenant.epg.at(channel, primetime.getTimeInMillis())));
            } else if (source.equals("continue")) {
                items.add(eventItem(tenant.epg.at(channel, now - HOUR)));
            }
        }
        JsonObject row = spec.deepCopy();
        row.remove("source");
        row.add("data", items);
        return row;
    }

    /** Other programmes of the same genre in the coming day, one broadcast each. */
    private static JsonArray similarEvents(Tenant tenant, long eventId, long now) {
        Epg.Event event = tenant.event(eventId);
        if (event == null) {
            throw new Failure(Failure.MW_NOT_FOUND);
        }
        Set<String> titles = new HashSet<>();
        titles.add(event.programme.get("title").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement channel : tenant.data.getAsJsonArray("channels")) {
            for (Epg.Event other : tenant.epg.between(channel.getAsJsonObject(), now, now + 24 * HOUR)) {
                if (other.programme.get("genre").equals(event.programme.get("genre"))
                        && titles.add(other.programme.get("title").getAsString())) {
                    items.add(eventItem(other));
                }
            }
        }
        return items;
    }

    /** VODs that share a genre, scored by the share of genres in common. */
    private static JsonArray similarVods(Tenant tenant, JsonObject vod) {
        List<JsonElement> genres = new ArrayList<>();
        for (JsonElement genre : vod.getAsJsonArray("vods_genres")) {
            genres.add(genre.getAsJsonObject().get("vods_genres_id"));
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : tenant.data.getAsJsonArray("vods")) {
            JsonObject other = element.getAsJsonObject();
            int shared = 0;
            for (JsonElement genre : other.getAsJsonArray("vods_genres")) {
                shared += genres.contains(genre.getAsJsonObject().get("vods_genres_id")) ? 1 : 0;
            }
            if (shared > 0 && other != vod) {
                JsonObject item = vodItem(other);
                item.addProperty("score", shared / (float) genres.size());
                items.add(item);
            }
        }
        return items;
    }

    /** model/Recommendation of type "channel". */
    private static JsonObject channelItem(JsonObject channel) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "channel");
        item.add("id", channel.get("channels_id"));
        item.add("title", channel.get("channels_name"));
        item.add("channels_id", channel.get("channels_id"));
        item.add("channels_name", channel.get("channels_name"));
        item.add("channels_logo", channel.get("channels_logo"));
        item.add("image", channel.get("channels_logo"));
        return item;
    }

    /** model/Recommendation of type "tv". */
    private static JsonObject eventItem(Epg.Event event) {
        JsonObject item = channelItem(event.channel);
        item.addProperty("type", "tv");
        item.addProperty("id", event.id);
        item.add("title", event.programme.get("title"));
        item.addProperty("duration", (event.end - event.start) / 1000);
        item.addProperty("start", Epg.format(event.start, Epg.MW_DATES));
        item.addProperty("end", Epg.format(event.end, Epg.MW_DATES));
        item.add("description", event.programme.get("desc"));
        item.add("subtitle", event.programme.get("subtitle"));
        item.add("episode", event.programme.get("episode"));
        item.add("image", event.programme.get("icon"));
        return item;
    }

    /** model/Recommendation of type "vod". */
    private static JsonObject vodItem(JsonObject vod) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "vod");
        item.add("id", vod.get("vods_id"));
        item.add("title", vod.get("vods_name"));
        item.add("duration", vod.get("vods_duration"));
        item.add("description", vod.get("vods_description"));
        item.add("image", vod.get("vods_image"));
        item.add("follow", vod.get("follow"));
        return item;
    }

    private static boolean matches(JsonElement item, String key, String text) {
        return item.getAsJsonObject().get(key).getAsString().toLowerCase(Locale.ROOT).contains(text);
    }

    private static JsonObject vendor(Tenant tenant, JsonObject data) {
        if (number(data, "vendors_id") != tenant.vendor().get("vendors_id").getAsLong()) {
            throw new Failure(Failure.MW_NOT_FOUND);
        }
        return tenant.vendor();
    }

    private static JsonObject channel(Tenant tenant, long id) {
        JsonObject channel = tenant.channel(id);
        if (channel == null) {
            throw new Failure(Failure.MW_NOT_FOUND);
        }
        return channel;
    }

    private static JsonObject vod(Tenant tenant, long id) {
        JsonObject vod = tenant.vod(id);
        if (vod == null) {
            throw new Failure(Failure.MW_NOT_FOUND);
        }
        return vod;
    }

    private static Tenant.Recording recording(Tenant.Account account, long eventId) {
        for (Tenant.Recording recording : account.recordings) {
            if (recording.event.id == eventId) {
                return recording;
            }
        }
        throw new Failure(Failure.MW_NOT_FOUND);
    }

    /** Refuses what none of the customer's packages holds. */
    static void subscribed(Tenant tenant, Tenant.Account account, String kind, long id) {
        if (!tenant.subscribed(account, kind, id)) {
            throw new Failure(Failure.MW_NOT_SUBSCRIBED);
        }
    }

    private static long time(JsonObject data, String key) {
        try {
            return new SimpleDateFormat(Epg.MW_DATES, Locale.US).parse(data.get(key).getAsString()).getTime();
        } catch (ParseException | RuntimeException e) {
            throw new Failure(Failure.MW_BAD_REQUEST);
        }
    }

    private static long number(JsonObject data, String key) {
        try {
            return data.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new Failure(Failure.MW_BAD_REQUEST);
        }
    }
}
