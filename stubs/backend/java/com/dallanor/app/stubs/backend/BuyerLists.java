// Stand-in for the marketplace's buyer lists, part of the backend stub (see BackendStub): each
// user's live auctions (from the auctions' bids), responses to classifieds, saved searches (list, email alerts, delete, run) and the SNCs (sale-not-completed cases)
// that need the user's answer, and the voucher accounts (balance, transactions, redeeming a code),
// seeded from the seed's "buyerLists".
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class BuyerLists {

    private static final String[] FREQUENCIES = {"NEVER", "DAILY", "TWICE_WEEKLY", "WEEKLY"};

    private final MarketState state;
    /** Each user's saved searches, by user id, in the order they were saved. */
    private final Map<Integer, List<JsonObject>> savedSearches = new HashMap<>();
    /** Each user's voucher account: its balance and transactions (newest last). */
    private final Map<Integer, JsonObject> voucherAccounts = new HashMap<>();
    /** The voucher codes that can be redeemed once: code -> amount and who redeemed it (0: nobody). */
    private final Map<String, JsonObject> voucherCodes = new HashMap<>();
    private int nextVoucherTransactionId = 7900;
    /** Each user's responses to classifieds: bidId, tradeId, latestBidTime. */
    private final Map<Integer, List<JsonObject>> responses = new HashMap<>();
    /** Each user's SNCs awaiting an answer: sncmeta (with the token), tradeId and the user response's options. */
    private final Map<Integer, List<JsonObject>> sncs = new HashMap<>();

    BuyerLists(MarketState state, JsonObject seed) {
        this.state = state;
        readLists(seed, "savedSearches", savedSearches);
        readLists(seed, "sncs", sncs);
        readLists(seed, "classifiedResponses", responses);
        if (seed.has("voucherAccounts")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("voucherAccounts").entrySet()) {
                voucherAccounts.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("voucherCodes")) {
            for (JsonElement e : seed.getAsJsonArray("voucherCodes")) {
                voucherCodes.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().deepCopy());
            }
        }
    }

    private static void readLists(JsonObject seed, String key, Map<Integer, List<JsonObject>> into) {
        if (!seed.has(key)) return;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(key).entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) list.add(row.getAsJsonObject().deepCopy());
            into.put(Integer.valueOf(e.getKey()), list);
        }
    }

    private static List<JsonObject> of(Map<Integer, List<JsonObject>> lists, int user) {
        return lists.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** The My-area count of one of the buyer's lists (BuyerSummary's key). */
    int count(String key, int user) {
        switch (key) {
            case "savedSearches": return of(savedSearches, user).size();
            case "pendingSNCs": return of(sncs, user).size();
            case "classifiedResponses": return of(responses, user).size();
            case "liveAuctions": return liveAuctions(user, "all").size();
            default: return 0;
        }
    }

    /** The answer to a buyer-list request ([path] after /services/v3), or null for any other request. */
    MockResponse answer(BackendStub stub, String method, String path, Map<String, String> query,
                        Map<String, List<String>> form, int user) {
        if (path.matches("/buyer/auction/(winning|losing|all)") && method.equals("GET")) {
            List<JsonObject> list = liveAuctions(user, path.substring(path.lastIndexOf('/') + 1));
            String orderBy = query.getOrDefault("orderBy", "");
            Comparator<JsonObject> order = orderBy.equals("End")
                    ? Comparator.comparing(bid -> bid.getAsJsonObject("trade").get("closeTime").getAsString())
                    : MarketState.byOrderBy(orderBy, "latestBidTime", "amount");
            list.sort(order);
            return stub.json(200, MarketState.page("bids", list, query));
        }
        if (path.equals("/buyer/contact") && method.equals("GET")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject response : of(responses, user)) {
                JsonObject row = response.deepCopy();
                row.add("trade", state.trade(response.get("tradeId").getAsInt(), user));
                list.add(row);
            }
            list.sort(MarketState.byOrderBy(query.get("orderBy"), "latestBidTime", "latestBidTime"));
            return stub.json(200, MarketState.page("bids", list, query));
        }
        if (path.matches("/buyer/contact/\\d+") && method.equals("GET")) {
            JsonObject response = find(of(responses, user), "bidId", Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            if (response == null) return stub.error(404, "BID_NOT_FOUND", "The response could not be found.", "bidId");
            JsonObject trade = state.trade(response.get("tradeId").getAsInt(), user);
            JsonObject detail = new JsonObject();
            detail.add("bid", response.deepCopy());
            detail.add("trade", trade);
            detail.add("seller", state.user(trade.get("userId").getAsInt()).deepCopy());
            return stub.json(200, detail);
        }
        if (path.equals("/buyer/voucher/balance") && method.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.add("balance", voucherAccount(user).get("balance"));
            return stub.json(200, answer);
        }
        if (path.equals("/buyer/voucher") && method.equals("GET")) {
            JsonObject account = voucherAccount(user);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : account.getAsJsonArray("transactions")) list.add(e.getAsJsonObject());
            list.sort(MarketState.byOrderBy(query.get("orderBy"), "transactionTime", "amount"));
            JsonObject answer = MarketState.page("transactions", list, query);
            answer.add("balance", account.get("balance"));
            return stub.json(200, answer);
        }
        if (path.equals("/buyer/voucher") && method.equals("POST")) {
            String code = query.getOrDefault("VoucherCode", "").trim().toUpperCase(java.util.Locale.ROOT);
            JsonObject voucher = voucherCodes.get(code);
            if (voucher == null) return stub.error(400, "INVALID_VOUCHER_CODE", "This voucher code is not valid.", "VoucherCode");
            if (voucher.get("redeemedBy").getAsInt() != 0) {
                return stub.error(400, "VOUCHER_ALREADY_REDEEMED", "This voucher has already been redeemed.", "VoucherCode");
            }
            voucher.addProperty("redeemedBy", user);
            double amount = voucher.get("amount").getAsDouble();
            voucherTransaction(user, amount, "Voucher " + code + " redeemed", "REDEEM").addProperty("voucherCode", code);
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", amount);
            answer.addProperty("balance", voucherBalance(user));
            return stub.json(200, answer);
        }
        if (path.equals("/sncs/actionrequired") && method.equals("GET")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject snc : of(sncs, user)) list.add(only(snc, "sncmeta"));
            return stub.json(200, MarketState.page("results", list, query));
        }
        if (path.matches("/snc/userresponse/(resolve|submit)") && method.equals("POST")) {
            JsonObject snc = sncByToken(user, first(form, "token"));
            if (snc == null) return stub.error(404, "SNC_NOT_FOUND", "This sale-not-completed case is closed or unknown.", "token");
            if (path.endsWith("/resolve")) {
                JsonObject detail = only(snc, "sncmeta");
                detail.add("sncuserresponse", snc.get("sncuserresponse").deepCopy());
                detail.add("trade", state.trade(snc.get("sncmeta").getAsJsonObject().get("tradeId").getAsInt(), user));
                return stub.json(200, detail);
            }
            String option = first(form, "optionId");
            JsonObject chosen = null;
            for (JsonElement e : snc.getAsJsonObject("sncuserresponse").getAsJsonArray("options")) {
                if (String.valueOf(e.getAsJsonObject().get("optionId").getAsInt()).equals(option)) chosen = e.getAsJsonObject();
            }
            if (chosen == null) return stub.error(400, "INVALID_SNC_OPTION", "Please choose one of the options.", "optionId");
            of(sncs, user).remove(snc);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Your answer \"" + chosen.get("optionValue").getAsString() + "\" was sent.");
            return stub.json(200, answer);
        }
        if (path.equals("/search/savedsearch") && method.equals("GET")) {
            List<JsonObject> list = of(savedSearches, user);
            // The server tells "none" as an error, which the list shows as its empty state.
            if (list.isEmpty()) return stub.error(400, "GENERIC_ERROR", "You do not have any saved searches.", null);
            return stub.json(200, MarketState.page("savedSearches", list, query));
        }
        if (path.matches("/search/savedsearch/\\d+")) {
            JsonObject search = find(of(savedSearches, user), "savedSearchId", Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            if (search == null) return stub.error(404, "SAVED_SEARCH_NOT_FOUND", "The saved search could not be found.", "savedSearchId");
            switch (method) {
                case "GET": return stub.json(200, state.searchTrades(searchParams(search, query), user));
                case "DELETE":
                    of(savedSearches, user).remove(search);
                    return new MockResponse().setResponseCode(200);
                case "POST":
                    String frequency = query.get("emailFrequency");
                    if (frequency == null || !List.of(FREQUENCIES).contains(frequency)) {
                        return stub.error(400, "INVALID_EMAIL_FREQUENCY", "Please choose how often to be emailed.", "emailFrequency");
                    }
                    search.addProperty("emailFrequency", frequency);
                    return new MockResponse().setResponseCode(200);
                default: return null;
            }
        }
        return null;
    }

    /** A saved search's filters (name -> value) as search parameters, with the request's own (the page). */
    private static Map<String, String> searchParams(JsonObject search, Map<String, String> query) {
        Map<String, String> params = new HashMap<>(query);
        for (JsonElement e : search.getAsJsonArray("filters")) {
            JsonObject filter = e.getAsJsonObject();
            params.put(filter.get("name").getAsString(), filter.get("value").getAsString());
        }
        return params;
    }

    /**
     * The user's bids on open auctions, the latest one per auction: WINNING where the auction's
     * quantity covers it, else LOSE; [status] "winning" or "losing" keeps only those.
     */
    private List<JsonObject> liveAuctions(int user, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : state.auctionsWithBids()) {
            int tradeId = Integer.parseInt(id);
            JsonObject trade = state.trade(tradeId, user);
            if (!"OPEN".equals(trade.get("status").getAsString())) continue;
            JsonObject history = state.bidHistory(tradeId);
            JsonObject latest = null;
            String bidStatus = null;
            for (String side : new String[] {"winningBids", "losingBids"}) {
                for (JsonElement e : history.getAsJsonArray(side)) {
                    JsonObject bid = e.getAsJsonObject();
                    if (bid.get("buyer").isJsonNull() || bid.getAsJsonObject("buyer").get("userId").getAsInt() != user) continue;
                    if (latest == null || bid.get("latestBidTime").getAsString().compareTo(latest.get("latestBidTime").getAsString()) > 0) {
                        latest = bid;
                        bidStatus = side.equals("winningBids") ? "WINNING" : "LOSE";
                    }
                }
            }
            if (latest == null || (status.equals("winning") && !bidStatus.equals("WINNING"))
                    || (status.equals("losing") && !bidStatus.equals("LOSE"))) continue;
            JsonObject row = latest.deepCopy();
            row.addProperty("status", bidStatus);
            row.add("trade", trade);
            row.add("seller", state.user(trade.get("userId").getAsInt()).deepCopy());
            list.add(row);
        }
        return list;
    }

    /** The user's voucher credit, which paying an order by voucher spends (OrderPayments). */
    double voucherBalance(int user) {
        return voucherAccount(user).get("balance").getAsDouble();
    }

    /** A transaction on the user's voucher account (a redeemed code; a payment is below zero) changes its balance. */
    JsonObject voucherTransaction(int user, double amount, String message, String type) {
        JsonObject account = voucherAccount(user);
        account.addProperty("balance", voucherBalance(user) + amount);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", nextVoucherTransactionId++);
        transaction.addProperty("amount", amount);
        transaction.addProperty("message", message);
        transaction.addProperty("type", type);
        transaction.addProperty("transactionTime", java.time.LocalDateTime.now().withNano(0).toString());
        account.getAsJsonArray("transactions").add(transaction);
        return transaction;
    }

    private JsonObject voucherAccount(int user) {
        return voucherAccounts.computeIfAbsent(user, u -> {
            JsonObject account = new JsonObject();
            account.addProperty("balance", 0.0);
            account.add("transactions", new JsonArray());
            return account;
        });
    }

    private JsonObject sncByToken(int user, String token) {
        for (JsonObject snc : of(sncs, user)) {
            if (snc.getAsJsonObject("sncmeta").get("token").getAsString().equals(token)) return snc;
        }
        return null;
    }

    /** A copy of [row] holding only its [key]. */
    private static JsonObject only(JsonObject row, String key) {
        JsonObject copy = new JsonObject();
        copy.add(key, row.get(key).deepCopy());
        return copy;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static JsonObject find(List<JsonObject> list, String idKey, int id) {
        for (JsonObject row : list) if (row.get(idKey).getAsInt() == id) return row;
        return null;
    }
}
