// Stand-in for the marketplace's checkout API (part of the backend stub, not shipped with the app):
// /order/process/ as the app calls it, every value a query parameter. GET starts the checkout of
// trades, of a won bid or of an order not checked out yet; POST applies the quantities, prompt
// answers and address and answers the shipping costs for that address; PUT applies the shipping
// chosen and the note and answers the totals to review; POST .../confirm places the order: it joins
// the buyer's purchases, the listings' stock goes down, the items leave the cart and the order offers
// the payment methods its seller accepts.
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

final class Checkout {

    private static final String PATH = "/order/process/";
    private static final Pattern ITEM_KEY = Pattern.compile("_oi_(\\d+)_(\\d+)_Bid_TradeId");
    /** An agreed shipping cost: the seller offers no method, the buyer enters the amount. */
    private static final int AGREED_COST_METHOD = -1;

    private final MarketState state;
    private final BackendStub stub;
    /** The prompts (a seller's questions) of each trade, by trade id. */
    private final JsonObject prompts;
    /** The checkouts under way, by order id: buyer, seller, items and what was chosen. */
    private final Map<Integer, JsonObject> drafts = new HashMap<>();
    private int nextBidId = 9500;

    Checkout(MarketState state, BackendStub stub) {
        this.state = state;
        this.stub = stub;
        this.prompts = state.checkoutPrompts;
    }

    /** The answer to a checkout request of [buyerId], or null for another path. */
    MockResponse answer(String method, String path, Map<String, String> params, int buyerId) {
        boolean confirm = path.equals(PATH + "confirm");
        if (!path.equals(PATH) && !confirm) return null;
        if (method.equals("GET")) return start(params, buyerId);
        JsonObject draft = drafts.get(intParam(params, "Order_OrderId"));
        if (draft == null || draft.get("buyerId").getAsInt() != buyerId) {
            return stub.error(404, "ORDER_NOT_FOUND", "The order could not be found.", "Order_OrderId");
        }
        MockResponse refused = apply(draft, params);
        if (refused != null) return refused;
        if (method.equals("POST") && !confirm) return stub.json(200, shippingAnswer(draft));
        refused = checkShipping(draft);
        if (refused != null) return refused;
        if (method.equals("PUT")) return stub.json(200, response(draft));
        return method.equals("POST") ? place(draft) : null;
    }

    /** GET: a new checkout of "tradeIds", or of the order "orderId" or the won bid's order. */
    private MockResponse start(Map<String, String> params, int buyerId) {
        JsonObject draft;
        if (params.containsKey("orderId")) {
            int orderId = intParam(params, "orderId");
            draft = drafts.containsKey(orderId) ? drafts.get(orderId) : fromOrder(state.order(orderId), buyerId);
        } else if (params.containsKey("_oi_{TradeId}_{BidId}_Bid_BidId")) {
            draft = fromOrder(orderOfBid(intParam(params, "_oi_{TradeId}_{BidId}_Bid_BidId"), buyerId), buyerId);
        } else {
            draft = fromTrades(params.getOrDefault("tradeIds", ""), buyerId);
            if (draft == null) return stub.error(400, "TRADE_NOT_FOUND", "These items cannot be bought.", "tradeIds");
        }
        if (draft == null || draft.get("buyerId").getAsInt() != buyerId) {
            return stub.error(404, "ORDER_NOT_FOUND", "The order could not be found.", "orderId");
        }
        drafts.put(draft.get("orderId").getAsInt(), draft);
        JsonObject answer = response(draft);
        JsonArray fromCart = new JsonArray();
        for (int tradeId : state.cart(buyerId)) {
            JsonObject listing = state.listing(tradeId);
            if (listing.get("userId").getAsInt() == draft.get("sellerId").getAsInt() && item(draft, tradeId) == null) {
                fromCart.add(itemAnswer(draft, newItem(tradeId, 0)));
            }
        }
        answer.add("tradesFromCart", fromCart);
        return stub.json(200, answer);
    }

    /** A checkout of open trades of one seller, one of each; null when one is unknown, closed or the buyer's own. */
    private JsonObject fromTrades(String tradeIds, int buyerId) {
        JsonObject draft = newDraft(state.newOrderId(), buyerId, 0, false);
        for (String id : tradeIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject listing = state.listing(Integer.parseInt(id.trim()));
            if (listing == null || !"OPEN".equals(listing.get("status").getAsString())
                    || listing.get("userId").getAsInt() == buyerId) return null;
            if (draft.get("sellerId").getAsInt() == 0) draft.addProperty("sellerId", listing.get("userId").getAsInt());
            if (listing.get("userId").getAsInt() != draft.get("sellerId").getAsInt()) return null;
            draft.getAsJsonArray("items").add(newItem(listing.get("tradeId").getAsInt(), 1));
        }
        return draft.getAsJsonArray("items").size() == 0 ? null : draft;
    }

    /** The checkout of an order not checked out yet: its items and quantities stay as won or accepted. */
    private JsonObject fromOrder(JsonObject order, int buyerId) {
        if (order == null || order.get("checkedOut").getAsBoolean()) return null;
        JsonObject draft = newDraft(order.get("orderId").getAsInt(), order.get("buyerId").getAsInt(), order.get("sellerId").getAsInt(), true);
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = newItem(e.getAsJsonObject().get("tradeId").getAsInt(), e.getAsJsonObject().get("quantity").getAsInt());
            item.addProperty("bidId", e.getAsJsonObject().get("bidId").getAsInt());
            item.addProperty("amount", e.getAsJsonObject().get("amount").getAsDouble());
            draft.getAsJsonArray("items").add(item);
        }
        return draft;
    }

    private JsonObject orderOfBid(int bidId, int buyerId) {
        for (JsonObject order : state.orders()) {
            if (order.get("buyerId").getAsInt() != buyerId) continue;
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("bidId").getAsInt() == bidId) return order;
            }
        }
        return null;
    }

    private JsonObject newDraft(int orderId, int buyerId, int sellerId, boolean existingOrder) {
        JsonObject draft = new JsonObject();
        draft.addProperty("orderId", orderId);
        draft.addProperty("buyerId", buyerId);
        draft.addProperty("sellerId", sellerId);
        draft.addProperty("existingOrder", existingOrder);
        draft.add("items", new JsonArray());
        for (JsonElement address : state.addressBook.list(buyerId).getAsJsonArray("addresses")) {
            if (address.getAsJsonObject().get("default").getAsBoolean()) draft.add("address", address);
        }
        return draft;
    }

    /** An item of [tradeId] at its buy-now price; bid id 0 until it is in a checkout. */
    private JsonObject newItem(int tradeId, int quantity) {
        JsonObject listing = state.listing(tradeId);
        JsonObject item = new JsonObject();
        item.addProperty("tradeId", tradeId);
        item.addProperty("bidId", quantity == 0 ? 0 : nextBidId++);
        item.addProperty("quantity", Math.max(quantity, 1));
        double buyNow = listing.has("buyNowAmount") ? listing.get("buyNowAmount").getAsDouble() : 0;
        item.addProperty("amount", buyNow > 0 ? buyNow : listing.get("amount").getAsDouble());
        item.add("answers", new JsonObject());
        return item;
    }

    private static JsonObject item(JsonObject draft, int tradeId) {
        for (JsonElement item : draft.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("tradeId").getAsInt() == tradeId) return item.getAsJsonObject();
        }
        return null;
    }

    /**
     * Takes the items (_oi_{trade}_{bid}_Bid_TradeId), their quantities and prompt answers, the
     * address, shipping and note that [params] name; refuses a quantity the stock cannot serve and
     * a required prompt left unanswered.
     */
    private MockResponse apply(JsonObject draft, Map<String, String> params) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            Matcher key = ITEM_KEY.matcher(param.getKey());
            if (!key.matches()) continue;
            int tradeId = Integer.parseInt(key.group(1));
            String prefix = "_oi_" + key.group(1) + "_" + key.group(2) + "_";
            JsonObject item = item(draft, tradeId);
            if (item == null) {
                if (draft.get("existingOrder").getAsBoolean() || state.listing(tradeId) == null
                        || state.listing(tradeId).get("userId").getAsInt() != draft.get("sellerId").getAsInt()) {
                    return stub.error(400, "TRADE_NOT_FOUND", "This item cannot be added to the order.", param.getKey());
                }
                item = newItem(tradeId, 1);
            }
            if (!draft.get("existingOrder").getAsBoolean()) {
                int quantity = intParam(params, prefix + "Bid_BidQuantity");
                int stock = state.listing(tradeId).get("quantity").getAsInt();
                if (quantity < 1 || quantity > stock) {
                    return stub.error(400, "INVALID_QUANTITY", "Only " + stock + " of "
                            + state.listing(tradeId).get("title").getAsString() + " available.", prefix + "Bid_BidQuantity");
                }
                item.addProperty("quantity", quantity);
            }
            JsonObject answers = new JsonObject();
            for (JsonElement prompt : promptsOf(tradeId)) {
                String name = prompt.getAsJsonObject().get("name").getAsString();
                String answer = params.get(prefix + "r_" + name);
                if (answer != null && !answer.trim().isEmpty()) {
                    answers.addProperty(name, answer.trim());
                } else if (prompt.getAsJsonObject().get("mandatory").getAsBoolean()) {
                    return stub.error(400, "PROMPT_REQUIRED", "Please answer \"" + prompt.getAsJsonObject().get("text").getAsString()
                            + "\" for " + state.listing(tradeId).get("title").getAsString() + ".", prefix + "r_" + name);
                }
            }
            item.add("answers", answers);
            items.add(item);
        }
        // the order the items were added (their bid ids are handed out in turn), not the parameters' order
        items.asList().sort(Comparator.comparingInt(item -> item.getAsJsonObject().get("bidId").getAsInt()));
        if (items.size() > 0) draft.add("items", items);
        if (params.containsKey("OrderStructure_ShippingAddressId")) {
            int addressId = intParam(params, "OrderStructure_ShippingAddressId");
            JsonObject chosen = null;
            for (JsonElement address : state.addressBook.list(draft.get("buyerId").getAsInt()).getAsJsonArray("addresses")) {
                if (address.getAsJsonObject().get("shippingAddressId").getAsInt() == addressId) chosen = address.getAsJsonObject();
            }
            if (chosen == null) return stub.error(404, "SHIPPING_ADDRESS_NOT_FOUND", "The address could not be found.", "shippingAddressId");
            draft.add("address", chosen);
        }
        if (params.containsKey("OrderStructure_ShippingMethodId")) {
            draft.addProperty("methodId", intParam(params, "OrderStructure_ShippingMethodId"));
            draft.addProperty("agreedCost", Double.parseDouble(params.getOrDefault("OrderStructure_TotalShippingAmountInput", "0")));
        }
        if (params.containsKey("OrderStructure_BuyersNote")) draft.addProperty("note", params.get("OrderStructure_BuyersNote"));
        return null;
    }

    /** The seller's shipping for the checkout's first item: the methods that reach the address. */
    private JsonArray shippingCosts(JsonObject draft) {
        JsonArray costs = new JsonArray();
        JsonObject first = draft.getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject shipping = state.shippingOf(first.get("tradeId").getAsInt());
        if (shipping == null || !draft.has("address")) return costs;
        boolean pargoAddress = "PARGO".equals(draft.getAsJsonObject("address").get("type").getAsString());
        int count = 0;
        for (JsonElement item : draft.getAsJsonArray("items")) count += item.getAsJsonObject().get("quantity").getAsInt();
        for (JsonElement e : shipping.getAsJsonArray("shippingMethods")) {
            JsonObject method = e.getAsJsonObject();
            boolean pargo = "PARGO".equals(method.get("system").getAsString());
            if (!method.get("isEnabled").getAsBoolean() || pargo != pargoAddress) continue;
            JsonObject shown = method.deepCopy();
            // a courier of the uAfrica (UEP) class is booked through it; other methods are the seller's own
            shown.addProperty("system", pargo ? "PARGO" : "UEP".equals(shipping.get("system").getAsString()) ? "UEP" : "UNSPECIFIED");
            JsonObject cost = new JsonObject();
            cost.add("shippingMethod", shown);
            double total = method.get("firstItemRate").getAsDouble() + method.get("additionalItemRate").getAsDouble() * (count - 1);
            cost.addProperty("shippingCost", total);
            cost.addProperty("totalCost", total);
            costs.add(cost);
        }
        return costs;
    }

    private JsonObject shippingAnswer(JsonObject draft) {
        JsonObject answer = response(draft);
        answer.add("shippingCosts", shippingCosts(draft));
        int count = 0;
        for (JsonElement item : draft.getAsJsonArray("items")) count += item.getAsJsonObject().get("quantity").getAsInt();
        answer.addProperty("shippingHash", draft.get("orderId").getAsInt() + ":"
                + (draft.has("address") ? draft.getAsJsonObject("address").get("shippingAddressId").getAsInt() : 0) + ":" + count);
        JsonObject shipping = state.shippingOf(draft.getAsJsonArray("items").get(0).getAsJsonObject().get("tradeId").getAsInt());
        JsonArray notes = new JsonArray();
        if (shipping != null && !shipping.get("description").getAsString().isEmpty()) notes.add(shipping.get("description"));
        answer.add("shippingNotes", notes);
        return answer;
    }

    /** An address, and a shipping cost it is offered (or an agreed one when none is); else refused. */
    private MockResponse checkShipping(JsonObject draft) {
        if (!draft.has("address")) {
            return stub.error(400, "SHIPPING_ADDRESS_REQUIRED", "Please choose a delivery address.", "OrderStructure_ShippingAddressId");
        }
        JsonArray costs = shippingCosts(draft);
        int methodId = draft.has("methodId") ? draft.get("methodId").getAsInt() : 0;
        if (methodId == AGREED_COST_METHOD && costs.size() == 0) {
            draft.addProperty("shippingName", "Agreed with the seller");
            draft.addProperty("shippingTotal", draft.get("agreedCost").getAsDouble());
            return null;
        }
        for (JsonElement cost : costs) {
            JsonObject method = cost.getAsJsonObject().getAsJsonObject("shippingMethod");
            if (method.get("shippingMethodId").getAsInt() == methodId) {
                draft.addProperty("shippingName", method.get("name").getAsString());
                draft.addProperty("shippingTotal", cost.getAsJsonObject().get("totalCost").getAsDouble());
                return null;
            }
        }
        return stub.error(400, "SHIPPING_METHOD_REQUIRED", "Please choose a shipping method.", "OrderStructure_ShippingMethodId");
    }

    /** POST .../confirm: the order placed, as its buyer sees it; refused when the stock ran out meanwhile. */
    private MockResponse place(JsonObject draft) {
        int orderId = draft.get("orderId").getAsInt();
        int buyerId = draft.get("buyerId").getAsInt();
        boolean existingOrder = draft.get("existingOrder").getAsBoolean();
        for (JsonElement e : draft.getAsJsonArray("items")) {
            JsonObject listing = state.listing(e.getAsJsonObject().get("tradeId").getAsInt());
            if (!existingOrder && e.getAsJsonObject().get("quantity").getAsInt() > listing.get("quantity").getAsInt()) {
                return stub.error(409, "OUT_OF_STOCK", "Sorry, " + listing.get("title").getAsString()
                        + " has sold out.", "tradeId");
            }
        }
        JsonObject order = existingOrder ? state.order(orderId) : new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : draft.getAsJsonArray("items")) {
            JsonObject draftItem = e.getAsJsonObject();
            int tradeId = draftItem.get("tradeId").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("bidId", draftItem.get("bidId").getAsInt());
            item.addProperty("tradeId", tradeId);
            item.addProperty("quantity", draftItem.get("quantity").getAsInt());
            item.addProperty("amount", draftItem.get("amount").getAsDouble() + promptAmount(draftItem));
            items.add(item);
            if (!existingOrder) state.sell(tradeId, draftItem.get("quantity").getAsInt());
        }
        if (!existingOrder) {
            order.addProperty("orderId", orderId);
            order.addProperty("buyerId", buyerId);
            order.addProperty("sellerId", draft.get("sellerId").getAsInt());
            order.add("payments", new JsonArray());
            order.add("fees", new JsonArray());
        }
        order.add("paymentOptions", SellerAccount.orderPaymentOptions(state.sellerAccounts, order.get("sellerId").getAsInt()));
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        order.addProperty("checkedOut", true);
        order.addProperty("status", "NOT_PAID");
        order.addProperty("bidWonCheckoutTime", now);
        order.add("items", items);
        JsonObject shippingMethod = new JsonObject();
        shippingMethod.addProperty("name", draft.get("shippingName").getAsString());
        order.add("shippingMethod", shippingMethod);
        order.addProperty("shippingAmount", draft.get("shippingTotal").getAsDouble());
        order.add("deliveryAddress", draft.getAsJsonObject("address").deepCopy());
        JsonArray notes = new JsonArray();
        if (draft.has("note") && !draft.get("note").getAsString().trim().isEmpty()) {
            JsonObject note = new JsonObject();
            note.addProperty("createdTime", now);
            note.addProperty("note", draft.get("note").getAsString().trim());
            note.addProperty("type", "BUYER_TO_SELLER");
            notes.add(note);
        }
        order.add("notes", notes);
        state.putOrder(order);
        for (JsonElement item : items) state.cart(buyerId).remove(item.getAsJsonObject().get("tradeId").getAsInt());
        drafts.remove(orderId);
        JsonObject answer = new JsonObject();
        answer.add("order", state.orderDetail(orderId, buyerId, false));
        return stub.json(200, answer);
    }

    /** CheckoutResponse with the order as it stands: items, address, shipping chosen, note and totals. */
    private JsonObject response(JsonObject draft) {
        int buyerId = draft.get("buyerId").getAsInt();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", draft.get("orderId").getAsInt());
        order.addProperty("type", draft.get("existingOrder").getAsBoolean() ? "WON" : "BUY_NOW");
        order.addProperty("status", "NOT_CHECKED_OUT");
        order.add("buyer", state.user(buyerId).deepCopy());
        order.add("seller", state.user(draft.get("sellerId").getAsInt()).deepCopy());
        if (draft.has("address")) order.add("deliveryAddress", draft.get("address").deepCopy());
        if (draft.has("note")) order.add("note", draft.get("note"));
        JsonArray items = new JsonArray();
        double itemTotal = 0;
        for (JsonElement e : draft.getAsJsonArray("items")) {
            items.add(itemAnswer(draft, e.getAsJsonObject()));
            itemTotal += (e.getAsJsonObject().get("amount").getAsDouble() + promptAmount(e.getAsJsonObject()))
                    * e.getAsJsonObject().get("quantity").getAsInt();
        }
        order.add("orderItems", items);
        double shippingTotal = draft.has("shippingTotal") ? draft.get("shippingTotal").getAsDouble() : 0;
        order.addProperty("totalItemAmount", itemTotal);
        order.addProperty("totalShippingAmount", shippingTotal);
        order.addProperty("totalAmount", itemTotal + shippingTotal);
        JsonObject answer = new JsonObject();
        answer.add("order", order);
        return answer;
    }

    /** OrderItem: the trade, its stock, quantity, a previous order of it, and its prompts with their answers. */
    private JsonObject itemAnswer(JsonObject draft, JsonObject item) {
        int tradeId = item.get("tradeId").getAsInt();
        int buyerId = draft.get("buyerId").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("bidId", item.get("bidId").getAsInt());
        answer.addProperty("amount", item.get("amount").getAsDouble());
        answer.addProperty("quantity", item.get("quantity").getAsInt());
        answer.addProperty("availableQuantity", draft.get("existingOrder").getAsBoolean() ? 0
                : state.listing(tradeId).get("quantity").getAsInt());
        answer.add("trade", state.trade(tradeId, buyerId));
        for (JsonObject order : state.orders()) {
            if (order.get("buyerId").getAsInt() == buyerId && order.get("checkedOut").getAsBoolean()
                    && order.get("orderId").getAsInt() != draft.get("orderId").getAsInt()) {
                for (JsonElement bought : order.getAsJsonArray("items")) {
                    if (bought.getAsJsonObject().get("tradeId").getAsInt() == tradeId) {
                        answer.addProperty("previousOrderId", order.get("orderId").getAsInt());
                    }
                }
            }
        }
        JsonObject answers = item.getAsJsonObject("answers");
        JsonArray shown = new JsonArray();
        for (JsonElement e : promptsOf(tradeId)) {
            JsonObject prompt = e.getAsJsonObject().deepCopy();
            String answerText = answers.has(prompt.get("name").getAsString()) ? answers.get(prompt.get("name").getAsString()).getAsString() : null;
            // the app's Prompt and PromptOption keep the answer in fields that have no API name of their own
            if (prompt.getAsJsonArray("options").size() == 0 && answerText != null) prompt.addProperty("mTextInputByUser", answerText);
            for (JsonElement option : prompt.getAsJsonArray("options")) {
                option.getAsJsonObject().addProperty("mIsSelected", option.getAsJsonObject().get("text").getAsString().equals(answerText));
            }
            shown.add(prompt);
        }
        answer.add("prompts", shown);
        answer.addProperty("mTotalAmountForSelectedPrompts", promptAmount(item));
        return answer;
    }

    private JsonArray promptsOf(int tradeId) {
        return prompts.has(String.valueOf(tradeId)) ? prompts.getAsJsonArray(String.valueOf(tradeId)) : new JsonArray();
    }

    /** What the options chosen for the item add to its price. */
    private double promptAmount(JsonObject item) {
        double amount = 0;
        JsonObject answers = item.getAsJsonObject("answers");
        for (JsonElement prompt : promptsOf(item.get("tradeId").getAsInt())) {
            String answer = answers.has(prompt.getAsJsonObject().get("name").getAsString())
                    ? answers.get(prompt.getAsJsonObject().get("name").getAsString()).getAsString() : null;
            for (JsonElement option : prompt.getAsJsonObject().getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("text").getAsString().equals(answer)) amount += option.getAsJsonObject().get("amount").getAsDouble();
            }
        }
        return amount;
    }

    /** A whole-number parameter; a missing or bad one is named in the 400 answer (IllegalArgumentException). */
    private static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name);
        }
    }
}
