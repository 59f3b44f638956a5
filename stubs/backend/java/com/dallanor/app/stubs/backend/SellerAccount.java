// Stand-in for the marketplace's seller account, part of the backend stub (see BackendStub): each
// seller's statement of fees and payments (filtered by date range or trade, in detail or summed
// per kind), paying the account, the payout request (a new one replaces the pending one) and the
// payment methods the seller accepts (which its placed orders offer), seeded from the seed's
// "sellerAccounts".
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class SellerAccount {

    /** The update's parameter suffixes and the answer's keys of the payment methods' "active" flags. */
    private static final String[][] ACTIVE_FLAGS = {{"EFT", "eft"}, {"Scode", "scode"}, {"PayPal", "paypal"},
            {"Zapper", "zapper"}, {"Voucher", "voucher"}, {"PayFlex", "payFlex"}, {"Mobicred", "mobicred"},
            {"SnapScan", "snapScan"}, {"CreditCard", "creditCard"}, {"Masterpass", "masterPass"},
            {"CashDeposit", "cashDeposit"}, {"DiscoveryMiles", "discoveryMiles"}};

    private final BackendStub stub;
    private final JsonObject seed;
    /** The sellers' accounts by user id: the seed's, which the My area reads its balance from too and which say who is a seller. */
    private final JsonObject accounts;

    SellerAccount(JsonObject seed, BackendStub stub) {
        this.stub = stub;
        this.seed = seed;
        this.accounts = seed.getAsJsonObject("accounts");
    }

    /** The answer to a seller-account request ([path] after /services/v3), or null for any other request. */
    MockResponse answer(String method, String path, Map<String, String> query, int user) {
        String key = method + " " + path;
        if (!key.matches("(GET|POST|DELETE) (/seller/account(/pay/|/payout)?|/paymentoptions)")) return null;
        JsonObject account = accounts.getAsJsonObject(String.valueOf(user));
        if (account == null && path.equals("/paymentoptions")) account = registerSeller(method, user);
        if (account == null) return stub.error(400, "GENERIC_ERROR", "You are not registered as a seller", "user");
        switch (key) {
            case "GET /seller/account": return statement(account, query);
            case "GET /seller/account/pay/": return eftDetails(account, user);
            case "POST /seller/account/pay/": return pay(account, query);
            case "GET /seller/account/payout": return stub.json(200, payout(account));
            case "POST /seller/account/payout": return requestPayout(account, query);
            case "DELETE /seller/account/payout": return withdrawPayout(account);
            case "GET /paymentoptions": return stub.json(200, paymentOptions(account));
            case "POST /paymentoptions": return updatePaymentOptions(account, query);
            default: return null;
        }
    }

    // ---- the statement ----

    private MockResponse statement(JsonObject account, Map<String, String> query) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement fee : account.getAsJsonArray("fees")) all.add(fee.getAsJsonObject());
        LocalDate from = all.isEmpty() ? LocalDate.now() : day(all.get(0));
        LocalDate to = LocalDate.now();
        String mode = query.getOrDefault("ReportMode", "");
        String tradeId = query.get("Trade_TradeId");
        String description;
        if (mode.equals("DateRange")) {
            try {
                if (query.containsKey("FromDay")) from = LocalDate.parse(query.get("FromYearMonth") + "-" + query.get("FromDay"));
                if (query.containsKey("ToDay")) to = LocalDate.parse(query.get("ToYearMonth") + "-" + query.get("ToDay"));
            } catch (DateTimeParseException e) {
                return stub.error(400, "INVALID_DATE", "Please choose a valid date.", "FromDay");
            }
            if (to.isBefore(from)) return stub.error(400, "INVALID_DATE_RANGE", "The end date is before the start date.", "ToDay");
            description = "Statement from " + from + " to " + to;
        } else if (mode.equals("Trade") && tradeId != null) {
            description = "Statement of trade " + tradeId;
        } else {
            description = "Statement from " + from + " to " + to;
        }
        double previous = 0;
        double closing = 0;
        double current = 0;
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject fee : all) {
            double amount = fee.get("amount").getAsDouble();
            current += amount;
            boolean inReport = mode.equals("Trade") && tradeId != null
                    ? fee.has("tradeId") && fee.get("tradeId").getAsString().equals(tradeId)
                    : !day(fee).isBefore(from) && !day(fee).isAfter(to);
            if (inReport) {
                shown.add(fee);
                closing += amount;
            } else if (!mode.equals("Trade") && day(fee).isBefore(from)) {
                previous += amount;
            }
        }
        if ("Summary".equals(query.get("ReportStyle"))) shown = summed(shown);
        int perPage = Integer.parseInt(query.getOrDefault("resultsPerPage", "600"));
        JsonArray fees = new JsonArray();
        for (JsonObject fee : shown.subList(0, Math.min(perPage, shown.size()))) fees.add(fee);
        JsonObject answer = new JsonObject();
        answer.addProperty("reportMode", mode.isEmpty() ? "Default" : mode);
        answer.addProperty("reportStyle", query.getOrDefault("ReportStyle", "Detailed"));
        answer.addProperty("fromDate", from + "T00:00:00");
        answer.addProperty("toDate", to + "T00:00:00");
        answer.addProperty("viewDescription", description);
        answer.addProperty("previousBalance", previous);
        answer.addProperty("closingBalance", previous + closing);
        answer.addProperty("currentBalance", current);
        answer.addProperty("paymentNeeded", current > 0);
        answer.add("fees", fees);
        return stub.json(200, answer);
    }

    /** One line per kind of fee (its name), with the kind's total, dated on its first fee. */
    private static List<JsonObject> summed(List<JsonObject> fees) {
        Map<String, JsonObject> kinds = new LinkedHashMap<>();
        for (JsonObject fee : fees) {
            String name = fee.get("displayName").getAsString();
            JsonObject kind = kinds.get(name);
            if (kind == null) {
                kind = new JsonObject();
                kind.add("createdTime", fee.get("createdTime"));
                kind.addProperty("displayName", name);
                kind.addProperty("amount", 0.0);
                kinds.put(name, kind);
            }
            kind.addProperty("amount", kind.get("amount").getAsDouble() + fee.get("amount").getAsDouble());
        }
        return new ArrayList<>(kinds.values());
    }

    private static LocalDate day(JsonObject fee) {
        return LocalDate.parse(fee.get("createdTime").getAsString().substring(0, 10));
    }

    static double balance(JsonObject account) {
        double balance = 0;
        for (JsonElement fee : account.getAsJsonArray("fees")) balance += fee.getAsJsonObject().get("amount").getAsDouble();
        return balance;
    }

    // ---- paying the account ----

    private MockResponse eftDetails(JsonObject account, int user) {
        JsonObject answer = seed.getAsJsonObject("eftDeposit").deepCopy();
        answer.addProperty("closingBalance", balance(account));
        answer.addProperty("merchantRef", "ACC" + user);
        answer.addProperty("canSubmit", true);
        return stub.json(200, answer);
    }

    /** A card payment of the account: the amount paid is a payment line of today, lowering the balance. */
    private MockResponse pay(JsonObject account, Map<String, String> query) {
        String card = "CreditCardPaymentRequest_";
        double amount;
        try {
            amount = Double.parseDouble(query.getOrDefault(card + "Amount", ""));
        } catch (NumberFormatException e) {
            return stub.error(400, "HTTP_ARGUMENT_NOT_NUMBER", "Please enter a valid amount.", card + "Amount");
        }
        if (amount <= 0) return stub.error(400, "INVALID_AMOUNT", "The amount must be more than zero.", card + "Amount");
        String number = query.getOrDefault(card + "CardNumber", "");
        if (number.isEmpty()) return stub.error(400, "HTTP_ARGUMENT_NOT_SET", "Please enter the card number.", card + "CardNumber");
        JsonObject line = new JsonObject();
        line.addProperty("createdTime", LocalDate.now() + "T12:00:00");
        line.addProperty("displayName", "Card payment");
        line.addProperty("amount", -amount);
        account.getAsJsonArray("fees").add(line);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", account.getAsJsonArray("fees").size());
        answer.addProperty("amount", amount);
        answer.addProperty("paidAmount", amount);
        answer.addProperty("method", "CREDIT_CARD_ONLINE");
        answer.addProperty("methodDisplayName", "Credit Card");
        answer.addProperty("methodTransactionId", "CC-" + number.substring(Math.max(0, number.length() - 4)));
        answer.addProperty("status", "COMPLETED");
        answer.addProperty("purpose", "ACCOUNT");
        return stub.json(200, answer);
    }

    // ---- payouts ----

    private JsonObject payout(JsonObject account) {
        JsonObject answer = account.getAsJsonObject("payout").deepCopy();
        answer.add("banks", seed.getAsJsonArray("banks"));
        answer.addProperty("bankName", bankName(answer.get("bank").getAsInt()));
        return answer;
    }

    private String bankName(int bankId) {
        for (JsonElement bank : seed.getAsJsonArray("banks")) {
            if (bank.getAsJsonObject().get("id").getAsInt() == bankId) return bank.getAsJsonObject().get("displayName").getAsString();
        }
        return "";
    }

    private MockResponse requestPayout(JsonObject account, Map<String, String> query) {
        JsonObject payout = account.getAsJsonObject("payout");  // a pending request is replaced
        double amount;
        try {
            amount = Double.parseDouble(query.getOrDefault("PayoutRequest_RequestedAmount", ""));
        } catch (NumberFormatException e) {
            return stub.error(400, "HTTP_ARGUMENT_NOT_NUMBER", "Please enter a valid amount.", "PayoutRequest_RequestedAmount");
        }
        double available = payout.get("initialAmount").getAsDouble();
        if (amount <= 0 || amount > available) {
            return stub.error(400, "INVALID_AMOUNT", String.format("You can ask for up to R %.2f.", available), "PayoutRequest_RequestedAmount");
        }
        for (String field : new String[] {"BeneficiaryName", "BankAccountNumber", "BankBranchCode", "BankBranchName"}) {
            if (query.getOrDefault("PayoutRequest_" + field, "").trim().isEmpty()) {
                return stub.error(400, "HTTP_ARGUMENT_NOT_SET", "Please fill in this field.", "PayoutRequest_" + field);
            }
        }
        int bank = Integer.parseInt(query.getOrDefault("PayoutRequest_Bank", "-1"));
        if (bankName(bank).isEmpty() || bank < 0) return stub.error(400, "INVALID_BANK", "Please choose your bank.", "PayoutRequest_Bank");
        payout.addProperty("pendingRequest", true);
        payout.addProperty("requestedAmount", amount);
        payout.addProperty("bank", bank);
        payout.addProperty("beneficiaryName", query.get("PayoutRequest_BeneficiaryName"));
        payout.addProperty("bankAccountNumber", query.get("PayoutRequest_BankAccountNumber"));
        payout.addProperty("bankBranchCode", query.get("PayoutRequest_BankBranchCode"));
        payout.addProperty("bankBranchName", query.get("PayoutRequest_BankBranchName"));
        payout.addProperty("bankAccountType", query.getOrDefault("PayoutRequest_BankAccountType", "UNSPECIFIED"));
        return new MockResponse().setResponseCode(200);  // Void
    }

    private MockResponse withdrawPayout(JsonObject account) {
        JsonObject payout = account.getAsJsonObject("payout");
        if (!payout.get("pendingRequest").getAsBoolean()) {
            return stub.error(404, "PAYOUT_NOT_FOUND", "You have no pending payout request.", null);
        }
        payout.addProperty("pendingRequest", false);
        payout.addProperty("requestedAmount", 0.0);
        return new MockResponse().setResponseCode(200);  // Void
    }

    // ---- payment options ----

    /**
     * The seller registration's last step (account details in seller mode, then these options): a user
     * who is no seller yet is offered every method, none chosen; saving them opens their seller account.
     */
    private JsonObject registerSeller(String method, int user) {
        JsonObject account = new JsonObject();
        account.add("fees", new JsonArray());
        JsonObject payout = new JsonObject();
        payout.addProperty("initialAmount", 0.0);
        payout.addProperty("pendingRequest", false);
        payout.addProperty("requestedAmount", 0.0);
        payout.addProperty("payoutFee", 0.0);
        payout.addProperty("minimumPaymentWithoutCharge", 100.0);
        payout.addProperty("bank", -1);  // no bank chosen yet
        payout.addProperty("bankAccountType", "UNSPECIFIED");
        account.add("payout", payout);
        JsonObject options = new JsonObject();
        for (String[] flag : ACTIVE_FLAGS) {
            options.addProperty(flag[1] + "Enabled", true);
            options.addProperty(flag[1] + "Active", false);
            options.addProperty(flag[1] + "Locked", false);
        }
        options.addProperty("paypalAccountId", "");
        options.addProperty("paypalCurrency", -1);
        options.addProperty("noteSize", 200);
        account.add("paymentOptions", options);
        if (method.equals("POST")) {
            accounts.add(String.valueOf(user), account);
        }
        return account;
    }

    private JsonObject paymentOptions(JsonObject account) {
        JsonObject answer = account.getAsJsonObject("paymentOptions").deepCopy();
        answer.add("paypalCurrencies", seed.getAsJsonArray("paypalCurrencies"));
        return answer;
    }

    /**
     * A placed order's payment options, as the order detail reads them: each method of the seed's
     * "paymentDescriptions" that the seller [sellerId] accepts (none without an account), with its description.
     */
    static JsonObject orderPaymentOptions(JsonObject sellerAccounts, int sellerId) {
        JsonObject account = sellerAccounts.getAsJsonObject("accounts").getAsJsonObject(String.valueOf(sellerId));
        JsonObject accepted = account == null ? new JsonObject() : account.getAsJsonObject("paymentOptions");
        JsonObject options = new JsonObject();
        for (Map.Entry<String, JsonElement> method : sellerAccounts.getAsJsonObject("paymentDescriptions").entrySet()) {
            // the order spells masterpass and snapscan in lower case
            if (accepted.entrySet().stream().anyMatch(flag -> flag.getKey().equalsIgnoreCase(method.getKey() + "Active")
                    && flag.getValue().getAsBoolean())) {
                options.addProperty(method.getKey() + "Active", true);
                options.add(method.getKey() + "Description", method.getValue());
            }
        }
        return options;
    }

    /** Sets each method's "active" flag as sent; a locked method keeps its own, and PayPal needs its account and currency. */
    private MockResponse updatePaymentOptions(JsonObject account, Map<String, String> query) {
        JsonObject options = account.getAsJsonObject("paymentOptions");
        boolean paypal = Boolean.parseBoolean(query.getOrDefault("PaymentOptions_PayPalActive", "false"));
        if (paypal) {
            String accountId = query.getOrDefault("PaymentOptions_PayPalAccountId", "").trim();
            if (accountId.isEmpty()) {
                return stub.error(400, "HTTP_ARGUMENT_NOT_SET", "PayPal account i.d. must be specified", "PaymentOptions_PayPalAccountId");
            }
            int currency = knownCurrency(query.get("PaymentOptions_PayPalCurrency"));
            if (currency < 0) return stub.error(400, "INVALID_CURRENCY", "Please choose a PayPal currency", "PaymentOptions_PayPalCurrency");
            options.addProperty("paypalAccountId", accountId);
            options.addProperty("paypalCurrency", currency);
        }
        for (String[] flag : ACTIVE_FLAGS) {
            String value = query.get("PaymentOptions_" + flag[0] + "Active");
            if (value == null || options.get(flag[1] + "Locked").getAsBoolean()) continue;
            options.addProperty(flag[1] + "Active", Boolean.parseBoolean(value));
        }
        return new MockResponse().setResponseCode(200);  // Void
    }

    /** The id of a listed PayPal currency (not the "choose" entry, -1), else -1. */
    private int knownCurrency(String id) {
        for (JsonElement currency : seed.getAsJsonArray("paypalCurrencies")) {
            String listed = currency.getAsJsonObject().get("id").getAsString();
            if (listed.equals(id) && !listed.equals("-1")) return Integer.parseInt(listed);
        }
        return -1;
    }
}
