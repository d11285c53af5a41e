/*
 * Stand-in server (see StubServer): one provider's CSMS and middleware data (a tenant of
 * data.json) and what changes while the server runs: accounts, recordings, codes, issued streams.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Tenant {

    static final class Account {
        long id;
        String login;
        String password;
        String email;
        String phone;
        String token;
        JsonArray packages;
        int recordingLength;
        long mainProfile;
        JsonArray profiles;
        boolean confirmed = true;
        String smsCode;
        String passwordCode;
        String pinCode;
        final List<Recording> recordings = new ArrayList<>();
    }

    static final class Recording {
        final long id;
        final long profileId;
        final Epg.Event event;
        final long created;

        Recording(long id, long profileId, Epg.Event event, long created) {
            this.id = id;
            this.profileId = profileId;
            this.event = event;
            this.created = created;
        }
    }

    final StubServer server;
    final JsonObject data;
    final String provider;
    final String prefix;
    final Epg epg;
    /** Every event counts as published when the server started. */
    final long startedAt = System.currentTimeMillis();
    final List<Account> accounts = new ArrayList<>();
    /** What the DRM proxy licenses: the last stream issued, by customer token and profile. */
    final Map<String, String> streams = new HashMap<>();
    private long nextRecordingId = 1;
    private long nextCustomerId;
    private long nextProfileId;

    Tenant(StubServer server, JsonObject data, Epg epg) {
        this.server = server;
        this.data = data;
        this.epg = epg;
        provider = data.get("provider").getAsString();
        prefix = data.get("prefix").getAsString();
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject json = element.getAsJsonObject();
            Account account = new Account();
            account.id = json.get("customers_id").getAsLong();
            account.login = json.get("login").getAsString();
            account.password = json.get("password").getAsString();
            account.email = json.get("email").getAsString();
            account.phone = json.get("phone").getAsString();
            account.token = json.get("token").getAsString();
            account.packages = json.getAsJsonArray("packages");
            account.recordingLength = json.get("recording_length").getAsInt();
            account.mainProfile = json.get("main_profile").getAsLong();
            account.profiles = json.getAsJsonArray("profiles").deepCopy();
            for (JsonElement profile : account.profiles) {
                profile.getAsJsonObject().addProperty("profiles_customers_id", account.id);
                nextProfileId = Math.max(nextProfileId, profile.getAsJsonObject().get("profiles_id").getAsLong());
            }
            for (JsonElement spec : json.getAsJsonArray("recordings")) {
                JsonObject channel = channel(spec.getAsJsonObject().get("channel").getAsLong());
                long time = startedAt - spec.getAsJsonObject().get("hours_ago").getAsLong() * 3_600_000L;
                account.recordings.add(new Recording(nextRecordingId++, account.mainProfile, epg.at(channel, time), startedAt));
            }
            accounts.add(account);
            nextCustomerId = Math.max(nextCustomerId, account.id);
        }
    }

    JsonObject vendor() {
        return data.getAsJsonObject("vendor");
    }

    JsonObject portal() {
        return data.getAsJsonObject("portal");
    }

    Account byToken(String token) {
        for (Account account : accounts) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** The account whose login or e-mail this is. */
    Account byLogin(String login) {
        for (Account account : accounts) {
            if (account.login.equalsIgnoreCase(login) || account.email.equalsIgnoreCase(login)) {
                return account;
            }
        }
        return null;
    }

    Account newAccount(String login, String password, String email, String phone) {
        Account account = new Account();
        account.id = ++nextCustomerId;
        account.login = login;
        account.password = password;
        account.email = email;
        account.phone = phone;
        account.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject defaults = data.getAsJsonObject("new_account");
        account.packages = defaults.getAsJsonArray("packages");
        account.recordingLength = defaults.get("recording_length").getAsInt();
        account.mainProfile = ++nextProfileId;
        account.profiles = new JsonArray();
        accounts.add(account);
        return account;
    }

    long newRecordingId() {
        return nextRecordingId++;
    }

    JsonObject profile(Account account, long profileId) {
        for (JsonElement profile : account.profiles) {
            if (profile.getAsJsonObject().get("profiles_id").getAsLong() == profileId) {
                return profile.getAsJsonObject();
            }
        }
        return null;
    }

    /** The answer of apiLogin and apiLoginWithToken (responses/LoginResponse). */
    JsonObject loginResponse(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("customers_id", account.id);
        json.addProperty("customers_login", account.login);
        json.addProperty("customers_token", account.token);
        json.addProperty("customers_recording_length", account.recordingLength);
        json.addProperty("customers_recording_used", usedMinutes(account));
        json.addProperty("device_motv_profiles_id", account.mainProfile);
        json.add("profiles", account.profiles);
        return json;
    }

    /** Minutes of the customer's recordings. */
    long usedMinutes(Account account) {
        long minutes = 0;
        for (Recording recording : account.recordings) {
            minutes += (recording.event.end - recording.event.start) / 60_000L;
        }
        return minutes;
    }

    JsonObject channel(long id) {
        return find(data.getAsJsonArray("channels"), "channels_id", id);
    }

    JsonObject vod(long id) {
        return find(data.getAsJsonArray("vods"), "vods_id", id);
    }

    /** Whether one of the customer's packages holds this channel or VOD ("channels" or "vods"). */
    boolean subscribed(Account account, String kind, long id) {
        for (JsonElement name : account.packages) {
            JsonArray ids = data.getAsJsonObject("packages").getAsJsonObject(name.getAsString()).getAsJsonArray(kind);
            for (JsonElement element : ids) {
                if (element.getAsLong() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The channel as this customer sees it (model/Channel). */
    JsonObject channelFor(Account account, JsonObject channel) {
        JsonObject json = channel.deepCopy();
        json.remove("programmes");
        json.addProperty("channels_locked", subscribed(account, "channels", channel.get("channels_id").getAsLong()) ? 0 : 1);
        json.addProperty("customers_recording_length", account.recordingLength);
        return json;
    }

    /** The VOD as this customer sees it (model/Vod). */
    JsonObject vodFor(Account account, JsonObject vod) {
        JsonObject json = vod.deepCopy();
        json.addProperty("vods_locked", subscribed(account, "vods", vod.get("vods_id").getAsLong()) ? 0 : 1);
        return json;
    }

    /** The event with this id, or null. */
    Epg.Event event(long id) {
        JsonObject channel = channel(id / Epg.ID_BASE);
        return channel == null || id < 0 ? null : epg.byIndex(channel, id % Epg.ID_BASE);
    }

    /** The recording with this id, whoever's it is, or null. */
    Recording recording(long id) {
        for (Account account : accounts) {
            for (Recording recording : account.recordings) {
                if (recording.id == id) {
                    return recording;
                }
            }
        }
        return null;
    }

    /** model/Recording, with dates in the given pattern. */
    JsonObject recordingJson(Recording recording, String datePattern, int order) {
        Epg.Event event = recording.event;
        JsonObject json = new JsonObject();
        json.addProperty("recordings_id", recording.id);
        json.addProperty("recordings_profiles_id", recording.profileId);
        json.addProperty("epg_events_id", event.id);
        Epg.describe(event, json, datePattern);
        json.add("channels_name", event.channel.get("channels_name"));
        json.add("channels_logo", event.channel.get("channels_logo"));
        json.addProperty("devices_type_allowed", true);
        json.addProperty("playable", event.start <= System.currentTimeMillis());
        json.addProperty("follow", 0);
        json.addProperty("order", order);
        json.addProperty("epg_events_update_time", Epg.format(startedAt, datePattern));
        json.addProperty("recordings_created", Epg.format(recording.created, datePattern));
        return json;
    }

    /** The first edge not on the device's blacklist (or the first edge). */
    JsonObject edge(JsonArray nonpreferred) {
        JsonArray edges = data.getAsJsonArray("edges");
        for (JsonElement edge : edges) {
            boolean avoided = false;
            for (JsonElement id : nonpreferred != null ? nonpreferred : new JsonArray()) {
                avoided |= id.getAsLong() == edge.getAsJsonObject().get("edges_id").getAsLong();
            }
            if (!avoided) {
                return edge.getAsJsonObject();
            }
        }
        return edges.get(0).getAsJsonObject();
    }

    static JsonObject find(JsonArray items, String key, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
