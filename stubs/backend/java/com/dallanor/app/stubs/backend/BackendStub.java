// Stand-in for the marketplace's REST API, used by the tests and the README start command (not
// shipped with the app): a MockWebServer on a loopback port whose Dispatcher computes each answer
// from MarketState and from the request. Requests need no credentials; any cookie or
// Authorization header the app sends is accepted and ignored, and every request is served for the
// seed's signed-in shopper (or, with the seed seller's session token, for the seller).
package com.dallanor.app.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendStub {

    private static final String API = "/services/v3";
    private static final String SEED = "stubs/backend/seed.json";
    /** Held so the level set below sticks: MockWebServer logs every connection at INFO. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final MarketState state;
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStub(MarketState state) {
        this.state = state;
        server.setDispatcher(new Routes());
    }

    /** Starts a stub with fresh seed state on 127.0.0.1 and a free port. */
    public static BackendStub start() throws IOException {
        return start(0);
    }

    private static BackendStub start(int port) throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        try (Reader seed = new InputStreamReader(Files.newInputStream(seedFile().toPath()), StandardCharsets.UTF_8)) {
            BackendStub stub = new BackendStub(new MarketState(seed));
            stub.server.start(InetAddress.getByName("127.0.0.1"), port);
            return stub;
        }
    }

    /** The seed file: system property backend.seed, else stubs/backend/seed.json in the working dir or above. */
    private static File seedFile() throws IOException {
        String property = System.getProperty("backend.seed");
        if (property != null) return new File(property);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, SEED);
            if (candidate.isFile()) return candidate;
        }
        throw new IOException("seed not found: " + SEED + " (set -Dbackend.seed=...)");
    }

    /** The root URL, with a trailing slash, e.g. http://127.0.0.1:41234/ (the API paths start with /services/v3). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Every request received so far whose path (query included) starts with pathPrefix, oldest first. */
    public List<RecordedRequest> received(String pathPrefix) {
        List<RecordedRequest> matching = new ArrayList<>();
        for (RecordedRequest request : received) {
            if (request.getPath() != null && request.getPath().startsWith(pathPrefix)) matching.add(request);
        }
        return matching;
    }

    /** The trade ids on the signed-in shopper's watch list now, in the order they were added. */
    public Set<Integer> watchList() {
        synchronized (state) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(state.watchList(state.shopperId)));
        }
    }

    /** Usage: BackendStub PORT — serves on 127.0.0.1:PORT until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stub serving " + stub.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { stub.shutdown(); } catch (IOException ignored) { }
        }));
        Thread.currentThread().join();
    }

    private final class Routes extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            received.add(request);
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath();
            String method = request.getMethod();
            // the seed seller's session ("seller-session") is served for user 2, any other for the shopper
            int shopper = "seller-session".equals(request.getHeader("X-Session-Token")) ? 2 : state.shopperId;
            try {
                synchronized (state) {
                    if (path.equals(API + "/home") && method.equals("GET")) return json(200, state.home(shopper));
                    if (path.equals(API + "/dotw") && method.equals("GET")) return json(200, state.dealOfTheWeek(shopper));
                    if (path.equals(API + "/cart/cartenhanced") && method.equals("GET")) return json(200, state.cartItems(shopper));
                    if (path.equals(API + "/mybidorbuy") && method.equals("GET")) return json(200, state.myDallanorSummary(shopper));
                    if (path.equals(API + "/promotion/allPromotion") && method.equals("GET")) return json(200, state.promotions(shopper));
                    if (path.matches(API + "/promotion/\\d+") && method.equals("GET")) {
                        int promoId = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
                        if (!state.hasPromotion(promoId)) {
                            return error(404, "PROMOTION_NOT_FOUND", "Promotion " + promoId + " could not be found.", "promotionId");
                        }
                        return json(200, state.searchPromotion(promoId, query(url), shopper));
                    }
                    if (path.equals(API + "/tradesearch") && method.equals("GET")) return json(200, state.searchTrades(query(url), shopper));
                    if (path.equals(API + "/tradesearch/suggestsearch") && method.equals("GET")) {
                        String text = url.queryParameter("searchText");
                        if (text == null || text.trim().isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "searchText");
                        return json(200, state.suggestions(text.trim()));
                    }
                    // ---- the My area's buyer orders: purchases, order detail, payments made, notes, feedback ----
                    if (path.equals(API + "/buyer/order/") && method.equals("GET")) return json(200, state.purchases(shopper, query(url)));
                    if (path.matches(API + "/(buyer|seller)/order/\\d+") && method.equals("GET")) {
                        int orderId = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
                        JsonObject order = state.orderDetail(orderId, shopper, path.startsWith(API + "/seller/"));
                        if (order == null) return error(404, "ORDER_NOT_FOUND", "Order " + orderId + " could not be found.", "orderId");
                        return json(200, order);
                    }
                    if (path.matches(API + "/(buyer|seller)/order/\\d+/note") && method.equals("POST")) {
                        int orderId = Integer.parseInt(path.split("/")[5]);
                        String note = url.queryParameter("note");
                        if (note == null || note.trim().isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "note");
                        if (!state.addNote(orderId, shopper, path.startsWith(API + "/seller/"), note.trim(), url.queryParameter("type"))) {
                            return error(404, "ORDER_NOT_FOUND", "Order " + orderId + " could not be found.", "orderId");
                        }
                        return new MockResponse().setResponseCode(200);
                    }
                    if (path.matches(API + "/(buyer|seller)/review") || path.matches(API + "/(buyer|seller)/review/reply")) {
                        boolean asSeller = path.startsWith(API + "/seller/");
                        if (method.equals("GET")) return json(200, state.feedbackDue(shopper, asSeller, query(url)));
                        HttpUrl form = form(request);
                        String text = form.queryParameter("text");
                        if (text == null || text.trim().isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "text");
                        boolean done;
                        if (path.endsWith("/reply")) {
                            done = state.replyToReview(shopper, asSeller, ints(form, "reviewId").get(0), text.trim());
                        } else {
                            String rating = form.queryParameter("status");
                            if (!"POSITIVE".equals(rating) && !"NEUTRAL".equals(rating) && !"NEGATIVE".equals(rating)) {
                                throw new BadRequest("INVALID_REVIEW_STATUS", "Please choose a rating.", "status");
                            }
                            done = method.equals("PUT") ? state.editFeedback(shopper, asSeller, ints(form, "reviewId"), rating, text.trim())
                                    : state.leaveFeedback(shopper, asSeller, ints(form, "bidId"), rating, text.trim());
                        }
                        if (!done) return error(404, "REVIEW_NOT_FOUND", "The review could not be found.", "reviewId");
                        return new MockResponse().setResponseCode(200);
                    }
                    if (path.equals(API + "/buyer/payment") && method.equals("GET")) return json(200, state.paymentsMade(shopper, query(url)));
                    if (path.equals(API + "/settings/cards") && method.equals("GET")) return json(200, state.savedCards(shopper));
                    if (path.equals(API + "/watchlist/") || path.equals(API + "/watchlist")) {
                        if (method.equals("GET")) return json(200, state.watchListPage(shopper));
                        if (method.equals("POST")) {
                            state.watch(shopper, tradeIds(request));
                            return new MockResponse().setResponseCode(200);  // the app reads no body (Void)
                        }
                        if (method.equals("DELETE")) {
                            state.unwatch(shopper, tradeIds(request));
                            return json(200, state.watchListPage(shopper));
                        }
                    }
                    // ---- item page (issue 8): item pages are public; the cart is the signed-in shopper's ----
                    if (path.matches(API + "/item/\\d+(/bid|/shipping)?") && method.equals("GET")) {
                        String[] parts = path.substring(API.length() + "/item/".length()).split("/");
                        int tradeId = Integer.parseInt(parts[0]);
                        if (!state.hasTrade(tradeId)) {
                            return error(404, "TRADE_NOT_FOUND", "Item " + tradeId + " could not be found. The ID may be invalid, "
                                    + "or for an old item which has been removed from the site.", "tradeId");
                        }
                        if (parts.length == 1) return json(200, state.itemPage(tradeId, shopper));
                        if (parts[1].equals("bid")) return json(200, state.bidHistory(tradeId));
                        String postalCode = url.queryParameter("postalCode");
                        if (postalCode == null || !postalCode.matches("\\d{4}")) {
                            throw new BadRequest("INVALID_POSTAL_CODE", "Enter a postal code of 4 digits", "postalCode");
                        }
                        JsonObject options = state.fulfillmentOptions(tradeId, postalCode);
                        if (options == null) throw new BadRequest("NO_SHIPPING", "This item is not shipped", "tradeId");
                        return json(200, options);
                    }
                    if ((path.equals(API + "/cart/") || path.equals(API + "/cart"))
                            && (method.equals("POST") || method.equals("DELETE"))) {
                        if (method.equals("POST")) state.addToCart(shopper, tradeIds(request));
                        else state.removeFromCart(shopper, tradeIds(request));
                        return json(200, state.cartItems(shopper));
                    }
                    if (path.matches(API + "/seller/\\d+/tradelist") && method.equals("GET")) {
                        int userId = Integer.parseInt(path.split("/")[4]);
                        if (!state.hasUser(userId)) return error(404, "USER_NOT_FOUND", "User " + userId + " could not be found.", "userId");
                        return json(200, state.sellerListings(userId, query(url), shopper));
                    }
                    if ((path.equals(API + "/buyer/shipping/pargo") || path.equals(API + "/buyer/shipping/pargo/"))
                            && method.equals("GET")) {
                        String postalCode = url.queryParameter("postalCode");
                        JsonObject points;
                        if (postalCode != null) {
                            points = state.pargoPointsByPostalCode(postalCode.trim());
                        } else if (url.queryParameter("lat") != null && url.queryParameter("lon") != null) {
                            points = state.pargoPointsNear(coordinate(url, "lat"), coordinate(url, "lon"));
                        } else {
                            throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "postalCode");
                        }
                        return points == null ? new MockResponse().setResponseCode(204) : json(200, points);
                    }
                }
                return error(404, "NO_SUCH_SERVICE", "No service at " + method + " " + path, "path");
            } catch (BadRequest bad) {
                return error(400, bad.code, bad.getMessage(), bad.param);
            } catch (IllegalArgumentException badNumber) {  // MarketState names the parameter
                return error(400, "HTTP_ARGUMENT_NOT_NUMBER", "The value is not a valid number", badNumber.getMessage());
            }
        }
    }

    private static double coordinate(HttpUrl url, String name) throws BadRequest {
        try {
            return Double.parseDouble(url.queryParameter(name));
        } catch (NumberFormatException e) {
            throw new BadRequest("HTTP_ARGUMENT_NOT_NUMBER", "The value is not a valid number", name);
        }
    }

    /** The query parameters of a request, the first value of each. */
    private static Map<String, String> query(HttpUrl url) {
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        return params;
    }

    /**
     * The tradeId values of a request: repeated query keys (tradeId=1&tradeId=2, as Retrofit sends a
     * List), comma-separated values, or the same in a form body. All must name existing trades.
     */
    private List<Integer> tradeIds(RecordedRequest request) throws BadRequest {
        List<String> raw = new ArrayList<>(request.getRequestUrl().queryParameterValues("tradeId"));
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            String form = request.getBody().clone().readUtf8();  // clone: tests may read it again
            HttpUrl parsed = HttpUrl.get("http://form/?" + form);
            raw.addAll(parsed.queryParameterValues("tradeId"));
        }
        List<Integer> ids = new ArrayList<>();
        for (String value : raw) {
            for (String part : value == null ? new String[0] : value.split(",")) {
                if (part.trim().isEmpty()) continue;
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw new BadRequest("HTTP_ARGUMENT_NOT_INT", "The value is not a valid number", "tradeId");
                }
            }
        }
        if (ids.isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "tradeId");
        for (int id : ids) {
            if (!state.hasTrade(id)) {
                throw new BadRequest("TRADE_NOT_FOUND", "Item " + id + " could not be found. The ID may be invalid, "
                        + "or for an old item which has been removed from the site.", "tradeId");
            }
        }
        return ids;
    }

    /** A form-encoded request body, read as the query of a URL (repeated keys kept). */
    private static HttpUrl form(RecordedRequest request) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
    }

    /** The whole-number values of [key] in [form]; at least one. */
    private static List<Integer> ints(HttpUrl form, String key) throws BadRequest {
        List<Integer> values = new ArrayList<>();
        try {
            for (String value : form.queryParameterValues(key)) values.add(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new BadRequest("HTTP_ARGUMENT_NOT_INT", "The value is not a valid number", key);
        }
        if (values.isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", key);
        return values;
    }

    private MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(absoluteImages(body)));
    }

    /** The error body ErrorConverter parses: {"errors":[{"code":..,"message":..,"param":..}]}. */
    private MockResponse error(int status, String code, String message, String param) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("param", param);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return json(status, body);
    }

    /** Seed image paths (/images/...) become URLs on this stub, whatever port it runs on. */
    private JsonElement absoluteImages(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absoluteImages(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absoluteImages(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        }
        return element;
    }

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        final String param;

        BadRequest(String code, String message, String param) {
            super(message);
            this.code = code;
            this.param = param;
        }
    }
}
