// Stand-in for the marketplace's REST API, used by the tests and the README start command (not
// shipped with the app): a MockWebServer on a loopback port whose Dispatcher computes each answer
// from MarketState and from the request. A request is served for the user of the session token in
// its X-Session-Token header (POST /login opens sessions; the seed holds "shopper-session" for the
// buyer and "seller-session" for the seller); the endpoints that need a user answer 401 without
// a known session, the public ones (home, search, promotions, items, ...) serve anyone.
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
    private static final String SESSION_HEADER = "X-Session-Token";
    /** Paths under these need a signed-in user (see {@link #needsUser}). */
    private static final String[] USER_PATHS = {"/watchlist", "/cart", "/mybidorbuy", "/buyer", "/seller",
            "/settings", "/order", "/paymentoptions", "/question", "/snc", "/referral", "/device", "/gallery",
            "/search/savedsearch", "/user"};
    /** The account paths that serve anyone: registration, its look-ups, PIN, confirmation and reset. */
    private static final String[] PUBLIC_USER_PATHS = {"/user/countrylist", "/user/maillists/symbolic",
            "/user/otp", "/user/email", "/user/password", "/user/confirm"};
    /** Held so the level set below sticks: MockWebServer logs every connection at INFO. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    /** Read once started: the server's own getPort() waits on its lock, which shutdown() holds while requests finish. */
    private volatile String baseUrl;
    private final MarketState state;
    private final AccountSettings settings;
    private final Checkout checkout;
    private final OffersAndQuestions offersAndQuestions;
    private final SellerAccount sellerAccount;
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStub(MarketState state) {
        this.state = state;
        this.settings = new AccountSettings(state, this);
        this.checkout = new Checkout(state, this);
        this.offersAndQuestions = new OffersAndQuestions(state, this, state.offersAndQuestionsSeed);
        state.offersAndQuestions = offersAndQuestions;
        this.sellerAccount = new SellerAccount(state.sellerAccounts, this);
        server.setDispatcher(new Routes());
    }

    /** Starts a stub with fresh seed state on 127.0.0.1 and a free port. */
    public static BackendStub start() throws IOException {
        return start(0);
    }

    /** Starts a stub with fresh seed state on 127.0.0.1 and [port] (0: a free one). */
    public static BackendStub start(int port) throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        try (Reader seed = new InputStreamReader(Files.newInputStream(seedFile().toPath()), StandardCharsets.UTF_8)) {
            BackendStub stub = new BackendStub(new MarketState(seed));
            stub.server.start(InetAddress.getByName("127.0.0.1"), port);
            stub.baseUrl = "http://127.0.0.1:" + stub.server.getPort() + "/";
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
        return baseUrl;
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

    /** The id of a seller's newest listing, 0 when none. */
    public int lastListing(int sellerId) {
        synchronized (state) {
            return state.lastListing(sellerId);
        }
    }

    /** The token of the password-reset link last mailed to [email] (a forgot-password request made it), or null. */
    public String passwordResetToken(String email) {
        synchronized (state) {
            return settings.resetToken(email);
        }
    }

    /** The one-time PIN last "sent by SMS" to a user, as the user would read it. */
    public String oneTimePin(int userId) {
        synchronized (state) {
            return state.oneTimePin(userId);
        }
    }

    /** A trade's status now: OPEN, CLOSED, DELETED... */
    public String tradeStatus(int tradeId) {
        synchronized (state) {
            return state.tradeStatus(tradeId);
        }
    }

    /** The ids of the bids left on a listing. */
    public List<Long> listingBidIds(int tradeId) {
        synchronized (state) {
            return state.listingBidIds(tradeId);
        }
    }

    /** The store voucher credit a user has left. */
    public double voucherBalance(int userId) {
        synchronized (state) {
            return state.buyerLists.voucherBalance(userId);
        }
    }

    /** The one-time PIN Mobicred "sent by SMS" for the purchase [reference], as the buyer would read it. */
    public String mobicredPin(String reference) {
        synchronized (state) {
            return state.payments.mobicredPin(reference);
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
            try {
                synchronized (state) {
                    int shopper = state.sessionUser(request.getHeader(SESSION_HEADER));
                    if (shopper == 0 && needsUser(method, path, request)) {
                        return error(401, "LOGIN_INVALID", "Please log in to continue.", SESSION_HEADER);
                    }
                    MockResponse account = accountRoutes(method, path, request);
                    if (account != null) return account;
                    if (path.equals(API + "/home") && method.equals("GET")) return json(200, state.home(shopper));
                    if (path.equals(API + "/dotw") && method.equals("GET")) return json(200, state.dealOfTheWeek(shopper));
                    if (path.equals(API + "/dotw/resolveurl") && method.equals("GET")) {
                        JsonObject resolved = state.resolveDealsUrl(url.queryParameter("url"));
                        if (resolved == null) return error(404, "URL_NOT_FOUND", "This link leads nowhere.", "url");
                        return json(200, resolved);
                    }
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
                    // the filters' seller by alias (an unknown one gets the message the app recognises) and the seller search
                    if (path.equals(API + "/search/aliascheck") && method.equals("GET")) {
                        JsonObject sellers = state.usersByAlias(url.queryParameter("sellerAlias") == null ? "" : url.queryParameter("sellerAlias").trim(), true);
                        if (sellers.getAsJsonArray("users").size() == 0) {
                            return error(404, "USER_NOT_FOUND", "No sellers known by this alias", "sellerAlias");
                        }
                        return json(200, sellers);
                    }
                    if (path.equals(API + "/search/username") && method.equals("GET")) {
                        String name = url.queryParameter("userName");
                        if (name == null || name.trim().isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", "userName");
                        return json(200, state.usersByAlias(name.trim(), false));
                    }
                    // ---- browse: category tree, stores, user ratings, a seller's listings (public) ----
                    if (path.matches(API + "/category/\\d+/children/") && method.equals("GET")) {
                        int categoryId = Integer.parseInt(path.split("/")[4]);
                        if (!state.hasCategory(categoryId)) {
                            return error(404, "CATEGORY_NOT_FOUND", "Category " + categoryId + " could not be found.", "categoryId");
                        }
                        return json(200, state.categoryChildren(categoryId));
                    }
                    if (path.equals(API + "/stores") && method.equals("GET")) return json(200, state.stores(query(url)));
                    // deals of the week: its categories (their deals are the search of a deals category)
                    if (path.equals(API + "/dotw/categories") && method.equals("GET")) return json(200, state.dealCategories());
                    if (path.matches(API + "/user/\\d+/profile") && method.equals("GET")) {
                        int userId = Integer.parseInt(path.split("/")[4]);
                        if (!state.hasUser(userId)) {
                            return error(404, "USER_NOT_FOUND", "User " + userId + " could not be found.", "userId");
                        }
                        return json(200, state.userReviews(userId, query(url)));
                    }
                    if (path.matches(API + "/seller/\\d+/tradelist") && method.equals("GET")) {
                        int userId = Integer.parseInt(path.split("/")[4]);
                        if (!state.hasUser(userId)) {
                            return error(404, "USER_NOT_FOUND", "User " + userId + " could not be found.", "userId");
                        }
                        return json(200, state.sellerTradeList(userId, query(url), shopper));
                    }
                    // settings: account details, email, password, alerts, newsletters, push, cards, support, adult content
                    MockResponse settingsAnswer = path.startsWith(API)
                            ? settings.answer(method, path.substring(API.length()), query(url), formFields(request), shopper) : null;
                    if (settingsAnswer != null) return settingsAnswer;
                    // ---- checkout: the order's steps and its confirmation ----
                    MockResponse checkoutAnswer = path.startsWith(API + "/order/process/")
                            ? checkout.answer(method, path.substring(API.length()), query(url), shopper) : null;
                    if (checkoutAnswer != null) return checkoutAnswer;
                    // ---- offers and questions: the offers and their answers, the questions, archive, threads ----
                    MockResponse offersAnswer = path.startsWith(API)
                            ? offersAndQuestions.answer(method, path.substring(API.length()), query(url), formFields(request), shopper) : null;
                    if (offersAnswer != null) return offersAnswer;
                    // the buyer lists: saved searches, live auctions, classified responses, SNCs, vouchers
                    MockResponse buyerListsAnswer = path.startsWith(API)
                            ? state.buyerLists.answer(BackendStub.this, method, path.substring(API.length()), query(url), formFields(request), shopper) : null;
                    if (buyerListsAnswer != null) return buyerListsAnswer;
                    // ---- seller account: statement, paying the account, payouts, payment options ----
                    MockResponse sellerAnswer = path.startsWith(API)
                            ? sellerAccount.answer(method, path.substring(API.length()), query(url), shopper) : null;
                    if (sellerAnswer != null) return sellerAnswer;
                    // ---- seller listings and sales: listings, their offers, closing, deleting, bids; sales and order statuses ----
                    MockResponse listingsAnswer = sellerRoutes(method, path, request, shopper);
                    if (listingsAnswer != null) return listingsAnswer;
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
                    // ---- paying an order: card and 3-D Secure, EFT and cash deposit, voucher, payment apps ----
                    if (path.matches(API + "/buyer/order/\\d+/(creditcard|eft|voucher|masterpass|mobicred|scode|snapscan|zapper)(/.*)?")) {
                        String[] parts = path.substring((API + "/buyer/order/").length()).split("/");
                        JsonObject answer = state.payments.answer(method, Integer.parseInt(parts[0]),
                                java.util.Arrays.copyOfRange(parts, 1, parts.length), params(request), shopper);
                        if (answer == null) return error(404, "ORDER_NOT_FOUND", "Order " + parts[0] + " could not be found.", "orderId");
                        return json(answer.has("errors") ? 400 : 200, answer);
                    }
                    if (path.equals(API + "/buyer/payment") && method.equals("GET")) return json(200, state.paymentsMade(shopper, query(url)));
                    if (path.equals(API + "/settings/cards") && method.equals("GET")) return json(200, state.savedCards(shopper));
                    // ---- item page: item pages are public; the cart is the signed-in shopper's ----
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
                    // ---- item page actions: bid, offer, contact a classified's seller, finance,
                    // report a problem (items) and the questions on a listing ----
                    if (path.matches(API + "/item/\\d+/(bid|offer|contact|repayment/?|reportproblem)")) {
                        String[] parts = path.substring(API.length() + "/item/".length()).split("/");
                        int tradeId = Integer.parseInt(parts[0]);
                        if (!state.hasTrade(tradeId)) return error(404, "TRADE_NOT_FOUND", "Item " + tradeId + " could not be found.", "tradeId");
                        MockResponse answer = itemAction(method, parts[1], tradeId, shopper, request);
                        if (answer != null) return answer;
                    }
                    if (path.startsWith(API + "/question")) {
                        MockResponse answer = questionAction(method, path.substring(API.length()), shopper, request);
                        if (answer != null) return answer;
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
                    // Sell an item: selling options, categories and fees, creating a listing and
                    // its prepayment, and the image host's upload (Cloudinary's API path)
                    if (path.matches("/v1_1/[^/]+/\\w+/upload") && method.equals("POST")) return upload(request);
                    if (path.startsWith("/uploads/") && path.endsWith(".jpg") && method.equals("GET")) {
                        // Every upload is answered as a JPEG from a fixed .jpg path, whatever
                        // bytes were sent. Cloudinary serves each asset with the extension and
                        // content type of its stored or requested format.
                        byte[] photo = state.upload(path.substring("/uploads/".length(), path.length() - 4));
                        if (photo != null) return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(photo));
                    }
                    if (path.equals(API + "/user/") && method.equals("GET")) return json(200, state.user(shopper));
                    if (path.equals(API + "/gallery/images") && method.equals("GET")) return json(200, state.gallery(shopper));
                    if (path.equals(API + "/seller/selling/options") && method.equals("GET")) {
                        if (!state.isSeller(shopper)) throw new BadRequest("GENERIC_ERROR", "You are not registered as a seller", "user");
                        return json(200, state.sellingOptions(shopper, Integer.parseInt(url.queryParameter("tradeType"))));
                    }
                    if (path.matches(API + "/category/\\d+/children") && method.equals("GET")) {
                        return json(200, state.sellCategories(Integer.parseInt(path.split("/")[4])));
                    }
                    if (path.matches(API + "/category/\\d+/fee") && method.equals("GET")) {
                        JsonObject fee = new JsonObject();
                        fee.addProperty("fee", state.categoryFee(Integer.parseInt(path.split("/")[4])));
                        return json(200, fee);
                    }
                    if (path.matches(API + "/productattributes/\\d+(/children)?") && method.equals("GET")) {
                        String option = url.queryParameter("optionId");
                        return json(200, state.productAttributes(Integer.parseInt(path.split("/")[4]),
                                option == null ? null : Integer.parseInt(option)));
                    }
                    if (path.equals(API + "/seller/selling/enhancements") && method.equals("GET")) return json(200, state.enhancements());
                    if (path.equals(API + "/seller/selling/shippingoptions") && method.equals("GET")) return json(200, state.shippingOptions(shopper));
                    if (path.equals(API + "/seller/selling/shippingmethod/config") && method.equals("GET")) return json(200, state.shippingConfig());
                    if (path.equals(API + "/seller/selling/shippingoption") && method.equals("POST")) {
                        JsonObject saved = state.saveShippingClass(shopper, params(request));
                        return saved == null ? error(404, "SHIPPING_NOT_FOUND", "The shipping class could not be found.", "shippingOptionId") : json(200, saved);
                    }
                    if (path.equals(API + "/seller/selling/shippingmethod") && method.equals("POST")) {
                        JsonObject saved = state.saveShippingMethod(shopper, params(request));
                        return saved == null ? error(404, "SHIPPING_NOT_FOUND", "The shipping class could not be found.", "shippingOptionId") : json(200, saved);
                    }
                    if (path.equals(API + "/seller/selling/tradecreate") && method.equals("POST")) {
                        if (!state.isSeller(shopper)) throw new BadRequest("GENERIC_ERROR", "You are not registered as a seller", "user");
                        JsonObject created = state.createListing(shopper, gson.fromJson(request.getBody().clone().readUtf8(), JsonObject.class));
                        return json(created.has("errors") ? 400 : 200, created);
                    }
                    if (path.equals(API + "/seller/selling/tradecreateprepayment") && method.equals("POST")) {
                        JsonObject paid = state.payListingFee(shopper, gson.fromJson(request.getBody().clone().readUtf8(), JsonObject.class));
                        return json(paid.has("errors") ? 400 : 200, paid);
                    }
                    if (path.equals(API + "/watchlist/") || path.equals(API + "/watchlist")) {
                        if (method.equals("GET")) return json(200, state.watchListPage(shopper, url.queryParameter("orderBy")));
                        if (method.equals("POST")) {
                            state.watch(shopper, tradeIds(request));
                            return new MockResponse().setResponseCode(200);  // the app reads no body (Void)
                        }
                        if (method.equals("DELETE")) {
                            state.unwatch(shopper, tradeIds(request));
                            return new MockResponse().setResponseCode(204);  // No Content: the watch list reloads when emptied
                        }
                    }
                    if (path.equals(API + "/cart/cartenhanced") && method.equals("GET")) return json(200, state.cartItems(shopper));
                    if (path.equals(API + "/cart/") || path.equals(API + "/cart")) {
                        if (method.equals("POST")) {
                            state.addToCart(shopper, tradeIds(request));
                            return json(200, state.cartItems(shopper));
                        }
                        if (method.equals("DELETE")) {
                            state.removeFromCart(shopper, tradeIds(request));
                            return json(200, state.cartItems(shopper));
                        }
                    }
                    // Delivery addresses: the address book, add/update/make-default, delete, postal codes, countries
                    if (path.equals(API + "/buyer/shipping/") || path.equals(API + "/buyer/shipping")) {
                        AddressBook book = state.addressBook;
                        if (method.equals("GET")) return json(200, book.list(shopper));
                        if (method.equals("POST")) {
                            Map<String, String> params = query(url);
                            if (AddressBook.isMakeDefault(params)) {
                                int id = Integer.parseInt(params.getOrDefault("UserShippingAddress_ShippingAddressId", "-1"));
                                if (!book.makeDefault(shopper, id)) return addressNotFound();
                                return new MockResponse().setResponseCode(200);  // the app reads no body (Void)
                            }
                            String missing = AddressBook.missingParam(params);
                            if (missing != null) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified for " + missing, missing);
                            JsonObject saved = book.save(shopper, params);
                            return saved == null ? addressNotFound() : json(200, saved);
                        }
                    }
                    if (path.matches(API + "/buyer/shipping/\\d+") && method.equals("DELETE")) {
                        int status = state.addressBook.delete(shopper, Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
                        return status == 404 ? addressNotFound() : new MockResponse().setResponseCode(status);
                    }
                    if (path.startsWith(API + "/buyer/shipping/postcodes/") && method.equals("GET")) {
                        JsonObject found = state.addressBook.postcodes(url.pathSegments().get(url.pathSize() - 1));
                        return found == null ? new MockResponse().setResponseCode(204) : json(200, found);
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

    /**
     * The seller's listings and sales; null for any other request. Called with the
     * state locked, for a signed-in [seller].
     */
    private MockResponse sellerRoutes(String method, String path, RecordedRequest request, int seller) {
        if (!path.startsWith(API + "/seller/listings") && !path.startsWith(API + "/seller/order")) return null;
        String sub = path.substring(API.length());
        Map<String, String> params = params(request);
        try {
            if (sub.equals("/seller/listings") && method.equals("GET")) return json(200, state.sellerListings(seller, params));
            if (sub.matches("/seller/listings/\\d+")) {
                int tradeId = Integer.parseInt(segment(sub, 3));
                if (method.equals("GET")) return json(200, state.sellerListingDetails(seller, tradeId));
                if (method.equals("POST")) return json(200, state.updateSellerListing(seller, tradeId, params));
                if (method.equals("DELETE")) {
                    state.deleteSellerListing(seller, tradeId);
                    return new MockResponse().setResponseCode(200);
                }
            }
            if (sub.matches("/seller/listings/\\d+/close") && method.equals("POST")) {
                state.closeSellerListing(seller, Integer.parseInt(segment(sub, 3)));
                return new MockResponse().setResponseCode(200);
            }
            if (sub.matches("/seller/listings/\\d+/bids/\\d+") && method.equals("DELETE")) {
                String reason = params.get("reason");
                if (reason == null || reason.trim().isEmpty()) return error(400, "HTTP_ARGUMENT_NOT_SET", "No value is specified", "reason");
                state.deleteListingBid(seller, Integer.parseInt(segment(sub, 3)), Long.parseLong(segment(sub, 5)), reason);
                return new MockResponse().setResponseCode(200);
            }
            if (sub.equals("/seller/order/") && method.equals("GET")) return json(200, state.sales(seller, params));
            if (sub.equals("/seller/order/status/") || sub.equals("/seller/order/status")) {
                if (method.equals("GET")) return json(200, state.orderStatuses(seller));
                if (method.equals("POST")) {
                    state.saveOrderStatus(seller, -1, params);
                    return new MockResponse().setResponseCode(200);
                }
            }
            if (sub.matches("/seller/order/status/\\d+")) {
                int statusId = Integer.parseInt(segment(sub, 4));
                if (method.equals("GET")) return json(200, state.orderStatus(seller, statusId));
                if (method.equals("POST")) state.saveOrderStatus(seller, statusId, params);
                if (method.equals("DELETE")) state.deleteOrderStatus(seller, statusId);
                return new MockResponse().setResponseCode(200);
            }
            if (sub.matches("/seller/order/\\d+/status") && method.equals("POST")) {
                String statusId = params.get("statusId");
                if (statusId == null || !statusId.matches("\\d+")) return error(400, "HTTP_ARGUMENT_NOT_SET", "No value is specified", "statusId");
                state.setOrderStatus(seller, Integer.parseInt(segment(sub, 3)), Integer.parseInt(statusId));
                return new MockResponse().setResponseCode(200);
            }
        } catch (MarketState.SellerRefusal refused) {
            return error(refused.status, refused.code, refused.getMessage(), refused.param);
        }
        return null;
    }

    /** The [index]th segment of a path that starts with "/" (segment 1 is the first). */
    private static String segment(String path, int index) {
        return path.split("/")[index];
    }

    /**
     * The image host's upload: a multipart form with the photo under "file" and its "folder"; the
     * photo is kept and the answer names its public id and the URL it is served from.
     */
    private MockResponse upload(RecordedRequest request) throws BadRequest {
        String contentType = request.getHeader("Content-Type");
        // Only a multipart body is read, and the other upload fields Cloudinary expects (an API
        // key, timestamp and signature, or an unsigned upload preset) are never looked at.
        // Cloudinary refuses an upload that lacks a valid signature or preset; this stub accepts
        // any multipart body with a non-empty "file" part.
        if (contentType == null || !contentType.contains("boundary=")) throw new BadRequest("INVALID_UPLOAD", "No file was sent", "file");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = request.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4);
            fields.put(key, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        String file = fields.get("file");
        if (file == null || file.isEmpty()) throw new BadRequest("INVALID_UPLOAD", "No file was sent", "file");
        String publicId = state.storeUpload(fields.get("folder"), file.getBytes(StandardCharsets.ISO_8859_1));
        JsonObject answer = new JsonObject();
        // Cloudinary's upload answer also carries fields such as version, width, height, format,
        // resource_type and bytes, which this stub leaves out. Its delivery URLs sit on
        // Cloudinary's own host and include a version segment, and its secure_url uses https. Here
        // url and secure_url are the same plain-http address on this stub.
        answer.addProperty("public_id", publicId);
        answer.addProperty("url", baseUrl() + "uploads/" + publicId + ".jpg");
        answer.addProperty("secure_url", baseUrl() + "uploads/" + publicId + ".jpg");
        return json(200, answer);
    }

    /**
     * Whether a request needs a signed-in user: the paths under {@link #USER_PATHS} but the public
     * account ones and a registration (POST /user/ without a userId, or -1), and every change to an
     * item (a bid, an offer, a question to the seller...).
     */
    private static boolean needsUser(String method, String path, RecordedRequest request) {
        if (!path.startsWith(API)) return false;
        String sub = path.substring(API.length());
        if (sub.startsWith("/item/")) return !method.equals("GET");
        // a user's reviews, a seller's listings and the Pargo pickup points are public pages
        if (method.equals("GET") && sub.matches("/user/\\d+/profile|/seller/\\d+/tradelist|/buyer/shipping/pargo/?")) return false;
        for (String open : PUBLIC_USER_PATHS) if (sub.startsWith(open)) return false;
        if ((sub.equals("/user/") || sub.equals("/user")) && method.equals("POST")) {
            String userId = request.getRequestUrl().queryParameter("userId");
            if (userId == null || userId.equals("-1")) return false;
        }
        for (String closed : USER_PATHS) if (sub.startsWith(closed)) return true;
        return false;
    }

    /**
     * Login, registration, the one-time PIN, the confirmation email and the password reset; null
     * for any other request. Called with the state locked.
     */
    private MockResponse accountRoutes(String method, String path, RecordedRequest request) throws BadRequest {
        Map<String, String> params = params(request);
        if (path.equals(API + "/login") && method.equals("POST")) {
            int userId = state.userByLogin(required(params, "loginAlias"));
            if (userId == 0 || !state.passwordMatches(userId, required(params, "loginPassword"))) {
                throw new BadRequest("LOGIN_NO_SUCH_USER_OR_PASSWORD",
                        "The username or password you entered is incorrect.", null);
            }
            // A refusal's "param" is the login answer (the app reads the user from it), or null.
            String user = gson.toJson(state.loginResponse(userId));
            switch (state.status(userId)) {
                case "OTP_UNCONFIRMED":
                    throw new BadRequest("LOGIN_USER_OTP_UNCONFIRMED", "Please confirm your mobile number.", user);
                case "UNCONFIRMED":
                    throw new BadRequest("LOGIN_USER_UNCONFIRMED", "Please confirm your email address.", user);
                case "ENABLED":
                    return json(200, state.loginResponse(userId)).setHeader(SESSION_HEADER, state.openSession(userId));
                default:
                    throw new BadRequest("LOGIN_USER_DISABLED", "This account has been disabled.", null);
            }
        }
        if ((path.equals(API + "/user/") || path.equals(API + "/user")) && method.equals("POST")
                && params.getOrDefault("userId", "-1").equals("-1")) {
            for (String field : new String[] {"firstName", "lastName", "emailAddress", "mobileNumber", "userPassword"}) {
                if (params.getOrDefault(field, "").trim().isEmpty()) {
                    throw new BadRequest("VALIDATION_ERROR", "Please fill in this field.", field);
                }
            }
            String email = params.get("emailAddress");
            if (state.userByLogin(email) != 0) {
                throw new BadRequest("USER_EMAIL_NOT_UNIQUE", "An account with this email address already exists.", "emailAddress");
            }
            // The form has no alias field: the alias is the email's name part, numbered where another user has it.
            String name = email.substring(0, email.indexOf('@'));
            String alias = name;
            for (int n = 2; state.userByLogin(alias) != 0; n++) alias = name + n;
            return json(200, state.otpRequired(state.register(params, alias)));
        }
        if (path.equals(API + "/user/countrylist") && method.equals("GET")) return json(200, state.countries());
        if (path.equals(API + "/user/maillists/symbolic") && method.equals("GET")) return json(200, state.mailLists());
        if (path.startsWith(API + "/user/otp")) {
            int userId = knownUser(params, "uid");
            if (method.equals("GET")) {
                state.sendOneTimePin(userId);
                return json(200, state.oneTimePinSent(userId));
            }
            if (!state.confirmOneTimePin(userId, params.get("onetimepin"))) {
                throw new BadRequest("VALIDATION_ERROR", "The PIN you entered is incorrect.", "onetimepin");
            }
            return new MockResponse().setResponseCode(200);  // Void
        }
        if (path.equals(API + "/user/email") && method.equals("GET")) {
            knownUser(params, "uid");
            return new MockResponse().setResponseCode(200);  // the confirmation email is "sent" again
        }
        if (path.equals(API + "/user/confirm") && method.equals("POST")) {
            JsonObject confirmed = state.confirmEmail(knownUser(params, "uid"), params.get("euid"));
            if (confirmed == null) {
                throw new BadRequest("VALIDATION_ERROR", "This confirmation link is not valid.", "euid");
            }
            return json(200, confirmed);
        }
        if (path.equals(API + "/user/password") && method.equals("GET")) {
            if (state.userByLogin(required(params, "emailAddress")) == 0) {
                throw new BadRequest("VALIDATION_ERROR", "No account uses this email address.", "emailAddress");
            }
            return null;  // the account settings send the reset email (and keep its token)
        }
        return null;
    }

    private static String required(Map<String, String> params, String name) throws BadRequest {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) throw new BadRequest("HTTP_ARGUMENT_NOT_SET", "No value is specified", name);
        return value;
    }

    private int knownUser(Map<String, String> params, String name) throws BadRequest {
        try {
            int userId = Integer.parseInt(required(params, name));
            if (state.hasUser(userId)) return userId;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new BadRequest("USER_NOT_FOUND", "No such user.", name);
    }

    /** The query and form parameters of a request, the first value of each. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(query(form(request)));
        }
        params.putAll(query(request.getRequestUrl()));
        return params;
    }

    /** The query parameters of a request, the first value of each. */
    private static Map<String, String> query(HttpUrl url) {
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        return params;
    }

    /** The fields of a form-encoded body, every value of each; none for another body. */
    private static Map<String, List<String>> formFields(RecordedRequest request) {
        Map<String, List<String>> fields = new HashMap<>();
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl parsed = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());  // clone: tests may read it again
            for (String name : parsed.queryParameterNames()) fields.put(name, parsed.queryParameterValues(name));
        }
        return fields;
    }

    /**
     * The tradeId values of a request: repeated query keys (tradeId=1&tradeId=2, as Retrofit sends a
     * List), comma-separated values, or the same in a form body. All must name existing trades.
     */
    private List<Integer> tradeIds(RecordedRequest request) throws BadRequest {
        List<String> raw = new ArrayList<>(request.getRequestUrl().queryParameterValues("tradeId"));
        raw.addAll(formFields(request).getOrDefault("tradeId", Collections.emptyList()));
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

    private MockResponse addressNotFound() {
        return error(404, "SHIPPING_ADDRESS_NOT_FOUND", "The address could not be found.", "shippingAddressId");
    }

    /** A form-encoded request body, read as the query of a URL (repeated keys kept). */
    private static HttpUrl form(RecordedRequest request) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
    }

    /** An item page action on [tradeId] ([action]: bid, offer, contact, repayment, reportproblem), or null when none matches. */
    private MockResponse itemAction(String method, String action, int tradeId, int user, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String[][] problem = new String[1][];
        JsonObject answer = null;
        boolean post = method.equals("POST");
        if (action.equals("bid") && post) {
            HttpUrl form = form(request);
            problem[0] = state.placeBid(tradeId, user, form.queryParameter("amount"), form.queryParameter("quantity"));
        } else if (action.equals("offer") && post) {
            answer = state.makeOffer(tradeId, user, query(url), problem);
        } else if (action.equals("contact") && state.isClassified(tradeId) && (post || method.equals("GET"))) {
            if (post) problem[0] = state.contactSeller(tradeId, user, query(url));
            else answer = state.contactDetails(tradeId, user);
        } else if (action.startsWith("repayment") && method.equals("GET")) {
            answer = state.repayments(tradeId, query(url), problem);
        } else if (action.equals("reportproblem") && (post || method.equals("GET"))) {
            if (post) problem[0] = state.reportProblem(tradeId, user, query(url));
            else answer = state.bidders(tradeId);
        } else {
            return null;
        }
        if (problem[0] != null) return error(400, problem[0][0], problem[0][1], problem[0][2]);
        return answer == null ? new MockResponse().setResponseCode(200) : json(200, answer);
    }

    /** The questions on listings: a trade's thread, asking, a question's thread, replying; null when none matches. */
    private MockResponse questionAction(String method, String sub, int user, RecordedRequest request) {
        String[][] problem = new String[1][];
        JsonObject answer;
        if (sub.equals("/question/search/messages") && method.equals("GET")) {
            answer = state.tradeThread(query(request.getRequestUrl()), user);
        } else if (sub.equals("/question") && method.equals("POST")) {
            HttpUrl form = form(request);
            int tradeId;
            try {
                tradeId = Integer.parseInt(form.queryParameter("tradeId"));
            } catch (NumberFormatException e) {
                return error(400, "HTTP_ARGUMENT_NOT_INT", "The value is not a valid number", "tradeId");
            }
            answer = state.askQuestion(tradeId, user, form.queryParameter("text"), problem);
        } else if (sub.matches("/question/\\d+/messages?") && (method.equals("GET") == sub.endsWith("/messages"))) {
            int questionId = Integer.parseInt(sub.split("/")[2]);
            answer = method.equals("GET") ? state.questionThread(questionId, user)
                    : state.reply(questionId, user, form(request).queryParameter("text"), problem);
            if (answer == null && problem[0] == null) return error(404, "QUESTION_NOT_FOUND", "The question could not be found.", "questionId");
        } else {
            return null;
        }
        if (problem[0] != null) return error(400, problem[0][0], problem[0][1], problem[0][2]);
        return json(200, answer);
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

    MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(absoluteImages(body)));
    }

    /** The error body ErrorConverter parses: {"errors":[{"code":..,"message":..,"param":..}]}. */
    MockResponse error(int status, String code, String message, String param) {
        return json(status, errorBody(code, message, param));
    }

    static JsonObject errorBody(String code, String message, String param) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("param", param);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    /** Seed image paths (/images/...) and uploaded photos (/uploads/...) become URLs on this stub, whatever port it runs on. */
    private JsonElement absoluteImages(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absoluteImages(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absoluteImages(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && (element.getAsString().startsWith("/images/") || element.getAsString().startsWith("/uploads/"))) {
            return new JsonPrimitive(baseUrl() + element.getAsString().substring(1));
        }
        return element;
    }

    private static double coordinate(HttpUrl url, String name) throws BadRequest {
        try {
            return Double.parseDouble(url.queryParameter(name));
        } catch (NumberFormatException e) {
            throw new BadRequest("HTTP_ARGUMENT_NOT_NUMBER", "The value is not a valid number", name);
        }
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
