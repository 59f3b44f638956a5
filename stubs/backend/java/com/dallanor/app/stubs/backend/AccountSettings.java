// Stand-in for the marketplace's account settings, part of the backend stub (see BackendStub): each
// user's details, email address, password and its reset, email-alert level, newsletters, push
// device and options, changes to the saved cards (MarketState holds them and the passwords) and
// adult-content choice, seeded from the seed's "settings".
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

final class AccountSettings {

    private static final String[] ACCOUNT_FIELDS = {"firstName", "lastName", "alias", "emailAddress", "mobileNumber"};
    private static final String PASSWORD_RULES =
            "Your new password needs at least 8 characters, a number and a capital letter.";

    private final MarketState state;
    private final BackendStub stub;
    private final JsonObject seed;
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<Integer, String> notifyLevels = new HashMap<>();
    private final Map<Integer, Set<String>> subscriptions = new HashMap<>();
    private final Map<Integer, Set<String>> devices = new HashMap<>();
    private final Map<Integer, JsonObject> notificationSettings = new HashMap<>();
    private final Map<Integer, Boolean> adultContent = new HashMap<>();
    private long nextCardToken = 6001;

    AccountSettings(MarketState state, BackendStub stub) {
        this.state = state;
        this.stub = stub;
        this.seed = state.settings;
        for (Map.Entry<String, JsonElement> e : object("notifyLevel").entrySet()) notifyLevels.put(Integer.valueOf(e.getKey()), e.getValue().getAsString());
        for (Map.Entry<String, JsonElement> e : object("subscriptions").entrySet()) {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
            subscriptions.put(Integer.valueOf(e.getKey()), ids);
        }
        for (Map.Entry<String, JsonElement> e : object("notificationSettings").entrySet()) {
            notificationSettings.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : object("xrated").entrySet()) adultContent.put(Integer.valueOf(e.getKey()), e.getValue().getAsBoolean());
    }

    private JsonObject object(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    /** The answer to a request about the account's settings ([path] after /services/v3), or null for any other request. */
    MockResponse answer(String method, String path, Map<String, String> query, Map<String, List<String>> form, int user) {
        String key = method + " " + path;
        switch (key) {
            case "GET /user/": return stub.json(200, state.user(user));
            case "POST /user/": return updateAccount(user, query);
            case "POST /user/changeEmail": return changeEmail(user, first(form, "emailAddress"), first(form, "emailAddressConfirm"));
            case "POST /user/password": return changePassword(user, query);
            case "GET /user/password": return forgotPassword(query.get("emailAddress"));
            case "POST /user/password/reset": return resetPassword(first(form, "bkey"), first(form, "newPassword"), first(form, "newVerifiedPassword"));
            case "GET /user/notify": return notifyLevels(user);
            case "POST /user/notify": return setNotifyLevel(user, first(form, "level"));
            case "GET /user/maillists": return mailLists(user);
            case "POST /user/maillists": return subscribe(user, form.getOrDefault("maillistId", Collections.emptyList()));
            case "POST /device": return register(user, first(form, "token"));
            case "DELETE /device": return unregister(user, query.get("token"));
            case "GET /device/setting": return notificationSettings(user);
            case "POST /device/setting": return setNotificationSettings(user, form);
            case "POST /settings/card/add": return addCard(user, query);
            case "POST /settings/card/setdefault": return makeDefault(user, first(form, "selectedCardToken"));
            case "DELETE /settings/card/delete": return deleteCard(user, query.get("selectedCardToken"));
            case "GET /settings/contact": return stub.json(200, seed.getAsJsonObject("contact"));
            case "GET /user/xrated": return stub.json(200, with("allowed", adultContent.getOrDefault(user, false)));
            case "POST /user/xrated":
                adultContent.put(user, Boolean.parseBoolean(first(form, "allow")));
                return ok();
            default: return null;
        }
    }

    /** The token the last forgot-password request for [email] made (as the emailed link carries it), or null. */
    String resetToken(String email) {
        JsonObject user = state.userByEmail(email);
        String token = null;
        for (Map.Entry<String, Integer> e : resetTokens.entrySet()) {
            if (user != null && e.getValue() == user.get("userId").getAsInt()) token = e.getKey();
        }
        return token;
    }


    private MockResponse updateAccount(int userId, Map<String, String> params) {
        for (String field : ACCOUNT_FIELDS) {
            if (params.get(field) == null || params.get(field).trim().isEmpty()) return stub.error(400, "VALIDATION_ERROR", field, field);
        }
        JsonObject owner = state.userByEmail(params.get("emailAddress"));
        if (owner != null && owner.get("userId").getAsInt() != userId) {
            return stub.error(400, "USER_EMAIL_NOT_UNIQUE", "This email address belongs to another account", "emailAddress");
        }
        JsonObject user = state.user(userId);
        boolean mobileChanged = !params.get("mobileNumber").equals(user.has("mobile") ? user.get("mobile").getAsString() : "");
        JsonObject contact = user.has("contact") ? user.getAsJsonObject("contact") : new JsonObject();
        user.add("contact", contact);
        user.addProperty("firstName", params.get("firstName"));
        user.addProperty("lastName", params.get("lastName"));
        user.addProperty("alias", params.get("alias"));
        user.addProperty("email", params.get("emailAddress"));
        user.addProperty("mobile", params.get("mobileNumber"));
        contact.addProperty("firstName", params.get("firstName"));
        contact.addProperty("lastName", params.get("lastName"));
        contact.addProperty("email", params.get("emailAddress"));
        for (String field : new String[] {"address1", "address2", "zipCode", "telephone1"}) {
            if (params.get(field) != null) contact.addProperty(field, params.get(field));
        }
        if (params.get("country") != null && params.get("country").matches("\\d+")) user.addProperty("country", Integer.parseInt(params.get("country")));
        // a new mobile number is confirmed with a one-time PIN sent to it
        if (mobileChanged) state.sendOneTimePin(userId);
        JsonObject answered = user.deepCopy();
        answered.addProperty("status", mobileChanged ? "OTP Unconfirmed" : "Enabled");
        JsonObject body = with("user", answered);
        body.addProperty("OTPRequired", mobileChanged);
        if (mobileChanged) body.add("SMSSendTime", user.get("smsSendTime"));
        body.addProperty("mobile", params.get("mobileNumber"));
        return stub.json(200, body);
    }

    private MockResponse changeEmail(int userId, String email, String confirmation) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return stub.error(400, "EMAIL_ADDRESS_NOT_VALID", "This email address is not valid", "emailAddress");
        }
        if (!email.equalsIgnoreCase(confirmation)) {
            return stub.error(400, "GENERIC_ERROR", "The email addresses do not match", "emailAddressConfirm");
        }
        JsonObject owner = state.userByEmail(email);
        if (owner != null && owner.get("userId").getAsInt() != userId) {
            return stub.error(400, "USER_EMAIL_NOT_UNIQUE", "This email address belongs to another account", "emailAddress");
        }
        JsonObject user = state.user(userId);
        user.addProperty("email", email);
        if (user.has("contact")) user.getAsJsonObject("contact").addProperty("email", email);
        return ok();
    }

    private static boolean keepsRules(String password) {
        return password != null && password.length() >= 8 && password.matches(".*\\d.*") && !password.equals(password.toLowerCase());
    }

    private MockResponse changePassword(int userId, Map<String, String> params) {
        if (!state.passwordMatches(userId, params.get("oldPassword"))) {
            return stub.error(400, "LOGIN_INCORRECT_PASSWORD", "The current password you entered is incorrect", "oldPassword");
        }
        String password = params.get("newPassword");
        if (!keepsRules(password)) return stub.error(400, "VALIDATION_ERROR", PASSWORD_RULES, "newPassword");
        if (!password.equals(params.get("newPasswordVerify"))) {
            return stub.error(400, "VALIDATION_ERROR", "The new passwords do not match", "newPasswordVerify");
        }
        state.setPassword(userId, password);
        return ok();
    }

    /** A reset link is mailed to a known address; an unknown one is answered the same, giving nothing away. */
    private MockResponse forgotPassword(String email) {
        JsonObject user = email == null ? null : state.userByEmail(email);
        if (user != null) resetTokens.put(UUID.randomUUID().toString(), user.get("userId").getAsInt());
        return ok();
    }

    private MockResponse resetPassword(String token, String password, String verified) {
        Integer userId = token == null ? null : resetTokens.get(token);
        if (userId == null) {
            return stub.error(400, "GENERIC_ERROR", "This password reset link has expired. Ask for a new one.", "resetToken");
        }
        if (!keepsRules(password) || !password.equals(verified)) return stub.error(400, "GENERIC_ERROR", PASSWORD_RULES, "newPassword");
        state.setPassword(userId, password);
        resetTokens.remove(token);
        return ok();
    }

    private MockResponse notifyLevels(int user) {
        JsonObject body = with("notifyLevels", seed.getAsJsonArray("notifyLevels"));
        body.addProperty("level", notifyLevels.getOrDefault(user, "ALL"));
        return stub.json(200, body);
    }

    private MockResponse setNotifyLevel(int user, String level) {
        for (JsonElement known : seed.getAsJsonArray("notifyLevels")) {
            if (known.getAsJsonObject().get("shortname").getAsString().equals(level)) {
                notifyLevels.put(user, level);
                return ok();
            }
        }
        return stub.error(400, "VALIDATION_ERROR", "Choose one of the alert levels", "level");
    }

    private MockResponse mailLists(int user) {
        Set<String> subscribed = subscriptions.getOrDefault(user, Collections.emptySet());
        JsonArray newsletters = seed.getAsJsonArray("newsletters").deepCopy();
        for (JsonElement newsletter : newsletters) {
            for (JsonElement list : newsletter.getAsJsonObject().getAsJsonArray("lists")) {
                list.getAsJsonObject().addProperty("subscribed", subscribed.contains(list.getAsJsonObject().get("listId").getAsString()));
            }
        }
        JsonObject body = with("newsletters", newsletters);
        body.add("maillists", new JsonArray());
        body.add("registration", new JsonArray());
        return stub.json(200, body);
    }

    private MockResponse subscribe(int user, List<String> listIds) {
        Set<String> known = new LinkedHashSet<>();
        for (JsonElement newsletter : seed.getAsJsonArray("newsletters")) {
            for (JsonElement list : newsletter.getAsJsonObject().getAsJsonArray("lists")) known.add(list.getAsJsonObject().get("listId").getAsString());
        }
        if (!known.containsAll(listIds)) return stub.error(400, "VALIDATION_ERROR", "Unknown mailing list", "maillistId");
        subscriptions.put(user, new LinkedHashSet<>(listIds));
        return ok();
    }

    private MockResponse register(int user, String token) {
        if (token == null || token.isEmpty()) return stub.error(400, "HTTP_ARGUMENT_NOT_SET", "No value is specified", "token");
        devices.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(token);
        return ok();
    }

    private MockResponse unregister(int user, String token) {
        if (token == null || !devices.getOrDefault(user, Collections.emptySet()).contains(token)) return stub.error(404, "DEVICE_NOT_FOUND", "This device is not registered", "token");
        devices.get(user).remove(token);
        return ok();
    }

    private JsonObject settingsOf(int user) {
        return notificationSettings.computeIfAbsent(user, u -> new JsonObject());
    }

    private MockResponse notificationSettings(int user) {
        JsonObject settings = settingsOf(user);
        JsonObject buyer = new JsonObject();
        buyer.addProperty("auctionReminder", settings.has("auctionReminder") && settings.get("auctionReminder").getAsBoolean());
        buyer.addProperty("offer", settings.has("buyerOffers") && settings.get("buyerOffers").getAsBoolean());
        JsonObject seller = with("offer", settings.has("sellerOffers") && settings.get("sellerOffers").getAsBoolean());
        JsonObject body = with("buyer", buyer);
        body.add("seller", seller);
        return stub.json(200, body);
    }

    private MockResponse setNotificationSettings(int user, Map<String, List<String>> form) {
        JsonObject settings = settingsOf(user);
        String[][] fields = {{"NotificationSettings_AuctionReminder", "auctionReminder"},
                {"NotificationSettings_BuyerOffers", "buyerOffers"}, {"NotificationSettings_SellerOffers", "sellerOffers"}};
        for (String[] field : fields) {
            if (first(form, field[0]) != null) settings.addProperty(field[1], Boolean.parseBoolean(first(form, field[0])));
        }
        return ok();
    }


    private MockResponse addCard(int user, Map<String, String> params) {
        String number = String.valueOf(params.get("cardNumber"));
        if (params.get("nameOnCard") == null || params.get("nameOnCard").trim().isEmpty()) {
            return stub.error(400, "VALIDATION_ERROR", "Enter the name on the card", "CreditCardPaymentRequest_NameOnCard");
        }
        if (!number.matches("\\d{12,19}")) return stub.error(400, "VALIDATION_ERROR", "This card number is not valid", "CreditCardPaymentRequest_CardNumber");
        if (!String.valueOf(params.get("cardExpiryMonth")).matches("0[1-9]|1[0-2]") || !String.valueOf(params.get("cardExpiryYear")).matches("\\d{2}")) {
            return stub.error(400, "VALIDATION_ERROR", "This expiry date is not valid", "CreditCardPaymentRequest_CardExpiryMonth");
        }
        if (!String.valueOf(params.get("cardVerificationNumber")).matches("\\d{3,4}")) {
            return stub.error(400, "VALIDATION_ERROR", "This CVV is not valid", "CreditCardPaymentRequest_CardVerificationNumber");
        }
        JsonArray list = state.cardsOf(user);
        JsonObject card = new JsonObject();
        card.addProperty("cardTokenId", nextCardToken++);
        card.addProperty("cardNumber", "************" + number.substring(number.length() - 4));
        card.addProperty("nameOnCard", params.get("nameOnCard"));
        card.addProperty("expiryDate", params.get("cardExpiryMonth") + "/" + params.get("cardExpiryYear"));
        card.addProperty("budgetPeriod", String.valueOf(params.get("budgetPeriod")));
        card.addProperty("cardType", String.valueOf(params.get("cardType")));
        card.addProperty("isCardExpired", false);
        card.addProperty("isDefault", list.size() == 0);
        card.addProperty("cardVerificationValue", 0);
        list.add(card);
        return stub.json(200, state.savedCards(user));
    }

    private JsonObject card(int user, String token) {
        for (JsonElement card : state.cardsOf(user)) {
            if (card.getAsJsonObject().get("cardTokenId").getAsString().equals(token)) return card.getAsJsonObject();
        }
        return null;
    }

    private MockResponse makeDefault(int user, String token) {
        JsonObject chosen = card(user, token);
        if (chosen == null) return stub.error(404, "CARD_NOT_FOUND", "This card could not be found", "selectedCardToken");
        for (JsonElement card : state.cardsOf(user)) card.getAsJsonObject().addProperty("isDefault", card == chosen);
        return stub.json(200, state.savedCards(user));
    }

    private MockResponse deleteCard(int user, String token) {
        JsonObject chosen = card(user, token);
        if (chosen == null) return stub.error(404, "CARD_NOT_FOUND", "This card could not be found", "selectedCardToken");
        if (chosen.get("isDefault").getAsBoolean()) {
            return stub.error(400, "CARD_IS_DEFAULT", "Your default card cannot be deleted. Make another card your default first.", "selectedCardToken");
        }
        state.cardsOf(user).remove(chosen);
        return stub.json(200, state.savedCards(user));
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        return body;
    }

    private static JsonObject with(String key, boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        return body;
    }

    private static MockResponse ok() {
        return new MockResponse().setResponseCode(200);  // the app reads no body (Void)
    }
}
