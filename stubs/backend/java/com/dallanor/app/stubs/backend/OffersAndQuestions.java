// Stand-in for the marketplace's offers and questions, part of the backend stub (see BackendStub):
// the offers between buyers and sellers with their events (make, counter, edit, accept, decline,
// withdraw; an accepted offer creates its order in MarketState) and the questions lists by trade
// with archive, over MarketState's question threads; seeded from the seed's "offers" and "questions".
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Routes each request path, split on "/", to an offer list, detail or action, or to the question
 * search or archive, and returns null for any path or method it does not handle. Offers live in an
 * insertion-ordered map whose ids continue from 4000 or from the highest seeded id plus one, and
 * each seeded "daysAgo" becomes a timestamp counted back from construction time. Whether a party
 * may accept, decline, counter, edit or withdraw is decided by the offer's status and the type of
 * its last event, and an accept stores the order id returned by MarketState. The question search
 * groups matching threads by trade and pages them 20 to a page, while the open-offer and
 * open-question counts feed the My-area summary.
 */
final class OffersAndQuestions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    private static final int QUESTIONS_PER_PAGE = 20;

    private final MarketState state;
    private final BackendStub stub;
    /** Offers by id: offerId, tradeId, buyerId, status, orderId and events (type, amount, quantity, note, created). */
    private final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    private int nextOfferId = 4000;

    OffersAndQuestions(MarketState state, BackendStub stub, JsonObject seed) {
        this.state = state;
        this.stub = stub;
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        // Seeded times are "daysAgo", so the questions' default date range (the last 92 days) holds them.
        if (seed.has("offers")) {
            for (JsonElement e : seed.getAsJsonArray("offers")) {
                JsonObject offer = e.getAsJsonObject().deepCopy();
                for (JsonElement event : offer.getAsJsonArray("events")) stamp(event.getAsJsonObject(), "created", now);
                offers.put(offer.get("offerId").getAsInt(), offer);
                nextOfferId = Math.max(nextOfferId, offer.get("offerId").getAsInt() + 1);
            }
        }
        if (seed.has("questions")) {
            for (JsonElement e : seed.getAsJsonArray("questions")) {
                JsonObject question = e.getAsJsonObject().deepCopy();
                for (JsonElement message : question.getAsJsonArray("messages")) stamp(message.getAsJsonObject(), "time", now);
                state.questions.add(question);
            }
        }
    }

    private static void stamp(JsonObject entry, String key, LocalDateTime now) {
        entry.addProperty(key, now.minusDays(entry.remove("daysAgo").getAsInt()).format(TIME));
    }

    /** The answer to a request about offers or questions ([path] after /services/v3), or null for any other. */
    MockResponse answer(String method, String path, Map<String, String> query, Map<String, List<String>> form, int user) {
        String[] parts = path.substring(1).split("/");
        if (parts.length >= 2 && (parts[0].equals("buyer") || parts[0].equals("seller")) && parts[1].equals("offer")) {
            boolean asSeller = parts[0].equals("seller");
            if (parts.length == 2 && method.equals("GET")) return stub.json(200, offerList(user, asSeller, query));
            if (parts.length < 3 || !parts[2].matches("\\d+")) return null;
            JsonObject offer = offers.get(Integer.parseInt(parts[2]));
            if (offer == null || partyOf(offer, asSeller) != user) {
                return stub.error(404, "OFFER_NOT_FOUND", "Offer " + parts[2] + " could not be found.", "offerId");
            }
            if (parts.length == 3 && method.equals("GET")) return stub.json(200, offerDetail(offer, user));
            if (method.equals("POST")) return answerOffer(offer, asSeller, parts.length == 4 ? parts[3] : "", query);
            return null;
        }
        if (method.equals("GET") && path.equals("/question/search/trades")) return stub.json(200, questionSearch(user, query));
        // archive (PUT /question/{id}); MarketState answers the threads
        if (parts.length == 2 && parts[0].equals("question") && parts[1].matches("\\d+") && method.equals("PUT")) {
            JsonObject question = null;
            for (JsonObject candidate : state.questions) {
                if (candidate.get("questionId").getAsString().equals(parts[1])) question = candidate;
            }
            if (question == null || question.get("buyerId").getAsInt() != user && sellerOf(question) != user) {
                return stub.error(404, "QUESTION_NOT_FOUND", "Question " + parts[1] + " could not be found.", "questionId");
            }
            String status = first(form, "status");
            if (!"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
                return stub.error(400, "INVALID_STATUS", "The status is not valid", "status");
            }
            question.addProperty("status", status);
            return new MockResponse().setResponseCode(200);  // Void
        }
        return null;
    }

    /** The My-area summary's "recentOffers" and "questions" (open ones) of [user] as buyer or seller. */
    void addCounts(JsonObject summary, int user, boolean asSeller) {
        int offerCount = 0;
        for (JsonObject offer : offers.values()) if (partyOf(offer, asSeller) == user) offerCount++;
        int questionCount = 0;
        for (JsonObject question : state.questions) {
            int party = asSeller ? sellerOf(question) : question.get("buyerId").getAsInt();
            if (party == user && isOpen(question)) questionCount++;
        }
        summary.addProperty("recentOffers", offerCount);
        summary.addProperty("questions", questionCount);
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    // ---- offers ----

    /** A new offer of [buyerId] on [tradeId] (the item page's "make an offer"); its id. */
    int makeOffer(int buyerId, int tradeId, double amount, int quantity, String note) {
        JsonObject offer = new JsonObject();
        offer.addProperty("offerId", nextOfferId++);
        offer.addProperty("tradeId", tradeId);
        offer.addProperty("buyerId", buyerId);
        offer.addProperty("status", "OPEN");
        offer.addProperty("orderId", 0);
        offer.add("events", new JsonArray());
        addEvent(offer, "BUYERS_OFFER", amount, quantity, note);
        offers.put(offer.get("offerId").getAsInt(), offer);
        return offer.get("offerId").getAsInt();
    }

    /** The id of [buyerId]'s open offer on [tradeId], 0 when there is none. */
    int openOfferId(int tradeId, int buyerId) {
        for (JsonObject offer : offers.values()) {
            if (offer.get("tradeId").getAsInt() == tradeId && offer.get("buyerId").getAsInt() == buyerId
                    && "OPEN".equals(offer.get("status").getAsString())) return offer.get("offerId").getAsInt();
        }
        return 0;
    }

    private int sellerOfTrade(int tradeId) {
        return state.trade(tradeId, 0).get("userId").getAsInt();
    }

    private int partyOf(JsonObject offer, boolean asSeller) {
        return asSeller ? sellerOfTrade(offer.get("tradeId").getAsInt()) : offer.get("buyerId").getAsInt();
    }

    private static JsonObject lastEvent(JsonObject offer) {
        JsonArray events = offer.getAsJsonArray("events");
        return events.get(events.size() - 1).getAsJsonObject();
    }

    private static void addEvent(JsonObject offer, String type, double amount, int quantity, String note) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("amount", amount);
        event.addProperty("quantity", quantity);
        event.addProperty("note", note == null ? "" : note);
        event.addProperty("created", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(TIME));
        offer.getAsJsonArray("events").add(event);
    }

    /** OfferListResponse: the user's offers as buyer or seller, the latest change first, paged by resultsPerPage. */
    private JsonObject offerList(int user, boolean asSeller, Map<String, String> query) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject offer : offers.values()) {
            if (partyOf(offer, asSeller) == user) mine.add(offerDetail(offer, user));
        }
        mine.sort((a, b) -> b.get("lastModifiedTime").getAsString().compareTo(a.get("lastModifiedTime").getAsString()));
        int perPage = Integer.parseInt(query.getOrDefault("resultsPerPage", "25"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("pageNumber", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) list.add(mine.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", mine.size());
        answer.addProperty("pageNumber", page);
        answer.addProperty("resultsPerPage", perPage);
        answer.add("offers", list);
        return answer;
    }

    /** OfferDetail: the offer with its trade, both users and its events. */
    private JsonObject offerDetail(JsonObject offer, int viewer) {
        int tradeId = offer.get("tradeId").getAsInt();
        JsonObject trade = state.trade(tradeId, viewer);
        JsonObject last = lastEvent(offer);
        JsonObject buyer = state.user(offer.get("buyerId").getAsInt()).deepCopy();
        JsonObject detail = new JsonObject();
        detail.addProperty("offerId", offer.get("offerId").getAsInt());
        detail.add("trade", trade);
        detail.add("buyer", buyer);
        detail.add("seller", state.user(trade.get("userId").getAsInt()).deepCopy());
        detail.addProperty("buyerUserId", buyer.get("userId").getAsInt());
        detail.addProperty("sellerUserId", trade.get("userId").getAsInt());
        detail.addProperty("buyerAlias", buyer.get("alias").getAsString());
        detail.addProperty("status", offer.get("status").getAsString());
        detail.addProperty("lastOfferEventType", last.get("type").getAsString());
        detail.addProperty("lastOfferEventTime", last.get("created").getAsString());
        detail.addProperty("lastModifiedTime", last.get("created").getAsString());
        detail.addProperty("lastModifiedTimeMillis", LocalDateTime.parse(last.get("created").getAsString())
                .toEpochSecond(java.time.ZoneOffset.UTC) * 1000);
        detail.addProperty("lapseTime", LocalDateTime.parse(last.get("created").getAsString()).plusDays(3).format(TIME));
        // The last amount offered (the accepting or declining event repeats it).
        detail.addProperty("lastAmount", last.get("amount").getAsDouble());
        detail.addProperty("lastQuantity", last.get("quantity").getAsInt());
        detail.addProperty("orderId", offer.get("orderId").getAsInt());
        int orderId = offer.get("orderId").getAsInt();
        detail.addProperty("checkedOut", orderId > 0 && state.orderCheckedOut(orderId));
        detail.addProperty("availableQuantity", trade.get("quantity").getAsInt());
        detail.addProperty("listedFor", trade.get("amount").getAsDouble());
        detail.add("events", offer.getAsJsonArray("events").deepCopy());
        return detail;
    }

    /**
     * An answer to an open offer: [action] accept, decline or withdraw, or "" for a counter-offer
     * ("counterAmount") or an edit of one's own offer ("amount"). The party the last offer was made
     * to accepts, declines or counters it; its maker edits or withdraws it.
     */
    private MockResponse answerOffer(JsonObject offer, boolean asSeller, String action, Map<String, String> query) {
        JsonObject last = lastEvent(offer);
        String lastType = last.get("type").getAsString();
        boolean open = "OPEN".equals(offer.get("status").getAsString());
        boolean madeByMe = lastType.equals(asSeller ? "SELLERS_OFFER" : "BUYERS_OFFER");
        boolean toAnswer = action.equals("accept") || action.equals("decline") || (action.isEmpty() && query.containsKey("counterAmount"));
        if (!open) {
            String message = lastType.endsWith("WITHDRAWN") ? "This offer has been withdrawn."
                    : lastType.endsWith("ACCEPTED") ? "This offer has already been accepted."
                    : lastType.endsWith("DECLINED") ? "This offer has been declined." : "This offer is no longer open.";
            return stub.error(400, "OFFER_NOT_OPEN", message, "offerId");
        }
        if (toAnswer == madeByMe) {
            return stub.error(400, "OFFER_NOT_ALLOWED", toAnswer ? "You cannot answer your own offer."
                    : "Only the maker of the last offer can change it.", "offerId");
        }
        String side = asSeller ? "SELLERS" : "BUYERS";
        String other = asSeller ? "BUYERS" : "SELLERS";
        double amount = last.get("amount").getAsDouble();
        int quantity = last.get("quantity").getAsInt();
        String note = query.getOrDefault("note", "");
        switch (action) {
            case "accept":
                offer.addProperty("status", "ACCEPTED");
                addEvent(offer, other + "_OFFER_ACCEPTED", amount, quantity, note);
                int buyerId = offer.get("buyerId").getAsInt();
                int tradeId = offer.get("tradeId").getAsInt();
                offer.addProperty("orderId", state.createOfferOrder(buyerId, sellerOfTrade(tradeId), tradeId, quantity, amount));
                break;
            case "decline":
                offer.addProperty("status", "DECLINED");
                addEvent(offer, other + "_OFFER_DECLINED", amount, quantity, note);
                break;
            case "withdraw":
                offer.addProperty("status", "WITHDRAWN");
                addEvent(offer, side + "_OFFER_WITHDRAWN", amount, quantity, note);
                break;
            case "":
                String key = query.containsKey("counterAmount") ? "counterAmount" : "amount";
                double newAmount;
                try {
                    newAmount = Double.parseDouble(query.getOrDefault(key, ""));
                } catch (NumberFormatException notANumber) {
                    return stub.error(400, "HTTP_ARGUMENT_NOT_SET", "No amount is specified", key);
                }
                if (newAmount <= 0) return stub.error(400, "INVALID_AMOUNT", "Enter an amount above zero", key);
                int newQuantity = Integer.parseInt(query.getOrDefault("quantity", String.valueOf(quantity)));
                addEvent(offer, side + "_OFFER", newAmount, newQuantity, note);
                break;
            default:
                return null;
        }
        return new MockResponse().setResponseCode(200);  // Void
    }

    // ---- questions ----

    private int sellerOf(JsonObject question) {
        return sellerOfTrade(question.get("tradeId").getAsInt());
    }

    /** Status "0" (open; the item page's new threads have none), else archived or hidden. */
    private static boolean isOpen(JsonObject question) {
        return !question.has("status") || "0".equals(question.get("status").getAsString());
    }

    private static boolean answered(JsonObject question, int sellerId) {
        for (JsonElement e : question.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == sellerId) return true;
        }
        return false;
    }

    /**
     * QuestionsResponse (GET /question/search/trades): per trade, the questions the user asked
     * (searchType Buyer) or was asked on their trades (Seller), asked between "from" and "to" (both
     * days included), by "statusFilter": AllOpen, UnansweredOpen, Answered or Recent (answered and
     * open), Hidden or Archived.
     */
    private JsonObject questionSearch(int user, Map<String, String> query) {
        boolean asSeller = "Seller".equals(query.get("searchType"));
        String filter = query.getOrDefault("statusFilter", "AllOpen");
        LocalDate from = day(query.get("from"), LocalDate.MIN);
        LocalDate to = day(query.get("to"), LocalDate.MAX);
        Map<Integer, JsonObject> byTrade = new LinkedHashMap<>();
        for (JsonObject question : state.questions) {
            int sellerId = sellerOf(question);
            if ((asSeller ? sellerId : question.get("buyerId").getAsInt()) != user) continue;
            boolean archived = !isOpen(question);
            boolean isAnswered = answered(question, sellerId);
            boolean wanted;
            switch (filter) {
                case "UnansweredOpen": wanted = !archived && !isAnswered; break;
                case "Answered": case "Recent": wanted = !archived && isAnswered; break;
                case "Hidden": case "Archived": wanted = archived; break;
                default: wanted = !archived;
            }
            LocalDate asked = LocalDate.parse(question.getAsJsonArray("messages").get(0).getAsJsonObject().get("time").getAsString().substring(0, 10));
            if (!wanted || asked.isBefore(from) || asked.isAfter(to)) continue;
            int tradeId = question.get("tradeId").getAsInt();
            JsonObject entry = byTrade.computeIfAbsent(tradeId, id -> tradeEntry(id, user));
            JsonArray thread = thread(question);
            entry.getAsJsonArray("questions").add(thread.get(0));
            JsonObject messages = new JsonObject();
            messages.addProperty("questionId", question.get("questionId").getAsInt());
            messages.add("messages", thread);
            entry.getAsJsonArray("messages").add(messages);
        }
        List<JsonObject> all = new ArrayList<>(byTrade.values());
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("pageNumber", "1")));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * QUESTIONS_PER_PAGE; i < Math.min(all.size(), page * QUESTIONS_PER_PAGE); i++) results.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", all.size());
        answer.addProperty("pageNumber", page);
        answer.addProperty("resultsPerPage", QUESTIONS_PER_PAGE);
        answer.add("results", results);
        return answer;
    }

    private static LocalDate day(String dateTime, LocalDate absent) {
        return dateTime == null || dateTime.length() < 10 ? absent : LocalDate.parse(dateTime.substring(0, 10));
    }

    private JsonObject tradeEntry(int tradeId, int viewer) {
        JsonObject trade = state.trade(tradeId, viewer);
        JsonObject entry = new JsonObject();
        entry.add("trade", trade);
        entry.add("seller", state.user(trade.get("userId").getAsInt()).deepCopy());
        entry.add("questions", new JsonArray());
        entry.add("messages", new JsonArray());
        return entry;
    }

    /** A question's messages as Question rows: questionId, userAlias, text, time. */
    private JsonArray thread(JsonObject question) {
        JsonArray thread = new JsonArray();
        for (JsonElement e : question.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("questionId", question.get("questionId").getAsInt());
            row.addProperty("userAlias", state.user(message.get("userId").getAsInt()).get("alias").getAsString());
            row.addProperty("text", message.get("text").getAsString());
            row.addProperty("time", message.get("time").getAsString());
            thread.add(row);
        }
        return thread;
    }
}
