/*
 * Stand-in server (see StubServer): the edges (CDN) that the middleware's stream URLs point at,
 * {edges_url}{live/1, catchup/1/104003, vod/501, recording/3}/manifest.mpd. The manifest is DASH:
 * Widevine-protected video in three sizes, audio in English and German, English subtitles; live
 * is a dynamic presentation, the rest static with the content's length. Segments are empty, as
 * there is no media to decode here; subtitle segments are empty WebVTT.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Edge {

    private static final String ADAPTATION_SETS =
            "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\">%1$s"
            + "<SegmentTemplate timescale=\"1\" duration=\"10\" startNumber=\"0\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\"/>"
            + "<Representation id=\"v576\" codecs=\"avc1.4d401e\" width=\"1024\" height=\"576\" bandwidth=\"1500000\"/>"
            + "<Representation id=\"v720\" codecs=\"avc1.4d401f\" width=\"1280\" height=\"720\" bandwidth=\"3000000\"/>"
            + "<Representation id=\"v1080\" codecs=\"avc1.640028\" width=\"1920\" height=\"1080\" bandwidth=\"6000000\"/>"
            + "</AdaptationSet>"
            + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\">%1$s"
            + "<SegmentTemplate timescale=\"1\" duration=\"10\" startNumber=\"0\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\"/>"
            + "<Representation id=\"a-en\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\" bandwidth=\"128000\"/>"
            + "</AdaptationSet>"
            + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"de\">%1$s"
            + "<SegmentTemplate timescale=\"1\" duration=\"10\" startNumber=\"0\" initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\"/>"
            + "<Representation id=\"a-de\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\" bandwidth=\"128000\"/>"
            + "</AdaptationSet>"
            + "<AdaptationSet contentType=\"text\" mimeType=\"text/vtt\" lang=\"en\">"
            + "<SegmentTemplate timescale=\"1\" duration=\"10\" startNumber=\"0\" media=\"$RepresentationID$/$Number$.vtt\"/>"
            + "<Representation id=\"t-en\" bandwidth=\"1000\"/>"
            + "</AdaptationSet>";

    private Edge() {
    }

    /** Answers a GET of {prefix}/edge/{edges_id}/...; 503 while the edge is down, 404 for unknown content. */
    static void serve(StubServer server, Tenant tenant, String rest, HttpExchange exchange) throws IOException {
        String[] parts = rest.split("/", 4);
        JsonElement edge = parts.length == 4 ? edge(tenant, parts[2]) : null;
        String path = parts.length == 4 ? parts[3] : "";
        byte[] body = null;
        int code = 200;
        if (edge != null && server.isEdgeDown(edge.getAsJsonObject().get("edges_id").getAsLong())) {
            code = 503;
        } else if (edge != null && path.endsWith("/manifest.mpd")) {
            String manifest = manifest(tenant, path.substring(0, path.length() - "/manifest.mpd".length()));
            body = manifest != null ? manifest.getBytes(StandardCharsets.UTF_8) : null;
            code = body != null ? 200 : 404;
        } else if (edge != null && path.endsWith(".vtt")) {
            body = "WEBVTT\n\n".getBytes(StandardCharsets.UTF_8);
        } else if (edge == null || !path.endsWith(".m4s") && !path.endsWith(".mp4")) {
            code = 404;
        }
        exchange.sendResponseHeaders(code, body != null ? body.length : -1);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static JsonElement edge(Tenant tenant, String id) {
        for (JsonElement edge : tenant.data.getAsJsonArray("edges")) {
            if (edge.getAsJsonObject().get("edges_id").getAsString().equals(id)) {
                return edge;
            }
        }
        return null;
    }

    /** The MPD of the content ("live/1", ...), or null when there is no such content. */
    private static String manifest(Tenant tenant, String content) {
        String[] parts = content.split("/");
        String protection = "<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\"/>"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><cenc:pssh>"
                + pssh(content) + "</cenc:pssh></ContentProtection>";
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" "
                + "profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" minBufferTime=\"PT4S\" ";
        String periods = "<Period id=\"1\" start=\"PT0S\">" + String.format(ADAPTATION_SETS, protection) + "</Period>";
        long seconds;
        try {
            long id = Long.parseLong(parts[parts.length - 1]);
            switch (parts[0]) {
                case "live":
                    return tenant.channel(id) == null ? null : head
                            + "type=\"dynamic\" availabilityStartTime=\"1970-01-01T00:00:00Z\" "
                            + "timeShiftBufferDepth=\"PT2H\" minimumUpdatePeriod=\"PT60S\">" + periods
                            + "<UTCTiming schemeIdUri=\"urn:mpeg:dash:utc:direct:2014\" value=\""
                            + Epg.format(System.currentTimeMillis(), Epg.MW_DATES) + "\"/></MPD>";
                case "catchup": {
                    Epg.Event event = tenant.event(id);
                    if (event == null) {
                        return null;
                    }
                    seconds = (event.end - event.start) / 1000;
                    break;
                }
                case "vod":
                    if (tenant.vod(id) == null) {
                        return null;
                    }
                    seconds = tenant.vod(id).get("vods_duration").getAsLong();
                    break;
                case "recording": {
                    Tenant.Recording recording = tenant.recording(id);
                    if (recording == null) {
                        return null;
                    }
                    seconds = (recording.event.end - recording.event.start) / 1000;
                    break;
                }
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return head + "type=\"static\" mediaPresentationDuration=\"PT" + seconds + "S\">" + periods + "</MPD>";
    }

    /** A Widevine pssh box whose data names the content; the player's key request carries it. */
    private static String pssh(String content) {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        ByteBuffer box = ByteBuffer.allocate(32 + data.length);
        box.putInt(32 + data.length).put("pssh".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        box.putLong(0xedef8ba979d64aceL).putLong(0xa3c827dcd51d21edL);
        // The data is the content path as raw UTF-8 bytes, unlike a real Widevine pssh box, whose
        // data is a serialized protobuf message.
        box.putInt(data.length).put(data);
        return Base64.getEncoder().encodeToString(box.array());
    }
}
