/*
 * Stands in for the three servers the app talks to and that can't be had here: the CSMS (Csms),
 * the middleware (Middleware) and the DRM proxy (Proxy), and for the edges its streams come from
 * (Edge). One HTTP server on http://localhost:18181, as src/main/res/values/settings.xml names
 * it: /csms/, /mw/, /proxy/ and /edge/{id}/ for the first provider, the same under /p2/ and /p3/
 * for the others (app/config/{provider} tells them apart). Its data is the test resource data.json
 * (stubs/server/data.json); codes it sends by "e-mail" or "SMS" are printed to stdout.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class StubServer {

    public static final int PORT = 18181;
    public static final String BASE_URL = "http://localhost:" + PORT;

    private static StubServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Tenant> tenants = new ArrayList<>();
    private final HttpServer http;
    private volatile String lastResetCode;
    private volatile String lastSmsCode;
    private volatile boolean outage;
    private final java.util.Set<Long> downEdges = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private StubServer() throws IOException {
        JsonObject data;
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            if (in == null) {
                throw new IOException("data.json is not on the class path");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Epg epg;
        try {
            epg = new Epg(new SimpleDateFormat(Epg.MW_DATES, Locale.US).parse(data.get("epg_start").getAsString()).getTime());
        } catch (ParseException e) {
            throw new IOException("epg_start", e);
        }
        for (JsonElement tenant : data.getAsJsonArray("tenants")) {
            tenants.add(new Tenant(this, tenant.getAsJsonObject(), epg));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        // No executor: one thread answers the requests one by one, so the state needs no locks.
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once (port 18181) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** Stops the server; the next start() begins again from data.json. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** The password or PIN reset code issued last (apiRequestNewPassword, apiRequestNewPin). */
    public String getLastResetCode() {
        return lastResetCode;
    }

    /** The paths asked for so far, in order (e.g. "/mw/public/search/search"; "/p2" left out). */
    public List<String> getRequests() {
        return requests;
    }

    /** The registration SMS code issued last (apiRegister on a "gsm" portal). */
    public String getLastSmsCode() {
        return lastSmsCode;
    }

    /** While on, the middleware answers stream requests with the vendor's outage code (902). */
    public void setOutage(boolean on) {
        outage = on;
    }

    boolean isOutage() {
        return outage;
    }

    /** While down, the edge (edges_id) answers every request with 503. */
    public void setEdgeDown(long edgesId, boolean down) {
        if (down) {
            downEdges.add(edgesId);
        } else {
            downEdges.remove(edgesId);
        }
    }

    boolean isEdgeDown(long edgesId) {
        return downEdges.contains(edgesId);
    }

    public static void main(String[] args) {
        start();
        System.out.println("[stub server] listening on " + BASE_URL + "/ (csms/, mw/, proxy/; p2/..., p3/... for providers oops2, oops3)");
    }

    String issueResetCode(String what, String email) {
        lastResetCode = newCode();
        System.out.println("[stub server] e-mail to " + email + ": your " + what + " reset code is " + lastResetCode);
        return lastResetCode;
    }

    String issueSmsCode(String phone) {
        lastSmsCode = newCode();
        System.out.println("[stub server] SMS to " + phone + ": your registration code is " + lastSmsCode);
        return lastSmsCode;
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Tenant tenant = tenants.get(0);
        for (Tenant candidate : tenants) {
            if (!candidate.prefix.isEmpty() && path.startsWith(candidate.prefix + "/")) {
                tenant = candidate;
            }
        }
        String rest = path.substring(tenant.prefix.length());
        requests.add(rest);
        if (rest.startsWith("/edge/") && "GET".equals(exchange.getRequestMethod())) {
            Edge.serve(this, tenant, rest, exchange);
            return;
        }
        if ("GET".equals(exchange.getRequestMethod()) && rest.startsWith("/img/")) {
            image(exchange, rest);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject body;
        try {
            JsonElement json = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        int badRequest = rest.startsWith("/csms/") ? Failure.CSMS_BAD_REQUEST : Failure.MW_BAD_REQUEST;
        int code = 200;
        JsonElement reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = null;
            } else if (rest.equals("/proxy/")) {
                try {
                    reply = Proxy.license(tenant, authorization, body);
                } catch (Failure failure) {
                    code = 418;
                    reply = failure.toJson();
                }
            } else if (rest.startsWith("/mw/app/config/")) {
                reply = success(provider(rest.substring("/mw/app/config/".length())));
            } else if (rest.startsWith("/csms/")) {
                reply = success(Csms.answer(tenant, rest.substring("/csms/".length()), body));
            } else if (rest.startsWith("/mw/")) {
                reply = success(Middleware.answer(tenant, rest.substring("/mw/".length()), authorization,
                        exchange.getRequestHeaders().getFirst("profilesId"), body));
            } else {
                reply = null;
            }
        } catch (Failure failure) {
            reply = failure.toJson();
        } catch (RuntimeException e) {
            // A body the endpoint can't read.
            e.printStackTrace();
            code = rest.equals("/proxy/") ? 418 : 200;
            reply = new Failure(badRequest).toJson();
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The images that data.json names (/img/...): a plain 96x48 PNG (GIF for a .gif name) in a colour taken from the name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        String format = path.endsWith(".gif") ? "gif" : "png";
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        ImageIO.write(image, format, encoded);
        exchange.getResponseHeaders().set("Content-Type", "image/" + format);
        exchange.sendResponseHeaders(200, encoded.size());
        try (OutputStream out = exchange.getResponseBody()) {
            encoded.writeTo(out);
        }
    }

    /** model/Provider for app/config/{provider}: where that provider's CSMS and middleware are. */
    private JsonObject provider(String id) {
        for (Tenant tenant : tenants) {
            if (tenant.provider.equals(id)) {
                JsonObject provider = new JsonObject();
                provider.addProperty("api", BASE_URL + tenant.prefix + "/csms/");
                provider.add("token", tenant.data.get("csms_token"));
                provider.addProperty("mw", BASE_URL + tenant.prefix + "/mw/");
                provider.add("portal", tenant.portal().get("motv_portals_id"));
                provider.add("vendor", tenant.vendor().get("vendors_id"));
                return provider;
            }
        }
        throw new Failure(Failure.MW_NOT_FOUND);
    }

    /** {status: 1, response}, or null (no such endpoint). */
    private static JsonObject success(JsonElement response) {
        if (response == null) {
            return null;
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add("response", response);
        return body;
    }
}
