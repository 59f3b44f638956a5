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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MarketState {

    private static final int FEATURED_CATEGORY_TRADES = 6;

    /** The signed-in shopper every request is served for; the stub demands no credentials. */
    final int shopperId;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> trades = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> watchLists = new HashMap<>();
    private final Map<Integer, Set<Integer>> carts = new HashMap<>();
    /** Layout of the home page: banners, promo ids, and which trades each block features. */
    private final JsonObject home;
    private final JsonObject dealOfTheWeek;

    MarketState(Reader seedReader) {
        JsonObject seed = JsonParser.parseReader(seedReader).getAsJsonObject();
        shopperId = seed.get("shopperId").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("categoryId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("trades")) {
            trades.put(e.getAsJsonObject().get("tradeId").getAsInt(), e.getAsJsonObject());
        }
        readIdSets(seed.getAsJsonObject("watchLists"), watchLists);
        readIdSets(seed.getAsJsonObject("carts"), carts);
        home = seed.getAsJsonObject("home");
        dealOfTheWeek = seed.getAsJsonObject("dealOfTheWeek");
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

    // ---- answers (model named after each block) ----

    /** Trade: the seeded listing plus the seller's alias and the viewer's watch and cart flags. */
    JsonObject trade(int tradeId, int viewerId) {
        JsonObject trade = trades.get(tradeId).deepCopy();
        JsonObject seller = users.get(trade.get("userId").getAsInt());
        trade.addProperty("userAlias", seller == null ? "" : seller.get("alias").getAsString());
        trade.addProperty("watching", watchList(viewerId).contains(tradeId));
        trade.addProperty("inCart", cart(viewerId).contains(tradeId));
        return trade;
    }

    private boolean isOpen(int tradeId) {
        return "OPEN".equals(trades.get(tradeId).get("status").getAsString());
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

    /** The My-area summary (BuyerSummary and SellerSummary): counts (only listings exist in this state so far). */
    private JsonObject myAreaSummary(int userId) {
        JsonObject buyer = new JsonObject();
        buyer.addProperty("bobbucksBalance", 0.0);
        for (String key : new String[] {"classifiedResponses", "feedbackDue", "liveAuctions", "payments",
                "pendingSNCs", "purchases", "questions", "recentOffers", "savedSearches"}) {
            buyer.addProperty(key, 0);
        }
        JsonObject seller = new JsonObject();
        int listings = 0;
        for (int id : trades.keySet()) {
            if (isOpen(id) && trades.get(id).get("userId").getAsInt() == userId) listings++;
        }
        seller.addProperty("listings", listings);
        for (String key : new String[] {"questions", "feedbackDue", "sales", "recentOffers", "pendingSNCs"}) {
            seller.addProperty(key, 0);
        }
        seller.addProperty("balance", 0.0);
        JsonObject summary = new JsonObject();
        summary.add("buyerSummary", buyer);
        summary.add("sellerSummary", seller);
        return summary;
    }

    /** DealOfTheWeekResponse (GET /dotw): the deal's open trades and the categories they are in. */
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

    /** WatchListResponse: one page holding the whole watch list, most recently added first. */
    JsonObject watchListPage(int viewerId) {
        List<Integer> ids = new ArrayList<>(watchList(viewerId));
        Collections.reverse(ids);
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
}
