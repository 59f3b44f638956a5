// Stand-in for the marketplace's REST API, used by the tests and the README start command (not
// shipped with the app): the in-memory marketplace behind BackendStub, seeded from
// stubs/backend/seed.json. Every answer is built from this state with the JSON keys the app's
// models (v3/model) name in their @SerializedName annotations.
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class MarketState {

    private static final int FEATURED_CATEGORY_TRADES = 6;
    /** The app's root category (CategoryUtils.ROOT_CATEGORY_ID): a search in it spans every category. */
    private static final int ROOT_CATEGORY_ID = 1;
    private static final int RESULTS_PER_PAGE = 20;

    /** The seed's buyer (the user of the seeded "shopper-session"). */
    final int shopperId;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> trades = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> watchLists = new HashMap<>();
    private final Map<Integer, Set<Integer>> carts = new HashMap<>();
    /** Layout of the home page: banners, promo ids, and which trades each block features. */
    private final JsonObject home;
    private final JsonObject dealOfTheWeek;
    /** The promotions sheet: item (tradeId) and category (categoryId) promotions per group. */
    private final JsonObject promotions;
    /** The trades each searchable promotion lists: the home blocks' promo ids. */
    private final Map<Integer, JsonArray> promotionTrades = new HashMap<>();
    /** Deals: the deal-of-the-week categories, each listing the trades on deal in it (tradeIds). */
    private final Map<Integer, JsonObject> dealCategories = new LinkedHashMap<>();
    /** The search's filter groups and their options (SearchFilter), whose counts each search computes. */
    private final JsonArray searchFilters;
    /** The users' delivery addresses, the country list and the postal codes. */
    final AddressBook addressBook;
    /** Browse: the stores (a user's store details) and the reviews users gave each other. */
    private final List<JsonObject> stores = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    /** The account settings' seed (AccountSettings): alert levels, lists, push options, contact. */
    final JsonObject settings;
    /** The buyer lists of the My area (BuyerLists): saved searches, live auctions, responses, SNCs, vouchers. */
    final BuyerLists buyerLists;
    /** The seed's seller accounts (statements, payouts, payment options), served by SellerAccount. */
    final JsonObject sellerAccounts;
    /** Session token to user id: the seeded sessions and those that logins open. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** The secrets kept out of the user objects that answers copy. */
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<Integer, String> oneTimePins = new HashMap<>();
    /** Users whose email address is not confirmed yet (registered here, or seeded UNCONFIRMED). */
    private final Set<Integer> unconfirmedEmails = new LinkedHashSet<>();
    /** The code of each user's confirmation email link (its "euid"). */
    private final Map<Integer, String> emailCodes = new HashMap<>();
    private final JsonArray countries;
    private final JsonArray mailLists;
    private final Random random = new Random();
    /** The item pages' extras per trade id: shipping, payment options, warranty, guarantee, offers. */
    private final JsonObject itemPages;
    /** The bids on each auction (tradeId -> bids as seeded: userId, amount, quantity, time, discreet). */
    private final JsonObject bids;
    private final JsonArray pargoPoints;
    /** The orders (seeded ones first, then those checkout creates), by id. */
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> savedCards = new HashMap<>();
    /** Paying the orders: OrderPayments keeps the payment flows' state. */
    final OrderPayments payments;
    private int nextReviewId = 9000;
    /** Offers and questions: their seed, and the part of the stub that keeps them (set by BackendStub). */
    final JsonObject offersAndQuestionsSeed = new JsonObject();
    OffersAndQuestions offersAndQuestions;
    /** The item page's actions: the seed's extra classifieds, prompts and questions, and what buyers sent. */
    private final JsonObject itemActions;
    private final List<JsonObject> offers = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /**
     * The question threads: tradeId, buyerId (who asked), questionId, the messages and (the My
     * area's questions, see OffersAndQuestions) status; one store for the item page and the lists.
     */
    final List<JsonObject> questions = new ArrayList<>();
    private int nextItemActionId = 8000;
    /** Checkout: the prompts (a seller's questions) of each trade, by trade id. */
    final JsonObject checkoutPrompts;

    MarketState(Reader seedReader) {
        JsonObject seed = JsonParser.parseReader(seedReader).getAsJsonObject();
        shopperId = seed.get("shopperId").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            int userId = user.get("userId").getAsInt();
            users.put(userId, user);
            passwords.put(userId, user.remove("password").getAsString());
            if (user.has("oneTimePin")) oneTimePins.put(userId, user.remove("oneTimePin").getAsString());
            if (user.has("emailCode")) emailCodes.put(userId, user.remove("emailCode").getAsString());
            if ("UNCONFIRMED".equals(user.get("status").getAsString())) unconfirmedEmails.add(userId);
        }
        for (Map.Entry<String, JsonElement> session : seed.getAsJsonObject("sessions").entrySet()) {
            sessions.put(session.getKey(), session.getValue().getAsInt());
        }
        countries = seed.getAsJsonArray("countries");
        mailLists = seed.getAsJsonArray("mailLists");
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("categoryId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("trades")) {
            trades.put(e.getAsJsonObject().get("tradeId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("dealCategories")) {
            dealCategories.put(e.getAsJsonObject().get("categoryId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject());
        readIdSets(seed.getAsJsonObject("watchLists"), watchLists);
        readIdSets(seed.getAsJsonObject("carts"), carts);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.put(e.getAsJsonObject().get("orderId").getAsInt(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("savedCards").entrySet()) {
            savedCards.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsJsonArray());
        }
        home = seed.getAsJsonObject("home");
        searchFilters = seed.getAsJsonArray("searchFilters");
        dealOfTheWeek = seed.getAsJsonObject("dealOfTheWeek");
        addressBook = new AddressBook(seed);
        buyerLists = new BuyerLists(this, seed.has("buyerLists") ? seed.getAsJsonObject("buyerLists") : new JsonObject());
        payments = new OrderPayments(seed, orders, savedCards, buyerLists);
        checkoutPrompts = seed.has("checkoutPrompts") ? seed.getAsJsonObject("checkoutPrompts") : new JsonObject();
        itemPages = seed.getAsJsonObject("itemPages");
        bids = seed.getAsJsonObject("bids");
        pargoPoints = seed.getAsJsonArray("pargoPoints");
        itemActions = seed.has("itemActions") ? seed.getAsJsonObject("itemActions") : new JsonObject();
        if (itemActions.has("classifieds")) {
            for (JsonElement e : itemActions.getAsJsonArray("classifieds")) {
                trades.put(e.getAsJsonObject().get("tradeId").getAsInt(), e.getAsJsonObject());
            }
        }
        if (itemActions.has("questions")) {
            for (JsonElement e : itemActions.getAsJsonArray("questions")) questions.add(e.getAsJsonObject());
        }
        promotions = seed.getAsJsonObject("promotions");
        readSellerArea(seed.has("sellerArea") ? seed.getAsJsonObject("sellerArea") : new JsonObject());
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (String key : new String[] {"offers", "questions"}) {
            if (seed.has(key)) offersAndQuestionsSeed.add(key, seed.get(key));
        }
        sellerAccounts = seed.getAsJsonObject("sellerAccounts");  // the seller account, see SellerAccount
        sellAnItem = seed.has("sellAnItem") ? seed.getAsJsonObject("sellAnItem") : new JsonObject();
        JsonObject featureOfTheDay = home.getAsJsonObject("featureOfTheDay");
        promotionTrades.put(featureOfTheDay.get("featureListingsPromoId").getAsInt(), featureOfTheDay.getAsJsonArray("tradeIds"));
        for (String block : new String[] {"featuredListings", "suggestedTrades"}) {
            JsonObject promo = home.getAsJsonObject(block);
            promotionTrades.put(promo.get(block + "PromoId").getAsInt(), promo.getAsJsonArray("tradeIds"));
        }
    }

    /** A user as the seed has it (the stub changes it in place), or null. */
    JsonObject user(int userId) {
        return users.get(userId);
    }

    /** The user whose email address is [email] (any case), or null. */
    JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private static void readIdSets(JsonObject byUser, Map<Integer, Set<Integer>> into) {
        for (Map.Entry<String, JsonElement> entry : byUser.entrySet()) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonElement id : entry.getValue().getAsJsonArray()) ids.add(id.getAsInt());
            into.put(Integer.parseInt(entry.getKey()), ids);
        }
    }

    // ---- state and changes ----

    boolean hasTrade(int tradeId) {
        return trades.containsKey(tradeId);
    }

    boolean hasPromotion(int promoId) {
        return promotionTrades.containsKey(promoId);
    }

    Set<Integer> watchList(int userId) {
        return watchLists.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    Set<Integer> cart(int userId) {
        return carts.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    void watch(int userId, Collection<Integer> tradeIds) {
        watchList(userId).addAll(tradeIds);
    }

    void unwatch(int userId, Collection<Integer> tradeIds) {
        watchList(userId).removeAll(tradeIds);
    }

    void addToCart(int userId, Collection<Integer> tradeIds) {
        cart(userId).addAll(tradeIds);
    }

    void removeFromCart(int userId, Collection<Integer> tradeIds) {
        cart(userId).removeAll(tradeIds);
    }

    // ---- answers (model named after each block) ----

    /** Trade: the seeded listing plus the seller's alias and the viewer's watch and cart flags. */
    JsonObject trade(int tradeId, int viewerId) {
        JsonObject trade = trades.get(tradeId).deepCopy();
        JsonObject seller = users.get(trade.get("userId").getAsInt());
        trade.addProperty("userAlias", seller == null ? "" : seller.get("alias").getAsString());
        trade.addProperty("watching", watchList(viewerId).contains(tradeId));
        trade.addProperty("inCart", cart(viewerId).contains(tradeId));
        if ("ENGLISH_AUCTION".equals(trade.get("type").getAsString())) {
            trade.addProperty("recommendedBidAmount", minimumBid(tradeId));
            if (!trade.has("minBidQuantity")) trade.addProperty("minBidQuantity", 1);
        }
        return trade;
    }

    private boolean isOpen(int tradeId) {
        return "OPEN".equals(trades.get(tradeId).get("status").getAsString());
    }

    /** Whether the trade's seller takes offers on it (what Sell an item and My listings' switch set). */
    private static boolean takesOffers(JsonObject trade) {
        return trade.has("allowOffers") && trade.get("allowOffers").getAsBoolean();
    }

    /** The open trades among the given ids, in their order; closed or unknown ids are skipped. */
    private JsonArray openTrades(JsonArray tradeIds, int viewerId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : tradeIds) {
            int id = element.getAsInt();
            if (trades.containsKey(id) && isOpen(id)) list.add(trade(id, viewerId));
        }
        return list;
    }

    private JsonArray openTradesInCategory(int categoryId, int viewerId, int max) {
        JsonArray list = new JsonArray();
        for (int id : trades.keySet()) {
            if (list.size() < max && isOpen(id)
                    && trades.get(id).get("homeCategoryId").getAsInt() == categoryId) {
                list.add(trade(id, viewerId));
            }
        }
        return list;
    }

    /** HomeResponse (GET /home). */
    JsonObject home(int viewerId) {
        JsonObject answer = new JsonObject();
        JsonObject user = users.get(viewerId);
        answer.add("user", user == null ? null : user.deepCopy());
        answer.addProperty("watchlistCount", watchList(viewerId).size());
        answer.addProperty("boughtCount", 0); // no orders in this state yet
        answer.add("mybidorbuy", myAreaSummary(viewerId));

        JsonObject sliding = new JsonObject();  // SlidingBanners
        sliding.add("slidingBannersTop", home.get("slidingBannersTop").deepCopy());
        sliding.add("slidingBannersBottom", home.get("slidingBannersBottom").deepCopy());
        answer.add("slidingBanners", sliding);

        JsonObject seedFotd = home.getAsJsonObject("featureOfTheDay");
        JsonObject featureOfTheDay = new JsonObject();  // HomeFeatureOfTheDay
        featureOfTheDay.add("headerBanner", seedFotd.get("headerBanner").deepCopy());
        featureOfTheDay.add("featureTrades", openTrades(seedFotd.getAsJsonArray("tradeIds"), viewerId));
        featureOfTheDay.add("featureListingsPromoId", seedFotd.get("featureListingsPromoId"));
        answer.add("featureOfTheDay", featureOfTheDay);

        answer.add("featuredListings", promoBlock(home.getAsJsonObject("featuredListings"), "featuredListingsPromoId", viewerId));
        answer.add("suggestedTrades", promoBlock(home.getAsJsonObject("suggestedTrades"), "suggestedTradesPromoId", viewerId));

        JsonArray featuredCategories = new JsonArray();  // List<HomeFeaturedCategories>
        for (JsonElement e : home.getAsJsonArray("featuredCategories")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            block.add("featuredCategoryTrades",
                    openTradesInCategory(block.get("categoryId").getAsInt(), viewerId, FEATURED_CATEGORY_TRADES));
            featuredCategories.add(block);
        }
        answer.add("featuredCategories", featuredCategories);

        answer.add("slideBanner", home.get("slideBanner").deepCopy());          // SlideBanner
        answer.add("blockPromotions", home.get("blockPromotions").deepCopy());  // PromotionItems
        answer.add("dotwTrades", openTrades(dealOfTheWeek.getAsJsonArray("tradeIds"), viewerId));
        answer.add("dotwBanner", dealOfTheWeek.get("banner"));
        return answer;
    }

    /** HomeFeaturedListings / HomeSuggestedListings: the promo id and its open trades. */
    private JsonObject promoBlock(JsonObject seedBlock, String promoIdKey, int viewerId) {
        JsonObject block = new JsonObject();
        block.add("trades", openTrades(seedBlock.getAsJsonArray("tradeIds"), viewerId));
        block.add(promoIdKey, seedBlock.get(promoIdKey));
        return block;
    }

    /**
     * The My-area summary (BuyerSummary and SellerSummary): the watch list, cart and open listing
     * counts; no orders, bids, offers or questions exist in this state yet.
     */
    private JsonObject myAreaSummary(int userId) {
        JsonObject buyer = new JsonObject();
        buyer.addProperty("bobbucksBalance", 0.0);
        buyer.addProperty("watchlistCount", watchList(userId).size());
        buyer.addProperty("cartItemsCount", cart(userId).size());
        for (String key : new String[] {"classifiedResponses", "liveAuctions",
                "pendingSNCs", "questions", "recentOffers", "savedSearches"}) {
            buyer.addProperty(key, buyerLists.count(key, userId));
        }
        buyer.addProperty("purchases", ordersOf(userId, false).size());
        if (offersAndQuestions != null) offersAndQuestions.addCounts(buyer, userId, false);
        buyer.addProperty("payments", paymentsOf(userId).size());
        buyer.addProperty("feedbackDue", reviewsDue(userId, false).size());
        JsonObject seller = new JsonObject();
        int listings = 0;
        for (int id : trades.keySet()) {
            if (isOpen(id) && trades.get(id).get("userId").getAsInt() == userId) listings++;
        }
        seller.addProperty("listings", listings);
        for (String key : new String[] {"questions", "recentOffers", "pendingSNCs"}) {
            seller.addProperty(key, 0);
        }
        seller.addProperty("sales", ordersOf(userId, true).size());
        if (offersAndQuestions != null) offersAndQuestions.addCounts(seller, userId, true);
        seller.addProperty("feedbackDue", reviewsDue(userId, true).size());
        JsonObject account = sellerAccounts.getAsJsonObject("accounts").getAsJsonObject(String.valueOf(userId));
        seller.addProperty("balance", account == null ? 0.0 : SellerAccount.balance(account));
        JsonObject summary = new JsonObject();
        summary.add("buyerSummary", buyer);
        summary.add("sellerSummary", seller);
        return summary;
    }

    /** MyDallanorSummaryKt (GET /mybidorbuy): the user and the My-area summary. */
    JsonObject myDallanorSummary(int userId) {
        JsonObject answer = myAreaSummary(userId);
        JsonObject user = users.get(userId);
        answer.add("userSummary", user == null ? null : user.deepCopy());
        return answer;
    }

    /**
     * Promotions (GET /promotion/allPromotion): each seeded group of PromotionItems. An item
     * promotion's promoItemId is its trade's id (the sheet opens that item); a category promotion
     * has promoItemId 0 and its categoryId. Closed or unknown trades and unknown categories are
     * left out.
     */
    JsonObject promotions(int viewerId) {
        JsonObject answer = new JsonObject();
        for (String group : new String[] {"default", "featured", "more"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : promotions.getAsJsonArray(group)) {
                JsonObject seedItem = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                JsonArray itemTrades = new JsonArray();
                if (seedItem.has("tradeId")) {
                    int tradeId = seedItem.get("tradeId").getAsInt();
                    if (!trades.containsKey(tradeId) || !isOpen(tradeId)) continue;
                    JsonObject trade = trade(tradeId, viewerId);
                    item.addProperty("promoItemId", tradeId);
                    item.add("title", trade.get("title"));
                    JsonArray images = trade.getAsJsonArray("images");
                    if (images != null && images.size() > 0) item.add("image", images.get(0).getAsJsonObject().get("image"));
                    itemTrades.add(trade);
                } else {
                    int categoryId = seedItem.get("categoryId").getAsInt();
                    if (!categories.containsKey(categoryId)) continue;
                    item.addProperty("promoItemId", 0);
                    item.addProperty("categoryId", categoryId);
                    item.add("title", seedItem.has("title") ? seedItem.get("title") : categories.get(categoryId).get("name"));
                }
                item.addProperty("displayOrder", items.size() + 1);
                item.addProperty("fullBlock", false);
                item.addProperty("showTrades", itemTrades.size() > 0);
                item.add("trade", itemTrades);
                items.add(item);
            }
            answer.add(group, items);
        }
        return answer;
    }

    /**
     * TradeSearchResultsResponse (GET /tradesearch): a search of every trade, see {@link #search};
     * in a deals category, a search of the trades on deal there.
     */
    JsonObject searchTrades(Map<String, String> params, int viewerId) {
        JsonObject deals = dealCategories.get((int) number(params, "CategoryId", ROOT_CATEGORY_ID));
        if (deals == null) return search(trades.keySet(), params, viewerId);
        Map<String, String> inDeals = new HashMap<>(params);
        inDeals.remove("CategoryId");
        return search(ids(deals.getAsJsonArray("tradeIds")), inDeals, viewerId);
    }

    /** TradeSearchResultsResponse (GET /promotion/{id}): a search of the promotion's trades. */
    JsonObject searchPromotion(int promoId, Map<String, String> params, int viewerId) {
        return search(ids(promotionTrades.get(promoId)), params, viewerId);
    }

    private static List<Integer> ids(JsonArray ids) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement id : ids) list.add(id.getAsInt());
        return list;
    }

    /** DealsCategoryResponse (GET /dotw/categories): the deals categories, without their trade lists. */
    JsonObject dealCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject category : dealCategories.values()) {
            JsonObject shown = category.deepCopy();
            shown.remove("tradeIds");
            list.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("categories", list);
        return answer;
    }

    /**
     * The trades among tradeIds that the request matches (see {@link #filterTrades}), sorted by
     * OrderBy (newest first unless it asks for price, ending time or title), as page pageNumber of
     * RESULTS_PER_PAGE, each at its current price; with the search's filters (each option counting
     * the trades it would leave) and the category searched, its ancestors and its subcategories
     * that hold matches.
     */
    private JsonObject search(Collection<Integer> tradeIds, Map<String, String> params, int viewerId) {
        int categoryId = (int) number(params, "CategoryId", ROOT_CATEGORY_ID);
        int page = Math.max(1, (int) number(params, "pageNumber", 1));
        List<JsonObject> matches = filterTrades(tradeIds, params);
        matches.sort(sortOrder(params.getOrDefault("OrderBy", "Time-Desc")));

        JsonArray pageTrades = new JsonArray();
        for (int i = (page - 1) * RESULTS_PER_PAGE; i < Math.min(matches.size(), page * RESULTS_PER_PAGE); i++) {
            JsonObject trade = trade(matches.get(i).get("tradeId").getAsInt(), viewerId);
            trade.addProperty("amount", price(matches.get(i)));  // the results show what a buyer pays now
            pageTrades.add(trade);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", matches.size());
        answer.addProperty("pageNumber", page);
        answer.addProperty("resultsPerPage", RESULTS_PER_PAGE);
        answer.add("trade", pageTrades);
        answer.add("filters", searchFilters(tradeIds, params));
        answer.add("categories", searchCategories(categoryId, matches));
        return answer;
    }

    /** The search parameters that name one value a trade must have (see {@link #traits}). */
    private static final String[] FILTER_PARAMS = {"Condition", "TradeType", "MajorLocation", "SellerMajorLocation",
            "ShippingSystem", "PaymentOption", "WarrantyType", "UserStore", "VerifiedUser", "AllowOffers", "User_UserId"};

    /**
     * The one place that filters trades (for the search, its filters' counts and the category
     * counts): the open trades among tradeIds that match the request's IncludedKeywords (every
     * word in the title, any case), CategoryId (the category or one below it; the root matches
     * all), FromAmount/ToAmount (the current price), IncludedUserIds/ExcludedUserIds (JSON lists
     * of seller ids) and each of FILTER_PARAMS. Bad numbers throw IllegalArgumentException naming
     * the parameter.
     */
    private List<JsonObject> filterTrades(Collection<Integer> tradeIds, Map<String, String> params) {
        String[] words = params.getOrDefault("IncludedKeywords", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        int categoryId = (int) number(params, "CategoryId", ROOT_CATEGORY_ID);
        double from = number(params, "FromAmount", 0);
        double to = number(params, "ToAmount", 0);
        Set<String> included = userIds(params, "IncludedUserIds");
        Set<String> excluded = userIds(params, "ExcludedUserIds");
        List<JsonObject> matches = new ArrayList<>();
        for (int id : tradeIds) {
            if (!trades.containsKey(id) || !isOpen(id)) continue;
            JsonObject trade = trades.get(id);
            String title = trade.get("title").getAsString().toLowerCase(Locale.ROOT);
            String seller = trade.get("userId").getAsString();
            double price = price(trade);
            boolean match = inCategory(trade.get("homeCategoryId").getAsInt(), categoryId)
                    && (from <= 0 || price >= from) && (to <= 0 || price <= to)
                    && (included.isEmpty() || included.contains(seller)) && !excluded.contains(seller);
            for (String word : words) match &= title.contains(word);
            for (String filter : FILTER_PARAMS) {
                String wanted = params.get(filter);
                match &= wanted == null || wanted.isEmpty() || matches(trade, filter, wanted);
            }
            if (match) matches.add(trade);
        }
        return matches;
    }

    private static Set<String> userIds(Map<String, String> params, String key) {
        Set<String> ids = new HashSet<>();
        if (!params.getOrDefault(key, "").isEmpty()) {
            try {
                for (JsonElement id : JsonParser.parseString(params.get(key)).getAsJsonArray()) ids.add(id.getAsString());
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(key);
            }
        }
        return ids;
    }

    /**
     * Whether a trade has the value a request names for a filter: one of its traits is that value
     * or, where the seed's option of that value lists "matches" (cities, delivery systems), one of those.
     */
    private boolean matches(JsonObject trade, String filter, String wanted) {
        Set<String> traits = traits(trade, filter);
        JsonObject option = searchOption(filter, wanted);
        if (option == null || !option.has("matches")) return traits.contains(wanted);
        for (JsonElement value : option.getAsJsonArray("matches")) {
            if (traits.contains(value.getAsString())) return true;
        }
        return false;
    }

    /**
     * A trade's values for one of FILTER_PARAMS: its condition and type, its item location (the
     * app's MajorLocation ids: 11 South Africa (country 193 in the served list), else 10000
     * International), its city, its delivery systems and payment options (its item page's),
     * "true" for a warranty or guarantee, offers, a seller's store or verified seller, and its seller's id.
     */
    private Set<String> traits(JsonObject trade, String filter) {
        String tradeId = trade.get("tradeId").getAsString();
        JsonObject page = itemPages.has(tradeId) ? itemPages.getAsJsonObject(tradeId) : new JsonObject();
        int sellerId = trade.get("userId").getAsInt();
        JsonObject seller = users.getOrDefault(sellerId, new JsonObject());
        Set<String> traits = new HashSet<>();
        switch (filter) {
            case "Condition": traits.add(trade.get("condition").getAsString()); break;
            case "TradeType": traits.add(trade.get("type").getAsString()); break;
            case "MajorLocation": traits.add(seller.has("country") && seller.get("country").getAsInt() != 193 ? "10000" : "11"); break;
            case "SellerMajorLocation": if (trade.has("location")) traits.add(trade.get("location").getAsString()); break;
            case "ShippingSystem":
                if (page.has("shipping")) {
                    for (JsonElement method : page.getAsJsonObject("shipping").getAsJsonArray("shippingMethods")) {
                        traits.add(method.getAsJsonObject().get("system").getAsString());
                    }
                }
                break;
            case "PaymentOption":
                if (page.has("paymentOptions")) page.getAsJsonArray("paymentOptions").forEach(option -> traits.add(option.getAsString()));
                break;
            case "WarrantyType": if (page.has("warranty") || page.has("guarantee")) traits.add("true"); break;
            case "AllowOffers": if (takesOffers(trade)) traits.add("true"); break;
            case "UserStore": if (stores.stream().anyMatch(s -> s.get("userId").getAsInt() == sellerId)) traits.add("true"); break;
            case "VerifiedUser": if (seller.has("verifiedUser") && seller.get("verifiedUser").getAsBoolean()) traits.add("true"); break;
            default: traits.add(String.valueOf(sellerId));  // User_UserId
        }
        return traits;
    }

    /** The seed's option of a search filter that a request names by [wanted], or null. */
    private JsonObject searchOption(String filter, String wanted) {
        for (JsonElement group : searchFilters) {
            if (!group.getAsJsonObject().get("name").getAsString().equals(filter)) continue;
            for (JsonElement option : group.getAsJsonObject().getAsJsonArray("option")) {
                if (requestValue(option.getAsJsonObject()).equals(wanted)) return option.getAsJsonObject();
            }
        }
        return null;
    }

    /** What a request sends for an option: its short name where it has one (condition, type, payment), else its value. */
    private static String requestValue(JsonObject option) {
        return (option.has("shortName") ? option.get("shortName") : option.get("value")).getAsString();
    }

    /**
     * SearchFilter list: the seed's searchFilters, each option with the count of trades the search
     * would find with that option chosen instead of the request's own, and whether it is chosen.
     */
    private JsonArray searchFilters(Collection<Integer> tradeIds, Map<String, String> params) {
        JsonArray filters = new JsonArray();
        for (JsonElement element : searchFilters) {
            JsonObject filter = element.getAsJsonObject().deepCopy();
            String name = filter.get("name").getAsString();
            for (JsonElement e : filter.getAsJsonArray("option")) {
                JsonObject option = e.getAsJsonObject();
                Map<String, String> chosen = new HashMap<>(params);
                chosen.put(name, requestValue(option));
                option.addProperty("count", filterTrades(tradeIds, chosen).size());
                option.addProperty("selected", requestValue(option).equals(params.get(name)));
                option.remove("matches");
            }
            filters.add(filter);
        }
        return filters;
    }

    static double number(Map<String, String> params, String key, double absent) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) return absent;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key);
        }
    }

    /** What a buyer pays now: the current bid of an auction, else the listed amount. */
    private static double price(JsonObject trade) {
        return (trade.has("currentBidAmount") ? trade.get("currentBidAmount") : trade.get("amount")).getAsDouble();
    }

    private static Comparator<JsonObject> sortOrder(String orderBy) {
        switch (orderBy) {
            case "Amount-Asc": case "Price": return Comparator.comparingDouble(MarketState::price);
            case "Amount-Desc": case "HigherPrice": return Comparator.comparingDouble(MarketState::price).reversed();
            case "End": case "Ending": return Comparator.comparing(t -> t.get("closeTime").getAsString());
            case "Title-Asc": case "Title": return Comparator.comparing(t -> t.get("title").getAsString());
            case "Time-Asc": case "Oldest": return Comparator.comparing(t -> t.get("openTime").getAsString());
            default: return Comparator.comparing((JsonObject t) -> t.get("openTime").getAsString()).reversed();
        }
    }

    /** Whether a trade listed in tradeCategoryId is in categoryId or a category below it. */
    private boolean inCategory(int tradeCategoryId, int categoryId) {
        for (Integer id = tradeCategoryId; id != null && id > 0;
             id = categories.containsKey(id) ? categories.get(id).get("parentId").getAsInt() : null) {
            if (id == categoryId) return true;
        }
        return categoryId == ROOT_CATEGORY_ID;
    }

    /** Categories: the category searched, its ancestors (root first) and its subcategories holding matches. */
    private JsonObject searchCategories(int categoryId, List<JsonObject> matches) {
        JsonObject block = new JsonObject();
        if (!categories.containsKey(categoryId)) return block;
        block.add("category", categories.get(categoryId).deepCopy());
        List<JsonObject> ancestors = new ArrayList<>();
        for (JsonObject c = categories.get(categoryId); categories.containsKey(c.get("parentId").getAsInt()); ) {
            c = categories.get(c.get("parentId").getAsInt());
            ancestors.add(0, c.deepCopy());
        }
        JsonArray ancestorArray = new JsonArray();
        ancestors.forEach(ancestorArray::add);
        block.add("ancestorCategory", ancestorArray);
        JsonArray subCategories = new JsonArray();
        for (JsonObject sub : categories.values()) {
            if (sub.get("parentId").getAsInt() != categoryId) continue;
            int count = 0;
            for (JsonObject trade : matches) {
                if (inCategory(trade.get("homeCategoryId").getAsInt(), sub.get("categoryId").getAsInt())) count++;
            }
            if (count == 0) continue;
            JsonObject subCategory = sub.deepCopy();
            subCategory.addProperty("totalTradeCount", count);
            subCategories.add(subCategory);
        }
        block.add("subCategory", subCategories);
        return block;
    }

    /**
     * SearchSuggestionsResponse (GET /tradesearch/suggestsearch): the titles of the open trades
     * that match the text as a search would, then the text within each category holding matches.
     */
    JsonObject suggestions(String text) {
        Map<String, String> params = new HashMap<>();
        params.put("IncludedKeywords", text);
        JsonArray matches = searchTrades(params, shopperId).getAsJsonArray("trade");
        JsonArray suggestions = new JsonArray();
        Map<Integer, Integer> countByCategory = new LinkedHashMap<>();
        for (JsonElement e : matches) {
            JsonObject suggestion = new JsonObject();  // SearchSuggestion
            suggestion.addProperty("suggestion", e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT));
            suggestion.addProperty("tradeCount", 1);
            suggestions.add(suggestion);
            countByCategory.merge(e.getAsJsonObject().get("homeCategoryId").getAsInt(), 1, Integer::sum);
        }
        for (Map.Entry<Integer, Integer> entry : countByCategory.entrySet()) {
            if (!categories.containsKey(entry.getKey())) continue;
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("suggestion", text);
            suggestion.addProperty("categoryId", entry.getKey());
            suggestion.add("categoryName", categories.get(entry.getKey()).get("name"));
            suggestion.addProperty("tradeCount", entry.getValue());
            suggestions.add(suggestion);
        }
        JsonObject answer = new JsonObject();
        answer.add("suggestions", suggestions);
        return answer;
    }

    /** DealOfTheWeekResponse (GET /dotw): the deal's open trades and the categories they are in. */
    /**
     * DealResolveResponse (GET /dotw/resolveurl): a marketing short link (/blackfriday, /cybermonday,
     * /deals, /deals/{name}) leads to the deals page of the seed's deal; null for any other link.
     */
    JsonObject resolveDealsUrl(String url) {
        String path = url == null ? "" : java.net.URI.create(url).getPath();
        if (path == null || !path.matches("/(blackfriday|cybermonday|deals)/?|/deals/[^/]+/?")) return null;
        JsonObject answer = new JsonObject();
        answer.addProperty("targetUrl", "https://m.auction.example/static/DealOfTheWeek.html");
        answer.add("categoryId", dealOfTheWeek.get("categoryId"));
        return answer;
    }

    JsonObject dealOfTheWeek(int viewerId) {
        JsonArray dealTrades = openTrades(dealOfTheWeek.getAsJsonArray("tradeIds"), viewerId);
        Map<Integer, Integer> countByCategory = new LinkedHashMap<>();
        for (JsonElement t : dealTrades) {
            countByCategory.merge(t.getAsJsonObject().get("homeCategoryId").getAsInt(), 1, Integer::sum);
        }
        JsonArray dealCategories = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : countByCategory.entrySet()) {
            if (!categories.containsKey(entry.getKey())) continue;
            JsonObject category = categories.get(entry.getKey()).deepCopy();  // Category
            category.addProperty("totalTradeCount", entry.getValue());
            dealCategories.add(category);
        }
        JsonObject answer = new JsonObject();
        answer.add("dotwTrades", dealTrades);
        answer.add("categories", dealCategories);
        answer.add("dotwCategoryId", dealOfTheWeek.get("categoryId"));
        answer.add("dotwBanner", dealOfTheWeek.get("banner"));
        return answer;
    }

    /**
     * WatchListResponse: one page holding the whole watch list, most recently added first, or by
     * price for orderBy Amount-Asc / Amount-Desc.
     */
    JsonObject watchListPage(int viewerId, String orderBy) {
        List<Integer> ids = new ArrayList<>(watchList(viewerId));
        Collections.reverse(ids);
        if ("Amount-Asc".equals(orderBy) || "Amount-Desc".equals(orderBy)) {
            ids.sort(Comparator.comparingDouble(id -> trades.get(id).get("amount").getAsDouble()));
            if (orderBy.endsWith("Desc")) Collections.reverse(ids);
        }
        JsonArray items = new JsonArray();
        for (int id : ids) items.add(trade(id, viewerId));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", items.size());
        answer.addProperty("pageNumber", 1);
        answer.addProperty("resultsPerPage", Math.max(items.size(), 20));
        answer.add("watchListItems", items);
        return answer;
    }

    /** CartItemsResponse: the viewer's cart grouped by seller (CartItem per seller). */
    JsonObject cartItems(int viewerId) {
        Map<Integer, JsonArray> bySeller = new LinkedHashMap<>();
        for (int id : cart(viewerId)) {
            JsonObject trade = trade(id, viewerId);
            bySeller.computeIfAbsent(trade.get("userId").getAsInt(), s -> new JsonArray()).add(trade);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, JsonArray> entry : bySeller.entrySet()) {
            JsonObject group = new JsonObject();
            JsonObject seller = users.get(entry.getKey());
            group.add("sellerSummary", seller == null ? null : seller.deepCopy());
            group.add("cartItems", entry.getValue());
            group.add("activeOrderTrades", new JsonArray());
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("cartItemsBySeller", groups);
        return answer;
    }

    // ---- browse: category tree, stores, user ratings ----

    private static final int STORES_PER_PAGE = 2;
    private static final int REVIEWS_PER_PAGE = 2;

    boolean hasCategory(int categoryId) {
        return categories.containsKey(categoryId);
    }

    // ---- accounts and sessions ----

    /** The user a session token belongs to, or 0 for no or an unknown token. */
    int sessionUser(String token) {
        return token == null ? 0 : sessions.getOrDefault(token, 0);
    }

    String openSession(int userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** The user whose alias or email address (any case) is [login], or 0. */
    int userByLogin(String login) {
        for (JsonObject user : users.values()) {
            if (user.get("alias").getAsString().equalsIgnoreCase(login)
                    || user.get("email").getAsString().equalsIgnoreCase(login)) {
                return user.get("userId").getAsInt();
            }
        }
        return 0;
    }

    boolean hasUser(int userId) {
        return users.containsKey(userId);
    }

    /** Categories (GET /category/{id}/children/): the category and its direct children, in seed order, with their open trades' counts. */
    JsonObject categoryChildren(int categoryId) {
        JsonArray children = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (category.get("parentId").getAsInt() == categoryId) children.add(withTradeCount(category));
        }
        JsonObject answer = new JsonObject();
        answer.add("category", withTradeCount(categories.get(categoryId)));
        answer.add("categories", children);
        return answer;
    }

    private JsonObject withTradeCount(JsonObject category) {
        JsonObject counted = category.deepCopy();
        counted.addProperty("totalTradeCount",
                filterTrades(trades.keySet(), Map.of("CategoryId", category.get("categoryId").getAsString())).size());
        return counted;
    }

    /**
     * UserAliasCheckResponse (GET /search/aliascheck) with [exact], else UserSearchResponse (GET
     * /search/username): the users whose alias is (or holds) [alias], any case, as others see them.
     */
    JsonObject usersByAlias(String alias, boolean exact) {
        JsonArray found = new JsonArray();
        String wanted = alias.toLowerCase(Locale.ROOT);
        for (JsonObject user : users.values()) {
            String own = user.get("alias").getAsString().toLowerCase(Locale.ROOT);
            if (exact ? own.equals(wanted) : own.contains(wanted)) found.add(userSummary(user.get("userId").getAsInt()));
        }
        JsonObject answer = paged(found.size(), 1, Math.max(found.size(), RESULTS_PER_PAGE));
        answer.add("users", found);
        return answer;
    }

    /** StoresResponse (GET /stores): page pageNumber of the stores, each with its owner's summary. */
    JsonObject stores(Map<String, String> params) {
        int page = Math.max(1, (int) number(params, "pageNumber", 1));
        JsonArray pageStores = new JsonArray();
        for (int i = (page - 1) * STORES_PER_PAGE; i < Math.min(stores.size(), page * STORES_PER_PAGE); i++) {
            JsonObject store = stores.get(i).deepCopy();
            store.add("user", userSummary(store.remove("userId").getAsInt()));
            pageStores.add(store);
        }
        JsonObject answer = paged(stores.size(), page, STORES_PER_PAGE);
        answer.add("stores", pageStores);
        return answer;
    }

    /**
     * UserReviewsResponse (GET /user/{id}/profile): the user, the all-time rating counts of the
     * reviews of type userType (TRADEOWNER unless named) and page pageNo of those reviews, newest
     * first, each with its reviewer's summary.
     */
    JsonObject userReviews(int userId, Map<String, String> params) {
        String type = params.getOrDefault("userType", "TRADEOWNER");
        int page = Math.max(1, (int) number(params, "pageNo", 1));
        List<JsonObject> ofType = new ArrayList<>();
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject review : reviews) {
            if (review.get("reviewedUserId").getAsInt() != userId || !review.get("type").getAsString().equals(type)) continue;
            ofType.add(review);
            counts.merge(review.get("rating").getAsString(), 1, Integer::sum);
        }
        ofType.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString()).reversed());
        JsonArray pageReviews = new JsonArray();
        for (int i = (page - 1) * REVIEWS_PER_PAGE; i < Math.min(ofType.size(), page * REVIEWS_PER_PAGE); i++) {
            JsonObject review = ofType.get(i).deepCopy();
            int reviewer = review.get("reviewingUserId").getAsInt();
            review.add("reviewingUserSummary", userSummary(reviewer));
            review.addProperty("reviewingUserAlias", users.get(reviewer).get("alias").getAsString());
            pageReviews.add(review);
        }
        JsonObject summary = new JsonObject();  // RatingSummary
        summary.addProperty("positiveAllTimeRatings", counts.getOrDefault("POSITIVE", 0));
        summary.addProperty("neutralAllTimeRatings", counts.getOrDefault("NEUTRAL", 0));
        summary.addProperty("negativeAllTimeRatings", counts.getOrDefault("NEGATIVE", 0));
        summary.addProperty("tradeCountAllTime", ofType.size());
        JsonObject answer = paged(ofType.size(), page, REVIEWS_PER_PAGE);
        answer.add("user", userSummary(userId));
        answer.add("ratingSummary", summary);
        answer.add("reviews", pageReviews);
        return answer;
    }

    /**
     * UserProfileResponse (GET /seller/{id}/tradelist): a search of the user's trades (see
     * {@link #search}) with the user and, when they keep one, their store.
     */
    JsonObject sellerTradeList(int userId, Map<String, String> params, int viewerId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject trade : trades.values()) {
            if (trade.get("userId").getAsInt() == userId) ids.add(trade.get("tradeId").getAsInt());
        }
        JsonObject answer = search(ids, params, viewerId);
        answer.add("user", userSummary(userId));
        for (JsonObject store : stores) {
            if (store.get("userId").getAsInt() == userId) answer.add("store", store.deepCopy());
        }
        return answer;
    }

    /** A user as other users see them: id, alias and rating. */
    private JsonObject userSummary(int userId) {
        JsonObject user = users.get(userId);
        JsonObject summary = new JsonObject();
        for (String key : new String[] {"userId", "alias", "reviewScore", "reviewPercentage", "verifiedUser"}) {
            summary.add(key, user.get(key));
        }
        return summary;
    }

    /** PaginatedResponse's fields. */
    private static JsonObject paged(int total, int page, int perPage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", total);
        answer.addProperty("pageNumber", page);
        answer.addProperty("resultsPerPage", perPage);
        return answer;
    }

    boolean passwordMatches(int userId, String password) {
        return passwords.get(userId).equals(password);
    }

    /** The password login checks from now on (changed in the settings, or reset with the mailed token). */
    void setPassword(int userId, String password) {
        passwords.put(userId, password);
    }

    String status(int userId) {
        return users.get(userId).get("status").getAsString();
    }

    /** LoginResponse: the user under the login answer's keys, with the time the last PIN was sent. */
    JsonObject loginResponse(int userId) {
        JsonObject user = users.get(userId);
        JsonObject answer = new JsonObject();
        answer.add("alias", user.get("alias"));
        answer.add("userId", user.get("userId"));
        answer.add("emailaddress", user.get("email"));
        answer.add("firstname", user.get("firstName"));
        answer.add("lastname", user.get("lastName"));
        answer.add("country", user.get("country"));
        answer.add("mobilenumber", user.get("mobile"));
        if (user.has("smsSendTime")) answer.add("otpSendTime", user.get("smsSendTime"));
        return answer;
    }

    /** A new user (status OTP_UNCONFIRMED, email unconfirmed) from the registration form; returns the id. */
    int register(Map<String, String> form, String alias) {
        int userId = Collections.max(users.keySet()) + 1;
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("alias", alias);
        user.addProperty("firstName", form.get("firstName"));
        user.addProperty("lastName", form.get("lastName"));
        user.addProperty("email", form.get("emailAddress"));
        user.addProperty("mobile", form.get("mobileNumber"));
        user.addProperty("status", "OTP_UNCONFIRMED");
        user.addProperty("country", Integer.parseInt(form.getOrDefault("country", "0")));
        JsonObject contact = new JsonObject();
        contact.add("firstName", user.get("firstName"));
        contact.add("lastName", user.get("lastName"));
        contact.add("email", user.get("email"));
        user.add("contact", contact);
        users.put(userId, user);
        passwords.put(userId, form.get("userPassword"));
        unconfirmedEmails.add(userId);
        emailCodes.put(userId, Long.toHexString(random.nextLong()));
        sendOneTimePin(userId);
        return userId;
    }

    /** "Sends" a new four-digit PIN: it is kept, with the time it was sent. */
    void sendOneTimePin(int userId) {
        oneTimePins.put(userId, String.format(Locale.ROOT, "%04d", random.nextInt(10_000)));
        users.get(userId).addProperty("smsSendTime", java.time.LocalDateTime.now().withNano(0).toString());
    }

    String oneTimePin(int userId) {
        return oneTimePins.get(userId);
    }

    /** The right PIN confirms the mobile number: the user waits for the email confirmation, or is enabled. */
    boolean confirmOneTimePin(int userId, String pin) {
        if (pin == null || !pin.equals(oneTimePins.get(userId))) return false;
        oneTimePins.remove(userId);
        users.get(userId).addProperty("status", unconfirmedEmails.contains(userId) ? "UNCONFIRMED" : "ENABLED");
        return true;
    }

    /**
     * The confirmation email's link (uid, euid): the right code confirms the address, and a user
     * who waited only for it is enabled. Returns UserConfirmationResponse, or null for a wrong code.
     */
    JsonObject confirmEmail(int userId, String code) {
        if (code == null || !code.equals(emailCodes.get(userId))) return null;
        unconfirmedEmails.remove(userId);
        JsonObject user = users.get(userId);
        if ("UNCONFIRMED".equals(user.get("status").getAsString())) user.addProperty("status", "ENABLED");
        JsonObject answer = new JsonObject();
        answer.add("user", user.deepCopy());
        return answer;
    }

    /** OtpRequiredResponse: the new user, who must confirm the PIN sent to their mobile number. */
    JsonObject otpRequired(int userId) {
        JsonObject user = users.get(userId);
        JsonObject answer = new JsonObject();
        answer.add("mobile", user.get("mobile"));
        answer.addProperty("OTPRequired", oneTimePins.containsKey(userId));
        answer.add("SMSSendTime", user.get("smsSendTime"));
        answer.add("user", user.deepCopy());
        return answer;
    }

    /** OneTimePinResendResponse. */
    JsonObject oneTimePinSent(int userId) {
        JsonObject answer = new JsonObject();
        answer.add("mobile", users.get(userId).get("mobile"));
        answer.add("SMSSendTime", users.get(userId).get("smsSendTime"));
        return answer;
    }

    /** CountryListResponse. */
    JsonObject countries() {
        JsonObject answer = new JsonObject();
        answer.add("countries", countries.deepCopy());
        return answer;
    }

    /** NewsletterSubscriptionsResponse: the symbolic mail lists, none subscribed. */
    JsonObject mailLists() {
        JsonArray lists = mailLists.deepCopy();
        for (JsonElement list : lists) list.getAsJsonObject().addProperty("subscribed", false);
        JsonObject answer = new JsonObject();
        answer.add("maillists", lists);
        return answer;
    }
    // ---- orders, payments, feedback and notes (the My area's buyer orders) ----

    /** The orders [userId] bought (asSeller false) or sold (asSeller true), in seed order. */
    private List<JsonObject> ordersOf(int userId, boolean asSeller) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get(asSeller ? "sellerId" : "buyerId").getAsInt() == userId) list.add(order);
        }
        return list;
    }

    // ---- offers: an accepted offer's order ----

    private int lastOrderId = 500;

    /** A new order, not checked out, for [quantity] of [tradeId] at the offer's [amount] each, taken off its stock; its id. */
    int createOfferOrder(int buyerId, int sellerId, int tradeId, int quantity, double amount) {
        int orderId = newOrderId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("buyerId", buyerId);
        order.addProperty("sellerId", sellerId);
        order.addProperty("checkedOut", false);
        order.addProperty("status", "NOT_CHECKED_OUT");
        order.addProperty("bidWonCheckoutTime", java.time.LocalDateTime.now().withNano(0).toString());
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("bidId", 20000 + orderId);
        item.addProperty("tradeId", tradeId);
        item.addProperty("quantity", quantity);
        item.addProperty("amount", amount);
        items.add(item);
        order.add("items", items);
        for (String key : new String[] {"notes", "payments", "fees"}) order.add(key, new JsonArray());
        orders.put(orderId, order);
        sell(tradeId, quantity);
        return orderId;
    }

    /** An order id handed out once, to a checkout's draft or to an accepted offer's order: past every stored order's. */
    int newOrderId() {
        for (int id : orders.keySet()) lastOrderId = Math.max(lastOrderId, id);
        return ++lastOrderId;
    }

    boolean orderCheckedOut(int orderId) {
        JsonObject order = orders.get(orderId);
        return order != null && order.get("checkedOut").getAsBoolean();
    }

    // ---- Sell an item: the selling options, the category tree and fees, creating a listing ----

    private static final String[] TRADE_TYPES = {"", "ENGLISH_AUCTION", "FIXED_PRICE", "CLASSIFIED_CONTACT"};
    private static final String[] CONDITIONS = {"NEW", "SECOND_HAND", "REFURBISHED"};
    /** The seed's product attributes per category and the listing enhancements. */
    private final JsonObject sellAnItem;
    /** The photos uploaded to the image host, by public id: their folder and bytes. */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();

    /** A user with a seller account (the seed's or one the seller registration opened) is a seller. */
    boolean isSeller(int userId) {
        return sellerAccounts.getAsJsonObject("accounts").has(String.valueOf(userId));
    }

    /** SellAnItemResponse: what a seller may set on a listing of the trade type. */
    JsonObject sellingOptions(int userId, int tradeType) {
        if (tradeType < 1 || tradeType > 3) throw new IllegalArgumentException("tradeType");
        JsonObject options = new JsonObject();
        options.add("categories", children(ROOT_CATEGORY_ID));
        options.addProperty("imageLimit", 15);
        options.addProperty("allowOffers", tradeType != 3);
        options.addProperty("isAdvancedSeller", users.get(userId).has("advancedSeller") && users.get(userId).get("advancedSeller").getAsBoolean());
        options.addProperty("cloudinaryCloudName", "dallanor");
        options.addProperty("cloudinaryApiKey", "stub-key");
        options.addProperty("maxRelistCount", 10);
        options.addProperty("listingDuration", tradeType == 1 ? 21 : 32);
        options.addProperty("feeRatesUrl", "https://m.auction.example/help/fees");
        options.addProperty("listingPolicyUrl", "https://m.auction.example/help/listing-policy");
        options.addProperty("gtinHelpUrl", "https://m.auction.example/help/gtin");
        options.add("prompts", new JsonArray());
        options.add("warranty", sellingOptionList("NOT_OFFERED:Not offered", "MANUFACTURER:Manufacturer", "DEALER:Dealer"));
        options.add("guaranteeTypeDisplay", sellingOptionList("0:Not offered", "1:Money back", "2:Replacement"));
        options.add("guaranteeDurationDisplay", sellingOptionList("7:7 days", "14:14 days", "30:30 days"));
        options.add("relistOptions", sellingOptionList("1:Once", "2:Twice"));
        options.add("shipping", shippingClasses(userId).deepCopy());
        return options;
    }

    /** Each seller's shipping classes, each with its methods; a seller starts with the courier class as the default. */
    private final Map<Integer, JsonArray> shippingClasses = new HashMap<>();
    private int nextShippingId = 100;

    JsonArray shippingClasses(int userId) {
        return shippingClasses.computeIfAbsent(userId, id -> {
            JsonArray shipping = new JsonArray();
            JsonObject courier = new JsonObject();
            courier.addProperty("id", 1);
            courier.addProperty("name", "Courier");
            courier.addProperty("isDefault", true);
            JsonArray methods = new JsonArray();
            JsonObject doorToDoor = shippingMethod(11, "Door to door", true, 99.0, 20.0);
            doorToDoor.addProperty("InsuranceRate", 5.0);
            methods.add(doorToDoor);
            courier.add("shippingMethods", methods);
            shipping.add(courier);
            return shipping;
        });
    }

    private static JsonObject shippingMethod(int id, String name, boolean enabled, double firstItemRate, double additionalItemRate) {
        JsonObject method = new JsonObject();
        method.addProperty("shippingMethodId", id);
        method.addProperty("name", name);
        method.addProperty("isEnabled", enabled);
        method.addProperty("isEditable", true);
        method.addProperty("firstItemRate", firstItemRate);
        method.addProperty("additionalItemRate", additionalItemRate);
        return method;
    }

    /**
     * Adds a shipping class named shippingOptionName, or renames the one shippingOptionId names:
     * ShippingClassResponse with that class, or null when the seller has no such class.
     */
    JsonObject saveShippingClass(int userId, Map<String, String> params) {
        String name = params.getOrDefault("shippingOptionName", "").trim();
        if (name.isEmpty()) throw new IllegalArgumentException("shippingOptionName");
        JsonObject shipping;
        if (params.containsKey("shippingOptionId")) {
            shipping = shippingClass(userId, Integer.parseInt(params.get("shippingOptionId")));
            if (shipping == null) return null;
        } else {
            shipping = new JsonObject();
            shipping.addProperty("id", nextShippingId++);
            shipping.addProperty("isDefault", false);
            shipping.add("shippingMethods", new JsonArray());
            shippingClasses(userId).add(shipping);
        }
        shipping.addProperty("name", name);
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(shipping);
        answer.add("shipping", list);
        return answer;
    }

    /**
     * Saves a method of one of the seller's classes (a new one where shippingMethodId is -1): the
     * method, or null when the class is not the seller's.
     */
    JsonObject saveShippingMethod(int userId, Map<String, String> params) {
        JsonObject shipping = shippingClass(userId, Integer.parseInt(params.getOrDefault("shippingOptionId", "0")));
        if (shipping == null) return null;
        int id = Integer.parseInt(params.getOrDefault("shippingMethodId", "-1"));
        JsonArray methods = shipping.getAsJsonArray("shippingMethods");
        JsonObject method = null;
        for (JsonElement m : methods) {
            if (m.getAsJsonObject().get("shippingMethodId").getAsInt() == id) method = m.getAsJsonObject();
        }
        if (method == null) {
            method = shippingMethod(nextShippingId++, params.get("shippingMethodName"), false, 0, 0);
            methods.add(method);
        }
        method.addProperty("isEnabled", Boolean.parseBoolean(params.get("isEnabled")));
        method.addProperty("firstItemRate", Double.parseDouble(params.getOrDefault("firstItemRate", "0")));
        method.addProperty("additionalItemRate", Double.parseDouble(params.getOrDefault("additionalItemRate", "0")));
        method.addProperty("minimumSaleForFreeShipping", Double.parseDouble(params.getOrDefault("minimumSaleForFreeShipping", "0")));
        method.addProperty("InsuranceRate", Double.parseDouble(params.getOrDefault("InsuranceRate", "0")));
        return method;
    }

    private JsonObject shippingClass(int userId, int shippingId) {
        for (JsonElement shipping : shippingClasses(userId)) {
            if (shipping.getAsJsonObject().get("id").getAsInt() == shippingId) return shipping.getAsJsonObject();
        }
        return null;
    }

    /**
     * SellAnItemAttributesResponse: a category's attributes that follow no option, or (with
     * [optionId]) those that follow that option; none for the option id -1.
     */
    JsonObject productAttributes(int categoryId, Integer optionId) {
        if (!categories.containsKey(categoryId)) throw new IllegalArgumentException("categoryId");
        JsonObject perCategory = sellAnItem.has("productAttributes") ? sellAnItem.getAsJsonObject("productAttributes") : new JsonObject();
        JsonArray attributes = new JsonArray();
        if (perCategory.has(String.valueOf(categoryId))) {
            for (JsonElement e : perCategory.getAsJsonArray(String.valueOf(categoryId))) {
                JsonObject attribute = e.getAsJsonObject();
                boolean child = attribute.has("parentOptionId");
                if (optionId == null ? !child : child && attribute.get("parentOptionId").getAsInt() == optionId) {
                    attributes.add(attribute.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("attributes", attributes);
        return answer;
    }

    /** EnhancementResponse: the enhancements a listing may take. */
    JsonObject enhancements() {
        JsonObject answer = new JsonObject();
        answer.add("enhancements", sellAnItem.has("enhancements") ? sellAnItem.getAsJsonArray("enhancements").deepCopy() : new JsonArray());
        return answer;
    }

    /** ShippingClassResponse. */
    JsonObject shippingOptions(int userId) {
        JsonObject answer = new JsonObject();
        answer.add("shipping", shippingClasses(userId).deepCopy());
        return answer;
    }

    /** ShippingConfigResponse: the methods a class may hold and the limits of their rates. */
    JsonObject shippingConfig() {
        JsonObject config = new JsonObject();
        JsonArray names = new JsonArray();
        names.add("Door to door");
        names.add("Post office");
        config.add("shippingMethodNames", names);
        config.addProperty("firstItemRate", "R99.00");
        config.addProperty("maxInsuranceRate", 10);
        return config;
    }

    /** Each "id:display name" as a SellingOption; a numeric id is sent as a number, else as the name. */
    private static JsonArray sellingOptionList(String... entries) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (String entry : entries) {
            String[] parts = entry.split(":", 2);
            JsonObject option = new JsonObject();
            boolean numeric = parts[0].matches("\\d+");
            option.addProperty("id", numeric ? Integer.parseInt(parts[0]) : index);
            option.addProperty("name", parts[0]);
            option.addProperty("displayName", parts[1]);
            list.add(option);
            index++;
        }
        return list;
    }

    /** What the buyer pays: the items and the shipping. */
    static double orderTotal(JsonObject order) {
        double total = shipping(order);
        for (JsonElement item : order.getAsJsonArray("items")) {
            total += item.getAsJsonObject().get("amount").getAsDouble() * item.getAsJsonObject().get("quantity").getAsInt();
        }
        return total;
    }

    static double shipping(JsonObject order) {
        return order.has("shippingAmount") ? order.get("shippingAmount").getAsDouble() : 0;
    }

    static double paid(JsonObject order) {
        double paid = 0;
        for (JsonElement p : order.getAsJsonArray("payments")) {
            if ("COMPLETED".equals(p.getAsJsonObject().get("status").getAsString())) paid += p.getAsJsonObject().get("amount").getAsDouble();
        }
        return paid;
    }

    /**
     * OrderDetail of [orderId] as its buyer (asSeller false) or seller sees it, or null when
     * [viewerId] is not that party: the users, the items with their trades and reviews, totals,
     * payments, fees, notes, payment options and (for the buyer) the saved cards.
     */
    JsonObject orderDetail(int orderId, int viewerId, boolean asSeller) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get(asSeller ? "sellerId" : "buyerId").getAsInt() != viewerId) return null;
        JsonObject answer = new JsonObject();
        answer.add("deliveryAddress", new JsonObject());  // empty until the buyer gives one
        for (String key : new String[] {"orderId", "checkedOut", "status", "bidWonCheckoutTime", "deliveryAddress",
                "shippingMethod", "notes", "payments", "fees", "paymentOptions", "sellersOrderStatus", "pendingPayment"}) {
            if (order.has(key)) answer.add(key, order.get(key).deepCopy());
        }
        answer.add("buyer", users.get(order.get("buyerId").getAsInt()).deepCopy());
        answer.add("seller", users.get(order.get("sellerId").getAsInt()).deepCopy());
        answer.addProperty("enabled", true);
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int tradeId = item.remove("tradeId").getAsInt();
            item.add("trade", trade(tradeId, viewerId));
            for (String key : new String[] {"buyerReview", "sellerReview"}) {
                if (item.has(key)) item.add(key, review(order, e.getAsJsonObject(), item.getAsJsonObject(key), key.equals("buyerReview")));
            }
            items.add(item);
        }
        answer.add("orderItems", items);
        answer.addProperty("totalAmount", orderTotal(order));
        answer.addProperty("totalItemAmount", orderTotal(order) - shipping(order));
        answer.addProperty("totalShippingAmount", shipping(order));
        answer.addProperty("totalPaidAmount", paid(order));
        if (!asSeller) answer.add("savedCards", savedCards(viewerId).get("savedCards"));
        return answer;
    }

    /** Review: [base] (a review left on the order's item, or one to leave) with who, what and which item. */
    private JsonObject review(JsonObject order, JsonObject item, JsonObject base, boolean byBuyer) {
        JsonObject review = base.deepCopy();
        int reviewing = order.get(byBuyer ? "buyerId" : "sellerId").getAsInt();
        int reviewed = order.get(byBuyer ? "sellerId" : "buyerId").getAsInt();
        review.addProperty("bidId", item.get("bidId").getAsInt());
        review.addProperty("orderId", order.get("orderId").getAsInt());
        review.addProperty("tradeId", item.get("tradeId").getAsInt());
        review.addProperty("tradeTitle", trades.get(item.get("tradeId").getAsInt()).get("title").getAsString());
        review.addProperty("reviewingUserId", reviewing);
        review.addProperty("reviewingUserAlias", users.get(reviewing).get("alias").getAsString());
        review.addProperty("reviewedUserId", reviewed);
        review.addProperty("reviewedUserAlias", users.get(reviewed).get("alias").getAsString());
        return review;
    }

    static JsonObject page(String listKey, List<JsonObject> all, Map<String, String> params) {
        int page = Math.max(1, (int) number(params, "pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * RESULTS_PER_PAGE; i < Math.min(all.size(), page * RESULTS_PER_PAGE); i++) list.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", all.size());
        answer.addProperty("pageNumber", page);
        answer.addProperty("resultsPerPage", RESULTS_PER_PAGE);
        answer.add(listKey, list);
        return answer;
    }

    /** Orders by "orderBy": Time-Desc (the default), Time-Asc, Amount-Desc or Amount-Asc. */
    static Comparator<JsonObject> byOrderBy(String orderBy, String timeKey, String amountKey) {
        Comparator<JsonObject> time = Comparator.comparing(o -> o.get(timeKey).getAsString());
        Comparator<JsonObject> amount = Comparator.comparingDouble(o -> o.get(amountKey).getAsDouble());
        switch (orderBy == null ? "" : orderBy) {
            case "Time-Asc": return time;
            case "Amount-Asc": return amount;
            case "Amount-Desc": return amount.reversed();
            default: return time.reversed();
        }
    }

    /** PurchasesResponse (GET /buyer/order/): the buyer's orders, sorted and paged. */
    JsonObject purchases(int buyerId, Map<String, String> params) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : ordersOf(buyerId, false)) all.add(orderDetail(order.get("orderId").getAsInt(), buyerId, false));
        all.sort(byOrderBy(params.get("orderBy"), "bidWonCheckoutTime", "totalAmount"));
        return page("orders", all, params);
    }

    /** The buyer's payments on their orders; purposeEntityId names the order. */
    private List<JsonObject> paymentsOf(int buyerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : ordersOf(buyerId, false)) {
            for (JsonElement e : order.getAsJsonArray("payments")) {
                JsonObject payment = e.getAsJsonObject().deepCopy();
                payment.addProperty("purposeEntityId", order.get("orderId").getAsInt());
                payment.add("receiver", users.get(order.get("sellerId").getAsInt()).deepCopy());
                list.add(payment);
            }
        }
        return list;
    }

    /** PaymentsMadeResponse (GET /buyer/payment): the buyer's payments, sorted and paged. */
    JsonObject paymentsMade(int buyerId, Map<String, String> params) {
        List<JsonObject> all = paymentsOf(buyerId);
        all.sort(byOrderBy(params.get("orderBy"), "createdTime", "amount"));
        return page("payments", all, params);
    }

    /** The reviews [userId] still has to leave as buyer or seller: one per item without theirs. */
    private List<JsonObject> reviewsDue(int userId, boolean asSeller) {
        List<JsonObject> due = new ArrayList<>();
        for (JsonObject order : ordersOf(userId, asSeller)) {
            if (!order.get("checkedOut").getAsBoolean()) continue;
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has(asSeller ? "sellerReview" : "buyerReview")) continue;
                due.add(review(order, item, new JsonObject(), !asSeller));
            }
        }
        return due;
    }

    /** FeedbackRequiredResponse (GET /buyer/review, /seller/review). */
    JsonObject feedbackDue(int userId, boolean asSeller, Map<String, String> params) {
        return page("reviews", reviewsDue(userId, asSeller), params);
    }

    /** Leaves [rating] and [text] on each item of [bidIds] that [userId] bought (or sold); false if one is not theirs. */
    boolean leaveFeedback(int userId, boolean asSeller, List<Integer> bidIds, String rating, String text) {
        List<JsonObject> items = new ArrayList<>();
        for (int bidId : bidIds) {
            JsonObject item = itemOf(userId, asSeller, "bidId", bidId);
            if (item == null) return false;
            items.add(item);
        }
        for (JsonObject item : items) {
            JsonObject review = new JsonObject();
            review.addProperty("id", nextReviewId++);
            review.addProperty("time", "2024-07-01T12:00:00");
            item.add(asSeller ? "sellerReview" : "buyerReview", review);
        }
        return editFeedback(userId, asSeller, reviewIds(items, asSeller), rating, text);
    }

    private static List<Integer> reviewIds(List<JsonObject> items, boolean asSeller) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject item : items) ids.add(item.getAsJsonObject(asSeller ? "sellerReview" : "buyerReview").get("id").getAsInt());
        return ids;
    }

    /** Changes the reviews [reviewIds] that [userId] left; false if one is not theirs. */
    boolean editFeedback(int userId, boolean asSeller, List<Integer> reviewIds, String rating, String text) {
        String key = asSeller ? "sellerReview" : "buyerReview";
        List<JsonObject> reviews = new ArrayList<>();
        for (int id : reviewIds) {
            JsonObject item = itemOf(userId, asSeller, key, id);
            if (item == null) return false;
            reviews.add(item.getAsJsonObject(key));
        }
        for (JsonObject review : reviews) {
            review.addProperty("rating", rating);
            review.addProperty("text", text);
        }
        return true;
    }

    /** Replies to the review [reviewId] the other party left [userId]; false if there is none. */
    boolean replyToReview(int userId, boolean asSeller, int reviewId, String text) {
        String key = asSeller ? "buyerReview" : "sellerReview";
        JsonObject item = itemOf(userId, asSeller, key, reviewId);
        if (item == null) return false;
        item.getAsJsonObject(key).addProperty("reply", text);
        item.getAsJsonObject(key).addProperty("replyTime", "2024-07-01T12:00:00");
        return true;
    }

    /** The item of an order of [userId] whose [key] (bidId, or a review's id) is [id], or null. */
    private JsonObject itemOf(int userId, boolean asSeller, String key, int id) {
        for (JsonObject order : ordersOf(userId, asSeller)) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonElement value = key.equals("bidId") ? item.get("bidId")
                        : item.has(key) ? item.getAsJsonObject(key).get("id") : null;
                if (value != null && value.getAsInt() == id) return item;
            }
        }
        return null;
    }

    /** Adds a note of [type] to the order [userId] bought (or sold); false when it is not theirs. */
    boolean addNote(int orderId, int userId, boolean asSeller, String note, String type) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get(asSeller ? "sellerId" : "buyerId").getAsInt() != userId) return false;
        JsonObject added = new JsonObject();
        added.addProperty("createdTime", "2024-07-01T12:00:00");
        added.addProperty("note", note);
        added.addProperty("type", type);
        order.getAsJsonArray("notes").add(added);
        return true;
    }

    /** The user's saved cards themselves, for the settings to change (AccountSettings). */
    JsonArray cardsOf(int userId) {
        return savedCards.computeIfAbsent(userId, id -> new JsonArray());
    }

    /** SavedCards (GET /settings/cards): the user's saved cards. */
    JsonObject savedCards(int userId) {
        JsonObject answer = new JsonObject();
        answer.add("savedCards", savedCards.computeIfAbsent(userId, id -> new JsonArray()).deepCopy());
        return answer;
    }
    /** SellAnItemCategoryResponse: the children of a category. */
    JsonObject sellCategories(int categoryId) {
        if (!categories.containsKey(categoryId)) throw new IllegalArgumentException("categoryId");
        JsonObject answer = new JsonObject();
        answer.add("categories", children(categoryId));
        return answer;
    }

    private JsonArray children(int parentId) {
        JsonArray children = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (category.get("parentId").getAsInt() == parentId) children.add(category);
        }
        return children;
    }

    /** The fee of listing in a category (none where the seed names none). */
    double categoryFee(int categoryId) {
        JsonObject category = categories.get(categoryId);
        if (category == null) throw new IllegalArgumentException("categoryId");
        return category.has("listingFee") ? category.get("listingFee").getAsDouble() : 0.0;
    }

    /**
     * Checks a SellAnItemListing and lists it for the seller: the problems found (code, message,
     * param), or none and the new trade's id under "tradeId".
     */
    JsonObject createListing(int sellerId, JsonObject listing) {
        JsonArray problems = new JsonArray();
        String title = listing.has("title") ? listing.get("title").getAsString().trim() : "";
        int type = listing.has("tradeType") ? listing.get("tradeType").getAsInt() : 0;
        int categoryId = listing.has("homeCategoryId") ? listing.get("homeCategoryId").getAsInt() : 0;
        double buyNow = amount(listing, "buyNowAmount");
        double start = amount(listing, "startingBidAmount");
        if (title.isEmpty()) problem(problems, "TITLE_REQUIRED", "A title is required.", "title");
        if (type < 1 || type > 3) problem(problems, "INVALID_TRADE_TYPE", "The listing type is not valid.", "tradeType");
        if (!categories.containsKey(categoryId) || !categories.get(categoryId).get("isLeaf").getAsBoolean()) {
            problem(problems, "INVALID_CATEGORY", "Choose a category that has no subcategories.", "homeCategoryId");
        }
        if (type != 1 && buyNow <= 0) problem(problems, "INVALID_PRICE", "The price must be more than R0.", "buyNowAmount");
        if (type == 1 && start <= 0) problem(problems, "INVALID_STARTING_BID", "The starting bid must be more than R0.", "startingBidAmount");
        if (type == 1 && buyNow > 0 && buyNow <= start) {
            problem(problems, "INVALID_PRICE", "The buy now price must be more than the starting bid.", "buyNowAmount");
        }
        JsonObject answer = new JsonObject();
        if (problems.size() > 0) {
            answer.add("errors", problems);
            return answer;
        }
        int tradeId = 1;
        for (int id : trades.keySet()) tradeId = Math.max(tradeId, id + 1);
        double fee = categoryFee(categoryId);
        for (JsonElement chosen : listing.has("tradeEnhancements") ? listing.getAsJsonArray("tradeEnhancements") : new JsonArray()) {
            for (JsonElement offered : sellAnItem.has("enhancements") ? sellAnItem.getAsJsonArray("enhancements") : new JsonArray()) {
                if (offered.getAsJsonObject().get("itemId").equals(chosen.getAsJsonObject().get("itemId"))) fee += amount(offered.getAsJsonObject(), "enhancementFee");
            }
        }
        boolean prepay = fee > 0 && !(users.get(sellerId).has("advancedSeller") && users.get(sellerId).get("advancedSeller").getAsBoolean());
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeId", tradeId);
        trade.addProperty("userId", sellerId);
        trade.addProperty("title", title);
        trade.addProperty("type", TRADE_TYPES[type]);
        trade.addProperty("status", prepay ? "PENDING_PAYMENT" : "OPEN");
        int condition = listing.has("tradeCondition") ? listing.get("tradeCondition").getAsInt() : 0;
        trade.addProperty("condition", CONDITIONS[Math.max(0, Math.min(2, condition))]);
        trade.addProperty("amount", type == 1 ? start : buyNow);
        trade.addProperty("buyNowAmount", buyNow);
        trade.addProperty("allowOffers", takesOffers(listing));
        trade.addProperty("quantity", Math.max(1, (int) amount(listing, "quantity")));
        trade.addProperty("homeCategoryId", categoryId);
        trade.addProperty("categoryBreadCrumb", categories.get(categoryId).get("fullname").getAsString());
        trade.addProperty("description", listing.has("description") ? listing.get("description").getAsString() : "");
        trade.addProperty("openTime", listing.has("openTime") ? listing.get("openTime").getAsString() : "");
        trade.addProperty("closeTime", listing.has("closeTime") ? listing.get("closeTime").getAsString() : "");
        JsonArray images = new JsonArray();
        if (listing.has("imageUrls")) {
            for (JsonElement url : listing.getAsJsonArray("imageUrls")) {
                JsonObject image = new JsonObject();
                image.addProperty("image", url.getAsString());
                image.addProperty("thumbnail", url.getAsString());
                images.add(image);
            }
        }
        trade.add("images", images);
        trade.addProperty("listingFee", fee);
        trades.put(tradeId, trade);
        answer.addProperty("tradeId", tradeId);
        answer.add("trade", trade(tradeId, sellerId));
        answer.addProperty("feePrePaymentRequired", prepay);
        answer.addProperty("totalListingFeeAmount", fee);
        return answer;
    }

    /** The card payment of a listing's fee (ItemPrePaymentRequest): the payment, or the refusal. */
    JsonObject payListingFee(int sellerId, JsonObject request) {
        int tradeId = request.has("tradeId") ? request.get("tradeId").getAsInt() : 0;
        JsonObject trade = trades.get(tradeId);
        double fee = trade == null ? 0 : trade.get("listingFee").getAsDouble();
        return payments.listingFeePayment(request, fee, () -> payListingFee(sellerId, tradeId));
    }

    /** The listing fee of a trade awaiting its prepayment is paid: the listing opens. */
    boolean payListingFee(int sellerId, int tradeId) {
        JsonObject trade = trades.get(tradeId);
        if (trade == null || trade.get("userId").getAsInt() != sellerId || !"PENDING_PAYMENT".equals(trade.get("status").getAsString())) {
            return false;
        }
        trade.addProperty("status", "OPEN");
        return true;
    }

    /** CloudinaryImagesResponse: the photos the user uploaded before (their folder ends with the user id). */
    JsonObject gallery(int userId) {
        JsonArray results = new JsonArray();
        for (String publicId : uploads.keySet()) {
            if (publicId.contains("/" + userId + "/")) {
                JsonObject image = new JsonObject();
                image.addProperty("publicId", publicId);
                image.addProperty("url", "/uploads/" + publicId + ".jpg");
                results.add(image);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    /** Stores an uploaded photo under its folder; its public id. */
    String storeUpload(String folder, byte[] bytes) {
        String publicId = (folder == null ? "" : folder) + "photo" + (uploads.size() + 1);
        uploads.put(publicId, bytes);
        return publicId;
    }

    byte[] upload(String publicId) {
        return uploads.get(publicId);
    }

    /** The newest listing of a seller, 0 when none. */
    int lastListing(int sellerId) {
        int last = 0;
        for (JsonObject trade : trades.values()) {
            if (trade.get("userId").getAsInt() == sellerId) last = trade.get("tradeId").getAsInt();
        }
        return last;
    }

    private static double amount(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsDouble() : 0.0;
    }

    private static void problem(JsonArray problems, String code, String message, String param) {
        JsonObject problem = new JsonObject();
        problem.addProperty("code", code);
        problem.addProperty("message", message);
        problem.addProperty("param", param);
        problems.add(problem);
    }

    // ---- item page: a listing with its page's extras, its bids, delivery costs, the
    // seller's listings, the cart's changes and Pargo pickup points ----

    private static final double EARTH_RADIUS_KM = 6371.0;
    /** Pickup points within this distance count as near. */
    private static final double NEAR_KM = 25.0;
    /** Delivery from a seller outside the buyer's region (postal codes 7xxx-8xxx are the Western Cape's) costs this much more. */
    private static final double OUT_OF_REGION_SURCHARGE = 50.0;

    /** ItemPageResponse (GET /item/{tradeId}): the trade as the viewer sees it, with its seller, page extras and bids. */
    JsonObject itemPage(int tradeId, int viewerId) {
        JsonObject trade = trade(tradeId, viewerId);
        JsonObject extra = itemPages.has(String.valueOf(tradeId)) ? itemPages.getAsJsonObject(String.valueOf(tradeId)) : new JsonObject();
        for (String key : new String[] {"warrantyText", "guaranteeText", "discreet", "autoExtension"}) {
            if (extra.has(key)) trade.add(key, extra.get(key));
        }
        trade.addProperty("warranty", extra.has("warranty") ? extra.get("warranty").getAsString() : "NOT_OFFERED");
        trade.addProperty("guarantee", extra.has("guarantee") ? extra.get("guarantee").getAsString() : "NOT_OFFERED");
        int sellerId = trade.get("userId").getAsInt();
        JsonObject page = new JsonObject();
        page.add("trade", trade);
        page.add("seller", users.containsKey(sellerId) ? users.get(sellerId).deepCopy() : null);
        JsonObject category = categories.get(trade.get("homeCategoryId").getAsInt());
        page.add("category", category == null ? null : category.deepCopy());
        page.addProperty("inWatchList", watchList(viewerId).contains(tradeId));
        JsonArray paymentOptions = new JsonArray();
        if (extra.has("paymentOptions")) {
            for (JsonElement option : extra.getAsJsonArray("paymentOptions")) {
                JsonObject paymentOption = new JsonObject();
                paymentOption.add("shortName", option);
                paymentOptions.add(paymentOption);
            }
        }
        page.add("paymentOptions", paymentOptions);
        if (extra.has("shipping")) {
            JsonObject shipping = extra.getAsJsonObject("shipping");
            page.add("shipping", shipping.deepCopy());
            page.add("quickestShipping", quickestShipping(shipping.getAsJsonArray("shippingMethods")));
        }
        page.addProperty("buyerProtection", extra.has("buyerProtection") && extra.get("buyerProtection").getAsBoolean());
        page.addProperty("offerPermitted", takesOffers(trade));
        int openOffer = offersAndQuestions == null ? 0 : offersAndQuestions.openOfferId(tradeId, viewerId);
        page.addProperty("offerId", openOffer > 0 ? openOffer : offerId(tradeId, viewerId));
        page.addProperty("canAskQuestion", viewerId != sellerId);
        page.addProperty("hasAskedQuestions", false);
        JsonArray others = new JsonArray();
        for (int id : trades.keySet()) {
            if (id != tradeId && isOpen(id) && trades.get(id).get("userId").getAsInt() == sellerId) others.add(trade(id, viewerId));
        }
        page.add("otherSellerItems", others);
        JsonArray bidHistory = new JsonArray();
        if (bids.has(String.valueOf(tradeId))) bidHistory.add(bidHistory(tradeId));
        page.add("bidHistory", bidHistory);
        return page;
    }

    /** QuickestShipping: the method that arrives soonest (handling plus delivery days). */
    private static JsonObject quickestShipping(JsonArray methods) {
        JsonObject quickest = null;
        for (JsonElement element : methods) {
            JsonObject method = element.getAsJsonObject();
            if (quickest == null || days(method) < days(quickest)) quickest = method;
        }
        if (quickest == null) return null;
        JsonObject answer = new JsonObject();
        answer.add("name", quickest.get("name"));
        answer.add("handlingTime", quickest.get("handlingTime"));
        answer.add("deliveryTime", quickest.get("deliveryTime"));
        answer.addProperty("arriveBy", "Within " + days(quickest) + " working days");
        return answer;
    }

    private static int days(JsonObject method) {
        return method.get("handlingTime").getAsInt() + method.get("deliveryTime").getAsInt();
    }

    /** The auctions that hold bids, by trade id (the buyer's live auctions, BuyerLists). */
    Set<String> auctionsWithBids() {
        return bids.keySet();
    }

    /** TradeBidHistoryResponse (GET /item/{tradeId}/bid): the highest bids that the quantity covers win, the rest lose. */
    JsonObject bidHistory(int tradeId) {
        List<JsonObject> all = new ArrayList<>();
        if (bids.has(String.valueOf(tradeId))) {
            for (JsonElement element : bids.getAsJsonArray(String.valueOf(tradeId))) {
                JsonObject seeded = element.getAsJsonObject();
                JsonObject bid = new JsonObject();
                bid.add("bidId", seeded.get("bidId"));
                bid.addProperty("tradeId", tradeId);
                bid.add("amount", seeded.get("amount"));
                bid.add("quantity", seeded.get("quantity"));
                bid.add("latestBidTime", seeded.get("latestBidTime"));
                bid.addProperty("discreet", seeded.has("discreet") && seeded.get("discreet").getAsBoolean());
                JsonObject buyer = users.get(seeded.get("userId").getAsInt());
                bid.add("buyer", buyer == null ? null : buyer.deepCopy());
                all.add(bid);
            }
        }
        all.sort(Comparator.comparingDouble((JsonObject bid) -> bid.get("amount").getAsDouble()).reversed());
        int unitsLeft = trades.get(tradeId).get("quantity").getAsInt();
        JsonArray winning = new JsonArray();
        JsonArray losing = new JsonArray();
        for (JsonObject bid : all) {
            if (unitsLeft > 0) {
                winning.add(bid);
                unitsLeft -= bid.get("quantity").getAsInt();
            } else {
                losing.add(bid);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("winningBids", winning);
        answer.add("losingBids", losing);
        return answer;
    }

    /**
     * FulfillmentOptionsResponse (GET /item/{tradeId}/shipping?postalCode): the trade's shipping
     * methods with their cost to that postal code. Null when the trade does not ship.
     */
    JsonObject fulfillmentOptions(int tradeId, String postalCode) {
        JsonObject extra = itemPages.has(String.valueOf(tradeId)) ? itemPages.getAsJsonObject(String.valueOf(tradeId)) : null;
        if (extra == null || !extra.has("shipping")) return null;
        boolean sameRegion = postalCode.startsWith("7") || postalCode.startsWith("8");
        JsonArray methods = new JsonArray();
        for (JsonElement element : extra.getAsJsonObject("shipping").getAsJsonArray("shippingMethods")) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            double rate = method.get("firstItemRate").getAsDouble() + (sameRegion ? 0 : OUT_OF_REGION_SURCHARGE);
            method.addProperty("firstItemRate", rate);
            methods.add(method);
        }
        JsonObject answer = new JsonObject();
        answer.add("shippingMethods", methods);
        return answer;
    }

    /** PargoPointResponse of the points with this postal code, or null when there are none. */
    JsonObject pargoPointsByPostalCode(String postalCode) {
        JsonArray points = new JsonArray();
        for (JsonElement element : pargoPoints) {
            if (element.getAsJsonObject().get("postalcode").getAsString().equals(postalCode)) points.add(element.deepCopy());
        }
        return points.size() == 0 ? null : pointResponse(points);
    }

    /** PargoPointResponse of the points within NEAR_KM of (lat, lon), nearest first, or null when there are none. */
    JsonObject pargoPointsNear(double lat, double lon) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : pargoPoints) {
            JsonObject point = element.getAsJsonObject().deepCopy();
            double km = distanceKm(lat, lon, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
            if (km <= NEAR_KM) {
                point.addProperty("distance", Math.round(km * 10) / 10.0);
                near.add(point);
            }
        }
        near.sort(Comparator.comparingDouble(point -> point.get("distance").getAsDouble()));
        JsonArray points = new JsonArray();
        near.forEach(points::add);
        return points.size() == 0 ? null : pointResponse(points);
    }

    private static JsonObject pointResponse(JsonArray points) {
        JsonObject answer = new JsonObject();
        answer.add("points", points);
        return answer;
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    // ---- seller listings and sales: the seller's listings with their offers switch,
    // closing and deleting, bid deletion, the sales and the seller's own order statuses ----

    /** The stub's clock for the seller's listings and sales (seed "sellerArea.today"), so answers stay the same from day to day. */
    private java.time.LocalDateTime today = java.time.LocalDateTime.now().withNano(0);
    /** Each seller's own order statuses (id, name, displayClass, lockAuctionOrders), in their order. */
    private final Map<Integer, List<JsonObject>> orderStatuses = new HashMap<>();
    /** The reasons a seller may give for deleting a bid (name, displayName). */
    private JsonArray bidDeleteReasons = new JsonArray();
    private int nextStatusId = 100;

    /** The seed's "sellerArea": its clock, more listings and orders, bids on the listings, statuses, delete reasons. */
    private void readSellerArea(JsonObject area) {
        if (area.has("today")) today = java.time.LocalDateTime.parse(area.get("today").getAsString());
        if (area.has("listings")) {
            for (JsonElement e : area.getAsJsonArray("listings")) trades.put(e.getAsJsonObject().get("tradeId").getAsInt(), e.getAsJsonObject());
        }
        if (area.has("orders")) {
            for (JsonElement e : area.getAsJsonArray("orders")) orders.put(e.getAsJsonObject().get("orderId").getAsInt(), e.getAsJsonObject());
        }
        if (area.has("bids")) {
            for (Map.Entry<String, JsonElement> entry : area.getAsJsonObject("bids").entrySet()) bids.add(entry.getKey(), entry.getValue());
        }
        if (area.has("orderStatuses")) {
            for (Map.Entry<String, JsonElement> entry : area.getAsJsonObject("orderStatuses").entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : entry.getValue().getAsJsonArray()) {
                    list.add(e.getAsJsonObject());
                    nextStatusId = Math.max(nextStatusId, e.getAsJsonObject().get("id").getAsInt() + 1);
                }
                orderStatuses.put(Integer.parseInt(entry.getKey()), list);
            }
        }
        if (area.has("bidDeleteReasons")) bidDeleteReasons = area.getAsJsonArray("bidDeleteReasons");
    }

    /** A refused seller request: its error code, message and parameter (BackendStub answers 400 or 404). */
    static final class SellerRefusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final String param;

        SellerRefusal(int status, String code, String message, String param) {
            super(message);
            this.status = status;
            this.code = code;
            this.param = param;
        }
    }

    /** The seller's trade [tradeId]; refused as not found when it is not theirs. */
    private JsonObject ownTrade(int sellerId, int tradeId) throws SellerRefusal {
        JsonObject trade = trades.get(tradeId);
        if (trade == null || trade.get("userId").getAsInt() != sellerId) {
            throw new SellerRefusal(404, "TRADE_NOT_FOUND", "Listing " + tradeId + " could not be found.", "tradeId");
        }
        return trade;
    }

    /** The seller's status of a trade: the trade's status, a listing awaiting payment or approval counting as unconfirmed. */
    private static String listingStatus(JsonObject trade) {
        String status = trade.get("status").getAsString();
        return status.equals("PENDING_PAYMENT") ? "UNCONFIRMED" : status;
    }

    /** The order items (bidId, buyer, quantity, amount) that bought from [tradeId]. */
    private List<JsonObject> salesOf(int tradeId) {
        List<JsonObject> sold = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("tradeId").getAsInt() != tradeId) continue;
                JsonObject bid = new JsonObject();
                bid.add("bidId", item.get("bidId"));
                bid.addProperty("tradeId", tradeId);
                bid.add("amount", item.get("amount"));
                bid.add("quantity", item.get("quantity"));
                bid.addProperty("status", "WON");
                bid.add("buyer", users.get(order.get("buyerId").getAsInt()).deepCopy());
                sold.add(bid);
            }
        }
        return sold;
    }

    /** SellerListing: the trade with its bid count, sold quantity, views and watchers. */
    private JsonObject sellerListing(JsonObject trade) {
        int tradeId = trade.get("tradeId").getAsInt();
        JsonObject listing = trade(tradeId, trade.get("userId").getAsInt());
        listing.addProperty("status", listingStatus(trade));
        listing.addProperty("bidCount", bids.has(String.valueOf(tradeId)) ? bids.getAsJsonArray(String.valueOf(tradeId)).size() : 0);
        int sold = 0;
        for (JsonObject bid : salesOf(tradeId)) sold += bid.get("quantity").getAsInt();
        listing.addProperty("wonQuantity", sold);
        int watchers = 0;
        for (Set<Integer> watched : watchLists.values()) if (watched.contains(tradeId)) watchers++;
        listing.addProperty("watching", watchers);
        for (String key : new String[] {"views", "autoRelistCount", "offerCount"}) {
            if (!listing.has(key)) listing.addProperty(key, 0);
        }
        return listing;
    }

    /** Whether an open listing closes within a day of the stub's clock. */
    private boolean closingSoon(JsonObject trade) {
        String close = trade.has("closeTime") ? trade.get("closeTime").getAsString() : "";
        return !close.isEmpty() && java.time.LocalDateTime.parse(close).isBefore(today.plusDays(1));
    }

    /**
     * SellerListingsResponse (GET /seller/listings): the seller's listings of the status "mode"
     * (Open, ClosingSoon, Closed, Unsold, Pending, Deleted, Loaded) and trade "type" (UNSPECIFIED
     * for all), sorted by "orderBy" and paged.
     */
    JsonObject sellerListings(int sellerId, Map<String, String> params) {
        String mode = params.getOrDefault("mode", "Open");
        String type = params.getOrDefault("type", "UNSPECIFIED");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject trade : trades.values()) {
            if (trade.get("userId").getAsInt() != sellerId) continue;
            if (!type.equals("UNSPECIFIED") && !type.equals(trade.get("type").getAsString())) continue;
            String status = listingStatus(trade);
            boolean wanted;
            switch (mode) {
                case "ClosingSoon": wanted = status.equals("OPEN") && closingSoon(trade); break;
                case "Unsold": wanted = status.equals("CLOSED") && salesOf(trade.get("tradeId").getAsInt()).isEmpty(); break;
                case "Pending": wanted = status.equals("UNCONFIRMED"); break;
                default: wanted = status.equalsIgnoreCase(mode);
            }
            if (wanted) matches.add(trade);
        }
        matches.sort(sortOrder(params.getOrDefault("orderBy", "Time-Desc")));
        List<JsonObject> listings = new ArrayList<>();
        for (JsonObject trade : matches) listings.add(sellerListing(trade));
        return page("trades", listings, params);
    }

    /** SellerListingDetailsResponse (GET /seller/listings/{tradeId}): the listing, its bids and sales, the bid delete reasons. */
    JsonObject sellerListingDetails(int sellerId, int tradeId) throws SellerRefusal {
        JsonObject trade = ownTrade(sellerId, tradeId);
        JsonObject details = sellerListing(trade);
        details.addProperty("allowOffers", takesOffers(trade));
        details.addProperty("canChangeOffer", canChangeOffer(trade));
        details.addProperty("lastModifiedMillis", lastModified(trade));
        JsonArray list = new JsonArray();
        JsonObject history = bidHistory(tradeId);
        for (String key : new String[] {"winningBids", "losingBids"}) {
            for (JsonElement bid : history.getAsJsonArray(key)) {
                bid.getAsJsonObject().addProperty("status", !details.get("status").getAsString().equals("OPEN") && key.equals("winningBids") ? "WON" : "ACTIVE");
                list.add(bid);
            }
        }
        for (JsonObject sale : salesOf(tradeId)) list.add(sale);
        details.add("bids", list);
        details.add("reasons", bidDeleteReasons.deepCopy());
        return details;
    }

    private static boolean canChangeOffer(JsonObject trade) {
        return "OPEN".equals(trade.get("status").getAsString()) && "FIXED_PRICE".equals(trade.get("type").getAsString());
    }

    private static long lastModified(JsonObject trade) {
        return trade.has("lastModifiedMillis") ? trade.get("lastModifiedMillis").getAsLong() : 0L;
    }

    private void touch(JsonObject trade) {
        trade.addProperty("lastModifiedMillis", lastModified(trade) + 1);
    }

    /** POST /seller/listings/{tradeId}: allowOffers true or false, on an open fixed-price listing only. */
    JsonObject updateSellerListing(int sellerId, int tradeId, Map<String, String> params) throws SellerRefusal {
        JsonObject trade = ownTrade(sellerId, tradeId);
        String allow = params.get("allowOffers");
        if (!"true".equals(allow) && !"false".equals(allow)) {
            throw new SellerRefusal(400, "HTTP_ARGUMENT_NOT_SET", "No value is specified", "allowOffers");
        }
        if (!canChangeOffer(trade)) {
            throw new SellerRefusal(400, "OFFERS_NOT_CHANGEABLE", "Offers can only be changed on an open Buy Now listing.", "allowOffers");
        }
        trade.addProperty("allowOffers", Boolean.parseBoolean(allow));
        touch(trade);
        return sellerListingDetails(sellerId, tradeId);
    }

    /** POST /seller/listings/{tradeId}/close: an open listing closes now. */
    void closeSellerListing(int sellerId, int tradeId) throws SellerRefusal {
        JsonObject trade = ownTrade(sellerId, tradeId);
        if (!"OPEN".equals(trade.get("status").getAsString())) {
            throw new SellerRefusal(400, "TRADE_CLOSED", "This listing has already closed.", "tradeId");
        }
        trade.addProperty("status", "CLOSED");
        trade.addProperty("closeTime", today.toString());
        touch(trade);
    }

    /** DELETE /seller/listings/{tradeId}: the listing (or draft) is deleted; it no longer shows to buyers. */
    void deleteSellerListing(int sellerId, int tradeId) throws SellerRefusal {
        JsonObject trade = ownTrade(sellerId, tradeId);
        if ("DELETED".equals(trade.get("status").getAsString())) {
            throw new SellerRefusal(400, "TRADE_DELETED", "This listing has already been deleted.", "tradeId");
        }
        trade.addProperty("status", "DELETED");
        touch(trade);
    }

    /** DELETE /seller/listings/{tradeId}/bids/{bidId}?reason: the bid is taken off the listing for one of the reasons. */
    void deleteListingBid(int sellerId, int tradeId, long bidId, String reason) throws SellerRefusal {
        JsonObject trade = ownTrade(sellerId, tradeId);
        boolean known = false;
        for (JsonElement r : bidDeleteReasons) known |= r.getAsJsonObject().get("name").getAsString().equals(reason);
        if (!known) throw new SellerRefusal(400, "INVALID_REASON", "Please choose a reason for deleting the bid.", "reason");
        JsonArray listingBids = bids.has(String.valueOf(tradeId)) ? bids.getAsJsonArray(String.valueOf(tradeId)) : new JsonArray();
        for (int i = 0; i < listingBids.size(); i++) {
            if (listingBids.get(i).getAsJsonObject().get("bidId").getAsLong() == bidId) {
                listingBids.remove(i);
                double current = trade.get("amount").getAsDouble();  // the highest bid left leads
                for (JsonElement bid : listingBids) current = Math.max(current, bid.getAsJsonObject().get("amount").getAsDouble());
                if (trade.has("currentBidAmount")) trade.addProperty("currentBidAmount", current);
                return;
            }
        }
        throw new SellerRefusal(404, "BID_NOT_FOUND", "The bid could not be found.", "bidId");
    }

    /** The bid ids left on a listing, as seeded or bid since. */
    List<Long> listingBidIds(int tradeId) {
        List<Long> ids = new ArrayList<>();
        if (bids.has(String.valueOf(tradeId))) {
            for (JsonElement bid : bids.getAsJsonArray(String.valueOf(tradeId))) ids.add(bid.getAsJsonObject().get("bidId").getAsLong());
        }
        return ids;
    }

    /** A trade's status now (OPEN, CLOSED, DELETED...). */
    String tradeStatus(int tradeId) {
        return trades.get(tradeId).get("status").getAsString();
    }

    /** The days each sales "period" reaches back from the stub's clock. */
    private static int periodDays(String period) {
        switch (period == null ? "PastMonth" : period) {
            case "Yesterday": return 1;
            case "PastTwoDays": return 2;
            case "PastWeek": return 7;
            case "PastTwoMonths": return 61;
            case "PastThreeMonths": return 92;
            case "PastYear": return 365;
            case "PastTwoYears": return 730;
            default: return 31;
        }
    }

    /**
     * SalesResponse (GET /seller/order/): the seller's orders won in the "period" before the stub's
     * clock, of the status "sellersOrderStatus" when given, sorted by "orderBy" and paged.
     */
    JsonObject sales(int sellerId, Map<String, String> params) {
        String since = today.minusDays(periodDays(params.get("period"))).toString();
        String statusId = params.get("sellersOrderStatus");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject order : ordersOf(sellerId, true)) {
            if (order.get("bidWonCheckoutTime").getAsString().compareTo(since) < 0) continue;
            if (statusId != null && !(order.has("sellersOrderStatus")
                    && order.getAsJsonObject("sellersOrderStatus").get("id").getAsString().equals(statusId))) continue;
            all.add(orderDetail(order.get("orderId").getAsInt(), sellerId, true));
        }
        all.sort(byOrderBy(params.get("orderBy"), "bidWonCheckoutTime", "totalAmount"));
        return page("orders", all, params);
    }

    private List<JsonObject> statusesOf(int sellerId) {
        return orderStatuses.computeIfAbsent(sellerId, id -> new ArrayList<>());
    }

    private int ordersWithStatus(int sellerId, int statusId) {
        int count = 0;
        for (JsonObject order : ordersOf(sellerId, true)) {
            if (order.has("sellersOrderStatus") && order.getAsJsonObject("sellersOrderStatus").get("id").getAsInt() == statusId) count++;
        }
        return count;
    }

    /** SellerOrderStatusesResponse (GET /seller/order/status/): the seller's statuses. */
    JsonObject orderStatuses(int sellerId) {
        JsonArray list = new JsonArray();
        for (JsonObject status : statusesOf(sellerId)) list.add(status.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("statuses", list);
        return answer;
    }

    private JsonObject ownStatus(int sellerId, int statusId) throws SellerRefusal {
        for (JsonObject status : statusesOf(sellerId)) {
            if (status.get("id").getAsInt() == statusId) return status;
        }
        throw new SellerRefusal(404, "STATUS_NOT_FOUND", "The order status could not be found.", "statusId");
    }

    /** SellerOrderStatusesResponse (GET /seller/order/status/{id}): one status at the top level, with how many orders have it. */
    JsonObject orderStatus(int sellerId, int statusId) throws SellerRefusal {
        JsonObject answer = ownStatus(sellerId, statusId).deepCopy();
        answer.addProperty("ordersWithStatus", ordersWithStatus(sellerId, statusId));
        return answer;
    }

    /** POST /seller/order/status/ (create) or /seller/order/status/{id} (edit): name, displayClass, lockAuctionOrders. */
    void saveOrderStatus(int sellerId, int statusId, Map<String, String> params) throws SellerRefusal {
        String name = params.getOrDefault("name", "").trim();
        if (name.isEmpty() || name.length() > 30) {
            throw new SellerRefusal(400, "INVALID_STATUS_NAME", "A status name has 1 to 30 characters.", "name");
        }
        JsonObject status = statusId < 0 ? new JsonObject() : ownStatus(sellerId, statusId);
        if (statusId < 0) {
            status.addProperty("id", nextStatusId++);
            statusesOf(sellerId).add(status);
        }
        status.addProperty("name", name);
        status.addProperty("displayClass", params.getOrDefault("displayClass", "orderStatus00White"));
        status.addProperty("lockAuctionOrders", Boolean.parseBoolean(params.get("lockAuctionOrders")));
        for (JsonObject order : ordersOf(sellerId, true)) {
            if (order.has("sellersOrderStatus") && order.getAsJsonObject("sellersOrderStatus").get("id").getAsInt() == status.get("id").getAsInt()) {
                order.add("sellersOrderStatus", status.deepCopy());
            }
        }
    }

    /** DELETE /seller/order/status/{id}: the status goes, and the orders that had it have none. */
    void deleteOrderStatus(int sellerId, int statusId) throws SellerRefusal {
        statusesOf(sellerId).remove(ownStatus(sellerId, statusId));
        for (JsonObject order : ordersOf(sellerId, true)) {
            if (order.has("sellersOrderStatus") && order.getAsJsonObject("sellersOrderStatus").get("id").getAsInt() == statusId) {
                order.remove("sellersOrderStatus");
            }
        }
    }

    /** POST /seller/order/{orderId}/status (statusId): the seller gives their order one of their statuses. */
    void setOrderStatus(int sellerId, int orderId, int statusId) throws SellerRefusal {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("sellerId").getAsInt() != sellerId) {
            throw new SellerRefusal(404, "ORDER_NOT_FOUND", "Order " + orderId + " could not be found.", "orderId");
        }
        order.add("sellersOrderStatus", ownStatus(sellerId, statusId).deepCopy());
    }

    // ---- item page actions: bids, offers, contacting a classified's seller, finance
    // repayments, problem reports and the questions on a listing. A refused request answers the
    // problem as {code, message, param}; null means it was done. ----

    /** The least the next bid may be: the opening amount, or one bid step above the current bid. */
    double minimumBid(int tradeId) {
        JsonObject trade = trades.get(tradeId);
        boolean hasBids = bids.has(String.valueOf(tradeId)) && bids.getAsJsonArray(String.valueOf(tradeId)).size() > 0;
        if (!hasBids) return trade.get("amount").getAsDouble();
        return trade.get("currentBidAmount").getAsDouble() + trade.get("bidStepAmount").getAsDouble();
    }

    private boolean hasAddress(int userId) {
        return addressBook.list(userId).getAsJsonArray("addresses").size() > 0;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "R %,.2f", amount).replace(',', ' ');
    }

    /** A bid of [amount] for [quantity] units: it becomes the current bid and joins the bid history. */
    String[] placeBid(int tradeId, int userId, String amountText, String quantityText) {
        JsonObject trade = trades.get(tradeId);
        if (!"ENGLISH_AUCTION".equals(trade.get("type").getAsString()) || !isOpen(tradeId)) {
            return new String[] {"TRADE_BID_NOT_ALLOWED", "This item takes no bids.", "tradeId"};
        }
        if (trade.get("userId").getAsInt() == userId) return new String[] {"TRADE_BID_OWN_ITEM", "You cannot bid on your own item.", "tradeId"};
        if (!hasAddress(userId)) {
            return new String[] {"TRADE_BID_NO_SHIPPING_ADDRESS", "Add a delivery address before you bid.", "shippingAddress"};
        }
        double amount;
        int quantity;
        try {
            amount = Double.parseDouble(amountText);
            quantity = Integer.parseInt(quantityText);
        } catch (NumberFormatException | NullPointerException e) {
            return new String[] {"HTTP_ARGUMENT_NOT_NUMBER", "Enter the amount of your bid.", "amount"};
        }
        int available = trade.get("quantity").getAsInt();
        if (quantity < 1 || quantity > available) {
            return new String[] {"TRADE_BID_INVALID_QUANTITY", "The quantity must be from 1 to " + available + ".", "quantity"};
        }
        double minimum = minimumBid(tradeId);
        if (amount < minimum) return new String[] {"TRADE_BID_TOO_LOW", "Your bid must be at least " + money(minimum) + ".", "amount"};
        if (!bids.has(String.valueOf(tradeId))) bids.add(String.valueOf(tradeId), new JsonArray());
        JsonArray tradeBids = bids.getAsJsonArray(String.valueOf(tradeId));
        JsonObject bid = new JsonObject();
        bid.addProperty("bidId", nextItemActionId++);
        bid.addProperty("userId", userId);
        bid.addProperty("amount", amount);
        bid.addProperty("quantity", quantity);
        bid.addProperty("latestBidTime", java.time.LocalDateTime.now().withNano(0).toString());
        tradeBids.add(bid);
        trade.addProperty("currentBidAmount", amount);
        trade.addProperty("bidCount", tradeBids.size());
        return null;
    }

    /** The id of the viewer's latest offer on the trade, 0 when none. */
    private int offerId(int tradeId, int userId) {
        int id = 0;
        for (JsonObject offer : offers) {
            if (offer.get("trade").getAsJsonObject().get("tradeId").getAsInt() == tradeId && offer.get("buyerUserId").getAsInt() == userId) {
                id = offer.get("offerId").getAsInt();
            }
        }
        return id;
    }

    /** OfferDetail of a buyer's offer ("amount", "quantity", "note"); [problem] receives a refusal. */
    JsonObject makeOffer(int tradeId, int userId, Map<String, String> params, String[][] problem) {
        JsonObject trade = trades.get(tradeId);
        int sellerId = trade.get("userId").getAsInt();
        double amount = 0;
        int quantity = 0;
        try {
            amount = Double.parseDouble(params.get("amount"));
            quantity = Integer.parseInt(params.get("quantity"));
        } catch (NumberFormatException | NullPointerException e) {
            problem[0] = new String[] {"GENERIC_ERROR", "Enter the amount you offer.", "amount"};
        }
        if (problem[0] != null) return null;
        if (!isOpen(tradeId) || !takesOffers(trade) || sellerId == userId) {
            problem[0] = new String[] {"GENERIC_ERROR", "The seller takes no offers on this item.", "tradeId"};
        } else if (!hasAddress(userId)) {
            problem[0] = new String[] {"TRADE_BID_NO_SHIPPING_ADDRESS", "Add a delivery address before you make an offer.", "shippingAddress"};
        } else if (amount <= 0) {
            problem[0] = new String[] {"GENERIC_ERROR", "Offer more than R 0.", "amount"};
        } else if (quantity < 1 || quantity > trade.get("quantity").getAsInt()) {
            problem[0] = new String[] {"GENERIC_ERROR", "The seller has " + trade.get("quantity").getAsInt() + " of this item.", "quantity"};
        }
        if (problem[0] != null) return null;
        String now = java.time.LocalDateTime.now().withNano(0).toString();
        JsonObject offer = new JsonObject();
        // the offer joins the offers and questions part: the buyer's and the seller's lists and its detail
        offer.addProperty("offerId", offersAndQuestions != null
                ? offersAndQuestions.makeOffer(userId, tradeId, amount, quantity, params.getOrDefault("note", "")) : nextItemActionId++);
        offer.add("trade", trade(tradeId, userId));
        offer.addProperty("lastModifiedTime", now);
        offer.addProperty("lapseTime", java.time.LocalDateTime.now().withNano(0).plusDays(2).toString());
        offer.addProperty("lastOfferEventType", "OFFER");
        offer.addProperty("lastOfferEventTime", now);
        offer.addProperty("orderId", 0);
        offer.addProperty("checkedOut", false);
        offer.add("buyer", users.get(userId).deepCopy());
        offer.add("seller", users.get(sellerId).deepCopy());
        offer.addProperty("sellerUserId", sellerId);
        offer.addProperty("buyerUserId", userId);
        offer.addProperty("lastAmount", amount);
        offer.addProperty("lastQuantity", quantity);
        offer.add("events", new JsonArray());
        offer.addProperty("status", "PENDING");
        offer.addProperty("lastModifiedTimeMillis", System.currentTimeMillis());
        offer.addProperty("availableQuantity", trade.get("quantity").getAsInt());
        offer.addProperty("buyerAlias", users.get(userId).get("alias").getAsString());
        offer.addProperty("listedFor", trade.get("amount").getAsDouble());
        offer.addProperty("note", params.getOrDefault("note", ""));
        offers.add(offer);
        return offer;
    }

    /** The offers a buyer made, oldest first. */
    List<JsonObject> offersOf(int userId) {
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject offer : offers) if (offer.get("buyerUserId").getAsInt() == userId) made.add(offer);
        return made;
    }

    boolean isClassified(int tradeId) {
        return "CLASSIFIED_CONTACT".equals(trades.get(tradeId).get("type").getAsString());
    }

    private JsonArray prompts(int tradeId) {
        JsonObject prompts = itemActions.has("prompts") ? itemActions.getAsJsonObject("prompts") : new JsonObject();
        return prompts.has(String.valueOf(tradeId)) ? prompts.getAsJsonArray(String.valueOf(tradeId)) : new JsonArray();
    }

    /** ClassifiedContactResponse: the viewer's own contact details and the seller's prompts. */
    JsonObject contactDetails(int tradeId, int userId) {
        JsonObject answer = new JsonObject();
        JsonObject user = users.get(userId);
        answer.add("contact", user != null && user.has("contact") ? user.get("contact").deepCopy() : null);
        answer.add("prompts", prompts(tradeId).deepCopy());
        return answer;
    }

    /** A buyer's message to a classified's seller: the details, the note and the answered prompts ("prompt_{id}"). */
    String[] contactSeller(int tradeId, int userId, Map<String, String> params) {
        String[][] fields = {{"firstName", "Enter your name."}, {"emailAddress", "Enter your email address."},
                {"telephone1", "Enter your telephone number."}, {"Bid_UserDefined1", "Enter a message to the seller."}};
        for (String[] field : fields) {
            String value = params.get(field[0]);
            if (value == null || value.trim().isEmpty()) {
                return new String[] {"HTTP_ARGUMENT_NOT_SET", field[1], field[0].equals("Bid_UserDefined1") ? "sellerNote" : field[0]};
            }
        }
        for (JsonElement element : prompts(tradeId)) {
            JsonObject prompt = element.getAsJsonObject();
            String answer = params.get("prompt_" + prompt.get("promptId").getAsInt());
            if (prompt.get("mandatory").getAsBoolean() && (answer == null || answer.trim().isEmpty())) {
                return new String[] {"GENERIC_ERROR", "Answer the seller's question: " + prompt.get("text").getAsString(), "prompt"};
            }
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("tradeId", tradeId);
        contact.addProperty("userId", userId);
        for (Map.Entry<String, String> param : params.entrySet()) contact.addProperty(param.getKey(), param.getValue());
        contacts.add(contact);
        return null;
    }

    /** The messages the sellers of classifieds received, oldest first. */
    List<JsonObject> contacts() {
        return contacts;
    }

    /**
     * FinanceCalculatorResponse (GET /item/{tradeId}/repayment/): the listing's price less the
     * deposit, repaid monthly over the years at the yearly interest rate ("interest", in %).
     */
    JsonObject repayments(int tradeId, Map<String, String> query, String[][] problem) {
        double price = trades.get(tradeId).has("buyNowAmount") ? trades.get(tradeId).get("buyNowAmount").getAsDouble() : 0;
        double deposit;
        double rate;
        int years;
        try {
            deposit = Double.parseDouble(query.getOrDefault("deposit", "0"));
            rate = Double.parseDouble(query.getOrDefault("interest", "0"));
            years = Integer.parseInt(query.getOrDefault("years", "0"));
        } catch (NumberFormatException e) {
            problem[0] = new String[] {"HTTP_ARGUMENT_NOT_NUMBER", "The value is not a valid number", "deposit"};
            return null;
        }
        if (price <= 0) problem[0] = new String[] {"GENERIC_ERROR", "This item has no price to finance.", "tradeId"};
        else if (deposit < 0 || deposit >= price) problem[0] = new String[] {"GENERIC_ERROR", "The deposit must be less than the price.", "deposit"};
        else if (years < 1) problem[0] = new String[] {"GENERIC_ERROR", "The term must be at least a year.", "years"};
        if (problem[0] != null) return null;
        int months = years * 12;
        double monthlyRate = rate / 100 / 12;
        double loan = price - deposit;
        double monthly = monthlyRate == 0 ? loan / months : loan * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months));
        monthly = Math.round(monthly * 100) / 100.0;
        JsonObject answer = new JsonObject();
        answer.addProperty("monthlyRepayment", monthly);
        answer.addProperty("totalRepayment", Math.round(monthly * months * 100) / 100.0);
        return answer;
    }

    /** SuspiciousUsersResponse: each user who bid on the trade once, as a Bid with its buyer. */
    JsonObject bidders(int tradeId) {
        JsonArray bidders = new JsonArray();
        Set<Integer> seen = new LinkedHashSet<>();
        if (bids.has(String.valueOf(tradeId))) {
            for (JsonElement element : bids.getAsJsonArray(String.valueOf(tradeId))) {
                int userId = element.getAsJsonObject().get("userId").getAsInt();
                if (seen.add(userId) && users.containsKey(userId)) {
                    JsonObject bid = new JsonObject();
                    bid.add("buyer", users.get(userId).deepCopy());
                    bidders.add(bid);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("bidders", bidders);
        return answer;
    }

    /** A problem report ("subject", "message", "suspectBidder"); a suspicious-bidder report names one of the bidders. */
    String[] reportProblem(int tradeId, int userId, Map<String, String> params) {
        String subject = params.get("subject");
        if (subject == null || subject.trim().isEmpty()) return new String[] {"HTTP_ARGUMENT_NOT_SET", "Choose the problem.", "subject"};
        if ("Suspicious Bidder".equals(subject)) {
            String suspect = params.get("suspectBidder");
            boolean isBidder = false;
            for (JsonElement bidder : bidders(tradeId).getAsJsonArray("bidders")) {
                isBidder |= String.valueOf(bidder.getAsJsonObject().getAsJsonObject("buyer").get("userId").getAsInt()).equals(suspect);
            }
            if (!isBidder) return new String[] {"GENERIC_ERROR", "Choose a bidder on this item.", "suspectBidder"};
        }
        JsonObject report = new JsonObject();
        report.addProperty("tradeId", tradeId);
        report.addProperty("userId", userId);
        for (Map.Entry<String, String> param : params.entrySet()) report.addProperty(param.getKey(), param.getValue());
        reports.add(report);
        return null;
    }

    List<JsonObject> reports() {
        return reports;
    }

    private JsonObject question(int questionId) {
        for (JsonObject question : questions) if (question.get("questionId").getAsInt() == questionId) return question;
        return null;
    }

    /** MessagesResponse of a thread; an empty one (question id 0) when there is none. */
    private JsonObject thread(JsonObject question) {
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", question == null ? 0 : question.get("questionId").getAsInt());
        JsonArray messages = new JsonArray();
        if (question != null) {
            for (JsonElement element : question.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                JsonObject author = users.get(message.get("userId").getAsInt());
                message.addProperty("userAlias", author == null ? "" : author.get("alias").getAsString());
                messages.add(message);
            }
        }
        answer.add("messages", messages);
        return answer;
    }

    /**
     * The viewer's thread on the trade that "entityId" names (GET /question/search/messages): the
     * one they asked, or for the trade's seller the latest asked of the trade's threads.
     */
    JsonObject tradeThread(Map<String, String> query, int userId) {
        int tradeId;
        try {
            tradeId = Integer.parseInt(query.getOrDefault("entityId", ""));
        } catch (NumberFormatException e) {
            return thread(null);
        }
        JsonObject latest = null;
        for (JsonObject question : questions) {
            if (question.get("tradeId").getAsInt() == tradeId && isParty(question, userId)
                    && (latest == null || asked(question).compareTo(asked(latest)) > 0)) latest = question;
        }
        return thread(latest);
    }

    private static String asked(JsonObject question) {
        return question.getAsJsonArray("messages").get(0).getAsJsonObject().get("time").getAsString();
    }

    /** The thread of [questionId] for one of its two sides, or null. */
    JsonObject questionThread(int questionId, int userId) {
        JsonObject question = question(questionId);
        if (question == null || !isParty(question, userId)) return null;
        return thread(question);
    }

    private boolean isParty(JsonObject question, int userId) {
        return question.get("buyerId").getAsInt() == userId
                || trades.get(question.get("tradeId").getAsInt()).get("userId").getAsInt() == userId;
    }

    private static void addMessage(JsonObject question, int userId, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", userId);
        message.addProperty("text", text);
        message.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString());
        question.getAsJsonArray("messages").add(message);
    }

    /** A buyer's question on a trade: a new thread, or the next message of the one they have. */
    JsonObject askQuestion(int tradeId, int userId, String text, String[][] problem) {
        if (!trades.containsKey(tradeId)) problem[0] = new String[] {"TRADE_NOT_FOUND", "The item could not be found.", "tradeId"};
        else if (!isOpen(tradeId)) problem[0] = new String[] {"GENERIC_ERROR", "This listing has closed.", "tradeId"};
        else if (trades.get(tradeId).get("userId").getAsInt() == userId) problem[0] = new String[] {"GENERIC_ERROR", "You cannot ask about your own item.", "tradeId"};
        else if (text == null || text.trim().isEmpty()) problem[0] = new String[] {"HTTP_ARGUMENT_NOT_SET", "Cannot send an empty message", "text"};
        if (problem[0] != null) return null;
        JsonObject question = null;
        for (JsonObject candidate : questions) {
            if (candidate.get("tradeId").getAsInt() == tradeId && candidate.get("buyerId").getAsInt() == userId) question = candidate;
        }
        if (question == null) {
            question = new JsonObject();
            question.addProperty("questionId", nextItemActionId++);
            question.addProperty("tradeId", tradeId);
            question.addProperty("buyerId", userId);
            question.add("messages", new JsonArray());
            questions.add(question);
        }
        addMessage(question, userId, text.trim());
        return thread(question);
    }

    /** A reply on a thread by either side; null with [problem] set when refused. */
    JsonObject reply(int questionId, int userId, String text, String[][] problem) {
        JsonObject question = question(questionId);
        if (question == null || !isParty(question, userId)) problem[0] = new String[] {"QUESTION_NOT_FOUND", "The question could not be found.", "questionId"};
        else if (text == null || text.trim().isEmpty()) problem[0] = new String[] {"HTTP_ARGUMENT_NOT_SET", "Cannot send an empty message", "text"};
        if (problem[0] != null) return null;
        addMessage(question, userId, text.trim());
        return thread(question);
    }

    // ---- checkout: the listings, shipping and orders that Checkout reads and changes ----

    /** The seeded listing itself (a placed order lowers its quantity), or null. */
    JsonObject listing(int tradeId) {
        return trades.get(tradeId);
    }

    /** Takes [quantity] sold (a placed order's or an accepted offer's) off the listing's stock. */
    void sell(int tradeId, int quantity) {
        trades.get(tradeId).addProperty("quantity", trades.get(tradeId).get("quantity").getAsInt() - quantity);
    }

    /** The shipping class of a trade's item page (its description and methods), or null. */
    JsonObject shippingOf(int tradeId) {
        JsonObject page = itemPages.has(String.valueOf(tradeId)) ? itemPages.getAsJsonObject(String.valueOf(tradeId)) : null;
        return page == null || !page.has("shipping") ? null : page.getAsJsonObject("shipping");
    }

    JsonObject order(int orderId) {
        return orders.get(orderId);
    }

    Collection<JsonObject> orders() {
        return orders.values();
    }

    void putOrder(JsonObject order) {
        orders.put(order.get("orderId").getAsInt(), order);
    }
}
