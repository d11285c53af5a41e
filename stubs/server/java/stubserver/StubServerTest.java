/*
 * Self-test of the stand-in server (see StubServer) over HTTP, without the app: a login, the
 * channel list, an EPG window and a license request.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

public class StubServerTest {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final String PROFILE = Base64.getEncoder().encodeToString("11".getBytes());

    private static int httpStatus;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static JsonObject post(String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(StubServer.BASE_URL + path))
                .header("Content-Type", "application/json")
                .header("profilesId", PROFILE)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        HttpResponse<String> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        httpStatus = response.statusCode();
        return new JsonParser().parse(response.body()).getAsJsonObject();
    }

    private static JsonObject csms(String path, String data) throws Exception {
        return post("/csms/" + path, null, "{\"auth\":{\"token\":\"csms-app-token\"},\"test\":false,\"data\":" + data + "}");
    }

    @Test
    public void loginChannelsEpgAndLicense() throws Exception {
        assertEquals(14001, csms("devices/motv/apiLogin", "{\"login\":\"demo\",\"password\":\"wrong\"}").get("status").getAsInt());
        JsonObject login = csms("devices/motv/apiLogin", "{\"login\":\"demo\",\"password\":\"demo123\"}");
        assertEquals(1, login.get("status").getAsInt());
        String token = login.getAsJsonObject("response").get("customers_token").getAsString();

        JsonArray channels = post("/mw/public/channel/getSubscribedAndLockedChannels", token, "{\"data\":{\"type\":\"channel\"}}")
                .getAsJsonArray("response");
        assertEquals(6, channels.size());
        assertEquals(0, Tenant.find(channels, "channels_id", 1).get("channels_locked").getAsInt());
        assertEquals(1, Tenant.find(channels, "channels_id", 4).get("channels_locked").getAsInt());
        assertEquals(1001, post("/mw/public/channel/getSubscribedAndLockedChannels", "nobody", "{}").get("status").getAsInt());

        long now = System.currentTimeMillis();
        String window = "{\"data\":{\"timestamp\":-300,\"channels\":[1],\"from\":\"" + Epg.format(now - 3_600_000L, Epg.MW_DATES)
                + "\",\"to\":\"" + Epg.format(now + 3_600_000L, Epg.MW_DATES) + "\"}}";
        JsonArray events = post("/mw/public/epg/getUpdatedEvents", token, window).getAsJsonArray("response");
        assertTrue(events.size() >= 2);
        boolean current = false;
        for (JsonElement event : events) {
            JsonObject json = event.getAsJsonObject();
            assertEquals(1, json.get("channels_id").getAsLong());
            current |= json.get("epg_events_start").getAsString().compareTo(Epg.format(now, Epg.MW_DATES)) <= 0
                    && json.get("epg_events_end").getAsString().compareTo(Epg.format(now, Epg.MW_DATES)) > 0;
        }
        assertTrue(current);
        assertEquals(events, post("/mw/public/epg/getUpdatedEvents", token, window).getAsJsonArray("response"));

        JsonObject stream = post("/mw/public/channel/getStreamUrl", token, "{\"data\":{\"channels_id\":1,\"type\":\"dash\"}}");
        assertTrue(stream.getAsJsonObject("response").get("url").getAsString().endsWith("/live/1/manifest.mpd"));
        assertEquals(903, post("/mw/public/channel/getStreamUrl", token, "{\"data\":{\"channels_id\":4}}").get("status").getAsInt());

        String challenge = "{\"profiles_id\":11,\"version\":\"1.6.21\",\"devices_hash\":\"h\",\"rawLicense\":\""
                + Base64.getUrlEncoder().encodeToString("challenge".getBytes()) + "\"}";
        JsonObject license = post("/proxy/", token, challenge);
        assertEquals(200, httpStatus);
        assertNotEquals("", license.get("rawLicense").getAsString());
        JsonObject refused = post("/proxy/", "nobody", challenge);
        assertEquals(418, httpStatus);
        assertEquals(1001, refused.get("status").getAsInt());
    }
}
