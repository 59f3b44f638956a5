// Stand-in for the marketplace's REST API, used by the tests and the README start command (not
// shipped with the app): paying an order behind BackendStub's payment routes: a card (3-D Secure
// for the cards the seed marks, refusals for declined or expired ones), a saved card, instant EFT
// and cash deposit instructions, store voucher credit, and the payment apps (Masterpass, Mobicred
// with its one-time PIN, SCode, SnapScan, Zapper). Seeded from stubs/backend/seed.json
// ("orderPayments"); each payment changes the order's payments, paid amount and status.
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class OrderPayments {

    private static final String CARD = "CreditCardPaymentRequest_";
    /** Where the issuer sends the buyer back once 3-D Secure is done (ThreeDSecureActivity watches for it). */
    static final String LISTENER_URL = "https://m.auction.example/jsp/bankserv/ListenerURL.jsp";

    /** MarketState's orders and saved cards, changed in place. */
    private final Map<Integer, JsonObject> orders;
    private final Map<Integer, JsonArray> savedCards;
    private final JsonArray banks;
    private final Set<String> declinedCards = new HashSet<>();
    private final Set<String> threeDSecureCards = new HashSet<>();
    /** The voucher accounts (BuyerLists), whose credit pays by voucher. */
    private final BuyerLists vouchers;
    private final JsonObject mobicredAccounts;
    /** Card payments waiting for their 3-D Secure answer, by payment transaction id. */
    private final Map<Integer, JsonObject> challenges = new HashMap<>();
    /** Listing fees paid by a card that asked for 3-D Secure: paid once answered, by payment transaction id. */
    private final Map<Integer, java.util.function.Supplier<JsonObject>> listingChallenges = new HashMap<>();
    /** Mobicred purchases waiting for their one-time PIN, by Mobicred reference. */
    private final Map<String, JsonObject> mobicredPurchases = new HashMap<>();
    private int nextId = 8100;

    OrderPayments(JsonObject seed, Map<Integer, JsonObject> orders, Map<Integer, JsonArray> savedCards, BuyerLists vouchers) {
        this.orders = orders;
        this.savedCards = savedCards;
        this.vouchers = vouchers;
        JsonObject payments = seed.has("orderPayments") ? seed.getAsJsonObject("orderPayments") : new JsonObject();
        banks = payments.has("banks") ? payments.getAsJsonArray("banks") : new JsonArray();
        if (payments.has("declinedCards")) payments.getAsJsonArray("declinedCards").forEach(c -> declinedCards.add(c.getAsString()));
        if (payments.has("threeDSecureCards")) payments.getAsJsonArray("threeDSecureCards").forEach(c -> threeDSecureCards.add(c.getAsString()));
        mobicredAccounts = payments.has("mobicredAccounts") ? payments.getAsJsonObject("mobicredAccounts") : new JsonObject();
    }

    /** The one-time PIN Mobicred "sent by SMS" for the purchase [reference], or null. */
    String mobicredPin(String reference) {
        JsonObject purchase = mobicredPurchases.get(reference);
        return purchase == null ? null : purchase.get("otp").getAsString();
    }

    /**
     * The answer to [method] on /buyer/order/{orderId}/[path...] for [buyerId], or null when the
     * order is not theirs; a refusal holds "errors". A listing fee's 3-D Secure answer comes the same
     * way, with the listing's id for the order's.
     */
    JsonObject answer(String method, int orderId, String[] path, Map<String, String> params, int buyerId) {
        if (path.length == 2 && path[0].equals("creditcard") && listingChallenges.containsKey(Integer.parseInt(path[1]))) {
            JsonObject refusal = payloadRefusal(params);
            return refusal != null ? refusal : listingChallenges.remove(Integer.parseInt(path[1])).get();
        }
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("buyerId").getAsInt() != buyerId) return null;
        String kind = path[0];
        boolean get = method.equals("GET");
        if (kind.equals("creditcard") && !get) {
            return path.length == 1 ? cardPayment(order, buyerId, params) : authenticate(order, Integer.parseInt(path[1]), params);
        }
        if (kind.equals("eft") && get) {
            if (path.length == 1) return banks();
            return instructions(order, Integer.parseInt(path[1]), path.length == 3 && path[2].equals("deposit"));
        }
        if (kind.equals("voucher")) return get ? voucherSuggestion(order, buyerId) : voucherPayment(order, buyerId, params);
        if (kind.equals("mobicred")) {
            if (path.length == 2 && path[1].equals("purchaseReq") && !get) return mobicredRequest(order, params);
            if (path.length == 3 && path[1].equals("purchaseAuth") && !get) return mobicredAuthorise(order, path[2], params);
            if (path.length == 3 && path[1].equals("otp") && get) return mobicredResend(order, path[2]);
        }
        if (kind.equals("scode") && path.length == 2 && path[1].equals("sendsms") && !get) return scodeSms(order, params);
        if (get && path.length == 1 && (kind.equals("masterpass") || kind.equals("scode") || kind.equals("snapscan") || kind.equals("zapper"))) {
            return paymentApp(order, kind, params.get("amount"));
        }
        return refused("NO_SUCH_SERVICE", "No service at " + method + " " + String.join("/", path), "path");
    }

    // ---- card: a new card or a saved one, 3-D Secure for the cards that ask for it ----

    private JsonObject cardPayment(JsonObject order, int buyerId, Map<String, String> params) {
        String number;
        String expiry;
        String token = params.get(CARD + "TokenId");
        if (token != null) {
            JsonObject card = savedCard(buyerId, token);
            if (card == null) return refused("CARD_NOT_FOUND", "The saved card could not be found.", CARD + "TokenId");
            number = card.get("cardNumber").getAsString();
            expiry = card.get("expiryDate").getAsString();
        } else {
            number = params.getOrDefault(CARD + "CardNumber", "").replace(" ", "");
            String month = params.getOrDefault(CARD + "CardExpiryMonth", "");
            String year = params.getOrDefault(CARD + "CardExpiryYear", "");
            JsonObject typed = typedCardRefusal(number, month, year, CARD + "CardNumber", CARD + "CardExpiryMonth");
            if (typed != null) return typed;
            expiry = month + "/" + year.substring(2);
        }
        JsonObject refusal = cardRefusal(number, expiry, CARD + "CardNumber", CARD + "CardExpiryMonth");
        if (refusal != null) return refusal;
        double amount = amount(params.get(CARD + "Amount"));
        JsonObject wrongAmount = checkAmount(order, amount, CARD + "Amount");
        if (wrongAmount != null) return wrongAmount;
        if (threeDSecureCards.contains(number)) {
            int transactionId = nextId++;
            JsonObject challenge = new JsonObject();
            challenge.addProperty("amount", amount);
            challenge.addProperty("number", number);
            challenges.put(transactionId, challenge);
            return challenge(transactionId);
        }
        return record(order, amount, "CREDIT_CARD_ONLINE", "Credit Card", "CC-" + last4(number), true);
    }

    /** A refusal of a typed card's number or expiry (MM and YYYY) when missing or malformed, else null. */
    private static JsonObject typedCardRefusal(String number, String month, String year, String numberParam, String expiryParam) {
        if (number.isEmpty()) return refused("HTTP_ARGUMENT_NOT_SET", "Please enter the card number.", numberParam);
        if (!month.matches("\\d{2}") || !year.matches("\\d{4}")) {
            return refused("INVALID_EXPIRY", "Please enter the card's expiry date.", expiryParam);
        }
        return null;
    }

    /** A refusal of a card that expired (MM/YY) or that its bank declines, else null. */
    private JsonObject cardRefusal(String number, String expiry, String numberParam, String expiryParam) {
        String[] monthYear = expiry.split("/");
        YearMonth expires = YearMonth.of(2000 + Integer.parseInt(monthYear[1]), Integer.parseInt(monthYear[0]));
        if (expires.isBefore(YearMonth.now())) return refused("CARD_EXPIRED", "This card has expired.", expiryParam);
        if (declinedCards.contains(number)) {
            return refused("CARD_DECLINED", "Your bank declined the payment. Please use another card.", numberParam);
        }
        return null;
    }

    /**
     * A new listing's fee paid by card (ItemPrePaymentRequest): the card's refusal, or the payment,
     * after which [payFee] opens the listing.
     */
    JsonObject listingFeePayment(JsonObject request, double fee, java.util.function.BooleanSupplier payFee) {
        String number = request.has("cardNumber") ? request.get("cardNumber").getAsString().replace(" ", "") : "";
        String month = request.has("cardExpiryMonth") ? request.get("cardExpiryMonth").getAsString() : "";
        String year = request.has("cardExpiryYear") ? request.get("cardExpiryYear").getAsString() : "";
        JsonObject refusal = typedCardRefusal(number, month, year, "cardNumber", "cardExpiryMonth");
        if (refusal == null) refusal = cardRefusal(number, month + "/" + year.substring(2), "cardNumber", "cardExpiryMonth");
        if (refusal != null) return refusal;
        double amount = request.has("amount") ? request.get("amount").getAsDouble() : 0;
        if (Math.abs(amount - fee) > 0.001) {
            return refused("INVALID_AMOUNT", String.format(Locale.ROOT, "The listing fee is R %.2f.", fee), "amount");
        }
        int tradeId = request.get("tradeId").getAsInt();
        if (threeDSecureCards.contains(number)) {
            int transactionId = nextId++;
            listingChallenges.put(transactionId, () -> listingPaid(payFee, amount, number, tradeId));
            return challenge(transactionId);
        }
        return listingPaid(payFee, amount, number, tradeId);
    }

    /** The listing fee's payment once [payFee] opened the listing, else the refusal. */
    private JsonObject listingPaid(java.util.function.BooleanSupplier payFee, double amount, String number, int tradeId) {
        if (!payFee.getAsBoolean()) return refused("TRADE_NOT_FOUND", "No listing awaits this payment.", "tradeId");
        JsonObject payment = new JsonObject();
        payment.addProperty("id", nextId++);
        payment.addProperty("amount", amount);
        payment.addProperty("method", "CREDIT_CARD_ONLINE");
        payment.addProperty("methodTransactionId", "CC-" + last4(number));
        payment.addProperty("status", "COMPLETED");
        payment.addProperty("purpose", "ITEM_LISTING");
        payment.addProperty("purposeEntityId", tradeId);
        return payment;
    }

    /** The 3-D Secure challenge the issuer sets for the card payment [transactionId]. */
    private static JsonObject challenge(int transactionId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentTransactionId", transactionId);
        answer.addProperty("transactionId", "3DS-" + transactionId);
        answer.addProperty("payload", "PAREQ-" + transactionId);
        answer.addProperty("redirect", "https://acs.bank.example/3ds/challenge");
        answer.addProperty("termURL", LISTENER_URL);
        return answer;
    }

    /** A refusal when the issuer's answer to a challenge is empty, else null. */
    private static JsonObject payloadRefusal(Map<String, String> params) {
        // Any paresPayLoad that is not blank counts as a passed authentication, and its content is
        // never read. Under 3-D Secure, the issuer's answer would be checked for whether the buyer
        // passed.
        String payload = params.get("paresPayLoad");
        return payload == null || payload.trim().isEmpty()
                ? refused("AUTHENTICATION_FAILED", "3-D Secure authentication failed.", "paresPayLoad") : null;
    }

    /** The issuer's answer to a challenge: the payment is made, or refused when the answer is empty. */
    private JsonObject authenticate(JsonObject order, int transactionId, Map<String, String> params) {
        JsonObject challenge = challenges.get(transactionId);
        if (challenge == null) return refused("TRANSACTION_NOT_FOUND", "The card payment could not be found.", "paymentTransactionId");
        JsonObject refusal = payloadRefusal(params);
        if (refusal != null) return refusal;
        challenges.remove(transactionId);
        return record(order, challenge.get("amount").getAsDouble(), "CREDIT_CARD_ONLINE", "Credit Card",
                "CC-" + last4(challenge.get("number").getAsString()), true);
    }

    private JsonObject savedCard(int userId, String token) {
        for (JsonElement e : savedCards.getOrDefault(userId, new JsonArray())) {
            if (e.getAsJsonObject().get("cardTokenId").getAsString().equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- instant EFT and cash deposit: the banks and the instructions (the order then awaits the payment) ----

    private JsonObject banks() {
        JsonObject answer = new JsonObject();
        answer.add("banks", banks.deepCopy());
        return answer;
    }

    private JsonObject instructions(JsonObject order, int bankId, boolean deposit) {
        JsonObject bank = null;
        for (JsonElement e : banks) if (e.getAsJsonObject().get("id").getAsInt() == bankId) bank = e.getAsJsonObject();
        if (bank == null) return refused("BANK_NOT_FOUND", "The bank could not be found.", "bankId");
        int orderId = order.get("orderId").getAsInt();
        String reference = (deposit ? "DEP" : "EFT") + orderId;
        double amount = MarketState.orderTotal(order) - MarketState.paid(order);
        JsonArray details = new JsonArray();
        details.add(detail("Bank", bank.get("displayName").getAsString()));
        details.add(detail("Account number", bank.get("accountNumber").getAsString()));
        details.add(detail("Branch code", bank.get("branchCode").getAsString()));
        details.add(detail("Beneficiary reference", reference));
        JsonObject answer = new JsonObject();
        answer.addProperty("reference", reference);
        answer.addProperty("amount", amount);
        answer.addProperty("depositFee", deposit ? 15.0 : 0.0);
        answer.add("details", details);
        order.add("pendingPayment", payment(order, amount, deposit ? "CASH_DEPOSIT" : "EFT",
                deposit ? "Cash Deposit" : "Instant EFT", reference, false));
        return answer;
    }

    private static JsonObject detail(String label, String value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("label", label);
        detail.addProperty("value", value);
        return detail;
    }

    // ---- store voucher credit ----

    private JsonObject voucherSuggestion(JsonObject order, int buyerId) {
        double balance = vouchers.voucherBalance(buyerId);
        if (balance <= 0) return refused("NO_VOUCHER_CREDIT", "You have no voucher credit to redeem.", "voucher");
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", balance);
        answer.addProperty("suggestedAmount", Math.min(balance, MarketState.orderTotal(order) - MarketState.paid(order)));
        return answer;
    }

    private JsonObject voucherPayment(JsonObject order, int buyerId, Map<String, String> params) {
        double amount = amount(params.get("amount"));
        if (amount > vouchers.voucherBalance(buyerId)) return refused("INSUFFICIENT_VOUCHER_CREDIT", "The amount exceeds your voucher balance.", "amount");
        JsonObject wrongAmount = checkAmount(order, amount, "amount");
        if (wrongAmount != null) return wrongAmount;
        int orderId = order.get("orderId").getAsInt();
        vouchers.voucherTransaction(buyerId, -amount, "Paid towards order " + orderId, "PAYMENT").addProperty("orderId", orderId);
        return record(order, amount, "VOUCHER", "Voucher", "VOUCHER-" + orderId, true);
    }

    // ---- Mobicred: the buyer's Mobicred login asks for the purchase, a one-time PIN approves it ----

    private JsonObject mobicredRequest(JsonObject order, Map<String, String> params) {
        String username = params.getOrDefault("custUsername", "");
        JsonObject account = mobicredAccounts.has(username) ? mobicredAccounts.getAsJsonObject(username) : null;
        if (account == null) return refused("INVALID_USERNAME", "No Mobicred account has this username.", "custUsername");
        if (!account.get("password").getAsString().equals(params.get("custPasswd"))) {
            return refused("INVALID_PASSWORD", "The Mobicred password is wrong.", "custPasswd");
        }
        double amount = amount(params.get("amount"));
        JsonObject wrongAmount = checkAmount(order, amount, "amount");
        if (wrongAmount != null) return wrongAmount;
        if (amount > account.get("creditLimit").getAsDouble()) {
            return refused("MOBICRED_DECLINED", "Insufficient funds on your Mobicred account.", "amount");
        }
        int transactionId = nextId++;
        String reference = "MC" + transactionId;
        JsonObject purchase = new JsonObject();
        purchase.addProperty("amount", amount);
        purchase.addProperty("transactionId", transactionId);
        purchase.addProperty("mobile", account.get("mobile").getAsString());
        // No SMS is sent. The PIN is worked out from the transaction id and the send count, then
        // kept in mobicredPurchases, where mobicredPin reads it back. For example, transaction
        // 8100 with send count 0 gives (8100 * 7919) % 10000, written as four digits.
        purchase.addProperty("otp", pin(transactionId, 0));
        purchase.addProperty("sent", 1);
        mobicredPurchases.put(reference, purchase);
        JsonObject answer = payment(order, amount, "MOBICRED", "Mobicred", reference, false);
        answer.addProperty("mobicredReference", reference);
        answer.addProperty("mobileNumberOTPSentTo", masked(account.get("mobile").getAsString()));
        answer.addProperty("PaymentTransaction_PaymentTransactionId", transactionId);
        return answer;
    }

    private JsonObject mobicredAuthorise(JsonObject order, String reference, Map<String, String> params) {
        JsonObject purchase = mobicredPurchases.get(reference);
        if (purchase == null) return refused("PURCHASE_NOT_FOUND", "The Mobicred purchase could not be found.", "mobicredReference");
        if (!purchase.get("otp").getAsString().equals(params.get("mobicredOTP"))) {
            return refused("INVALID_OTP", "The one-time PIN is not correct.", "mobicredOTP");
        }
        mobicredPurchases.remove(reference);
        record(order, purchase.get("amount").getAsDouble(), "MOBICRED", "Mobicred", reference, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "PURCHASEAPPROVED");
        return answer;
    }

    /** A new PIN replaces the last one and is sent to the account's mobile number. */
    private JsonObject mobicredResend(JsonObject order, String reference) {
        JsonObject purchase = mobicredPurchases.get(reference);
        if (purchase == null) return refused("PURCHASE_NOT_FOUND", "The Mobicred purchase could not be found.", "mobicredReference");
        int sent = purchase.get("sent").getAsInt();
        purchase.addProperty("otp", pin(purchase.get("transactionId").getAsInt(), sent));
        purchase.addProperty("sent", sent + 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("resendOTPSuccess", true);
        answer.addProperty("mobileNumberOTPSentTo", masked(purchase.get("mobile").getAsString()));
        return answer;
    }

    private static String pin(int transactionId, int sent) {
        return String.format(Locale.ROOT, "%04d", (transactionId * 7919 + sent * 104729) % 10000);
    }

    private static String masked(String mobile) {
        return "*******" + mobile.substring(mobile.length() - 3);
    }

    // ---- the payment apps: Masterpass, SCode, SnapScan, Zapper (the order awaits the app's payment) ----

    private JsonObject paymentApp(JsonObject order, String app, String amountText) {
        double amount = amount(amountText);
        JsonObject wrongAmount = checkAmount(order, amount, "amount");
        if (wrongAmount != null) return wrongAmount;
        int orderId = order.get("orderId").getAsInt();
        String reference = app.toUpperCase(Locale.ROOT) + "-" + orderId + "-" + nextId;
        String amountParam = String.format(Locale.ROOT, "%.2f", amount);
        JsonObject answer;
        switch (app) {
            case "masterpass":
                answer = payment(order, amount, "MASTERPASS", "Masterpass", reference, false);
                answer.addProperty("masterPassAppDeepLinkUrl", "masterpass://pay?ref=" + reference + "&amount=" + amountParam);
                break;
            case "snapscan":
                answer = payment(order, amount, "SNAPSCAN", "SnapScan", reference, false);
                answer.addProperty("snapScanLinkUrl", "https://pos.snapscan.io/qr/DALLANOR?id=" + reference + "&amount=" + amountParam);
                answer.addProperty("snapScanImageUrl", "https://pos.snapscan.io/qr/DALLANOR.png?id=" + reference);
                break;
            case "zapper":
                answer = payment(order, amount, "ZAPPER", "Zapper", reference, false);
                answer.addProperty("zapperAppDeepLinkUrl", "zapper://pay?ref=" + reference + "&amount=" + amountParam);
                answer.addProperty("androidPlayStoreUrl", "https://play.google.com/store/apps/details?id=com.zapper.android");
                break;
            default:
                String code = String.format(Locale.ROOT, "%016d", Math.abs((long) reference.hashCode()) * 1000 + orderId);
                answer = payment(order, amount, "SCODE", "SCode", reference, false);
                answer.addProperty("barCodeText", code);
                answer.addProperty("barCodeHumanReadableText", code.replaceAll("(\\d{4})(?!$)", "$1 "));
                answer.addProperty("sCodeBarCodeImageBase64", "data:image/png;base64," + barcode(code));
        }
        order.add("pendingPayment", answer.deepCopy());
        return answer;
    }

    /** The retail code as a plain bar image: a dark bar per digit, as wide as the digit. */
    private static String barcode(String code) {
        BufferedImage image = new BufferedImage(code.length() * 12, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            boolean bar = x % 12 < 1 + (code.charAt(x / 12) - '0');
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, bar ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private JsonObject scodeSms(JsonObject order, Map<String, String> params) {
        String mobile = params.getOrDefault("mobileNumber", "");
        if (!mobile.matches("0\\d{9}")) return refused("INVALID_MOBILE_NUMBER", "Please enter a valid mobile number.", "mobileNumber");
        JsonObject pending = order.has("pendingPayment") ? order.getAsJsonObject("pendingPayment") : null;
        if (pending == null || !"SCODE".equals(pending.get("method").getAsString())
                || !String.valueOf(pending.get("id").getAsInt()).equals(params.get("paymentTransactionId"))) {
            return refused("TRANSACTION_NOT_FOUND", "The SCode payment could not be found.", "paymentTransactionId");
        }
        return new JsonObject();  // the code "is sent" to the number; the app reads no body
    }

    // ---- the order's payments ----

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A refusal when [amount] is not above zero or more than is still to pay, else null. */
    private static JsonObject checkAmount(JsonObject order, double amount, String param) {
        double due = MarketState.orderTotal(order) - MarketState.paid(order);
        if (amount <= 0) return refused("INVALID_AMOUNT", "Please enter an amount greater than 0.", param);
        if (amount > due + 0.001) {
            return refused("AMOUNT_TOO_HIGH", String.format(Locale.ROOT, "The amount is more than the R %.2f still to pay.", due), param);
        }
        return null;
    }

    /** Payment JSON for [order] (not stored). */
    private JsonObject payment(JsonObject order, double amount, String method, String methodName, String reference, boolean completed) {
        JsonObject payment = new JsonObject();
        payment.addProperty("id", nextId++);
        payment.addProperty("amount", amount);
        payment.addProperty("paidAmount", completed ? amount : 0);
        payment.addProperty("method", method);
        payment.addProperty("methodDisplayName", methodName);
        payment.addProperty("methodTransactionId", reference);
        payment.addProperty("status", completed ? "COMPLETED" : "PENDING");
        payment.addProperty("statusDisplayName", completed ? "Completed" : "Awaiting payment");
        payment.addProperty("createdTime", LocalDateTime.now().withNano(0).toString());
        payment.addProperty("purpose", "ORDER");
        payment.addProperty("purposeDisplayName", "Order");
        payment.addProperty("purposeEntityId", order.get("orderId").getAsInt());
        return payment;
    }

    /** A completed payment joins the order's payments; the order is then fully or partly paid. */
    private JsonObject record(JsonObject order, double amount, String method, String methodName, String reference, boolean completed) {
        JsonObject payment = payment(order, amount, method, methodName, reference, completed);
        order.getAsJsonArray("payments").add(payment.deepCopy());
        order.remove("pendingPayment");
        boolean fullyPaid = MarketState.paid(order) >= MarketState.orderTotal(order) - 0.001;
        order.addProperty("status", fullyPaid ? "FULLY_PAID" : "PARTIALLY_PAID");
        return payment;
    }

    private static String last4(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    private static JsonObject refused(String code, String message, String param) {
        return BackendStub.errorBody(code, message, param);
    }
}
