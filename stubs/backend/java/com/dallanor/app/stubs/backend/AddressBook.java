// Stand-in for the marketplace's REST API, used by the tests and the README start command (not
// shipped with the app): the users' delivery addresses, the country list and the postal codes by
// suburb behind BackendStub's address routes, seeded from stubs/backend/seed.json
// ("shippingAddresses", "countries", "postcodes").
package com.dallanor.app.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AddressBook {

    private static final String PREFIX = "UserShippingAddress_";
    /** The form's params the server needs, in the order they are checked. */
    private static final String[] REQUIRED = {"Name", "FirstName", "LastName", "Address1", "Suburb", "City",
            "Province", "ZipCode", "Country"};
    /** The Address JSON keys the other form params fill. */
    private static final String[][] FIELDS = {{"Name", "name"}, {"Type", "type"}, {"FirstName", "firstName"},
            {"LastName", "lastName"}, {"Building", "building"}, {"Address1", "address1"}, {"Address2", "address2"},
            {"Suburb", "suburb"}, {"City", "city"}, {"Province", "province"}, {"ZipCode", "postcode"},
            {"MobileNumber", "mobileNumber"}, {"LandLineNumber", "landLineNumber"}};

    private final Map<Integer, List<JsonObject>> byUser = new HashMap<>();
    private final JsonArray countries;
    private final JsonArray postcodes;
    private int nextId = 1;

    AddressBook(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("shippingAddresses").entrySet()) {
            List<JsonObject> addresses = addresses(Integer.parseInt(entry.getKey()));
            for (JsonElement address : entry.getValue().getAsJsonArray()) {
                addresses.add(address.getAsJsonObject());
                nextId = Math.max(nextId, address.getAsJsonObject().get("shippingAddressId").getAsInt() + 1);
            }
        }
        countries = seed.getAsJsonArray("countries");
        postcodes = seed.getAsJsonArray("postcodes");
    }

    private List<JsonObject> addresses(int userId) {
        return byUser.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private JsonObject find(int userId, int addressId) {
        for (JsonObject address : addresses(userId)) {
            if (address.get("shippingAddressId").getAsInt() == addressId) return address;
        }
        return null;
    }

    /** ShippingAddressesResponse. */
    JsonObject list(int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses(userId)) list.add(address.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("addresses", list);
        return answer;
    }

    /** A make-default request names only the address and the flag; a save sends the whole form. */
    static boolean isMakeDefault(Map<String, String> params) {
        return !params.containsKey(PREFIX + "Name");
    }

    /** The first param a save lacks (blank, or country not above 0, or neither phone number), else null. */
    static String missingParam(Map<String, String> params) {
        for (String name : REQUIRED) {
            String value = params.get(PREFIX + name);
            if (value == null || value.trim().isEmpty() || (name.equals("Country") && !(Integer.parseInt(value) > 0))) {
                return PREFIX + name;
            }
        }
        if (blank(params.get(PREFIX + "MobileNumber")) && blank(params.get(PREFIX + "LandLineNumber"))) {
            return PREFIX + "MobileNumber";
        }
        return null;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Adds (id -1) or updates the user's address from the form; null when the id is not the user's. */
    JsonObject save(int userId, Map<String, String> params) {
        int id = Integer.parseInt(params.getOrDefault(PREFIX + "ShippingAddressId", "-1"));
        JsonObject address = id == -1 ? new JsonObject() : find(userId, id);
        if (address == null) return null;
        if (id == -1) {
            address.addProperty("shippingAddressId", nextId++);
            address.addProperty("default", addresses(userId).isEmpty());
            addresses(userId).add(address);
        }
        for (String[] field : FIELDS) {
            String value = params.get(PREFIX + field[0]);
            if (value != null) address.addProperty(field[1], value);
        }
        int country = Integer.parseInt(params.get(PREFIX + "Country"));
        address.addProperty("country", country);
        address.addProperty("countryDisplayName", countryName(country));
        if (Boolean.parseBoolean(params.get(PREFIX + "Default"))) makeDefault(userId, address);
        return address.deepCopy();
    }

    /** False when the id is not one of the user's addresses. */
    boolean makeDefault(int userId, int addressId) {
        JsonObject address = find(userId, addressId);
        if (address != null) makeDefault(userId, address);
        return address != null;
    }

    private void makeDefault(int userId, JsonObject chosen) {
        for (JsonObject address : addresses(userId)) address.addProperty("default", address == chosen);
    }

    /** 204 when deleted, 202 when kept because it is the default address, 404 when not the user's. */
    int delete(int userId, int addressId) {
        JsonObject address = find(userId, addressId);
        if (address == null) return 404;
        if (address.get("default").getAsBoolean()) return 202;
        addresses(userId).remove(address);
        return 204;
    }

    private String countryName(int countryId) {
        for (JsonElement country : countries) {
            if (country.getAsJsonObject().get("id").getAsInt() == countryId) {
                return country.getAsJsonObject().get("displayName").getAsString();
            }
        }
        return "";
    }

    /** PostalCodeFinderResponse of the suburbs containing the text (any case); null when none does. */
    JsonObject postcodes(String suburb) {
        JsonArray found = new JsonArray();
        for (JsonElement postcode : postcodes) {
            if (postcode.getAsJsonObject().get("suburb").getAsString().toLowerCase(Locale.ROOT)
                    .contains(suburb.toLowerCase(Locale.ROOT))) {
                found.add(postcode.deepCopy());
            }
        }
        if (found.size() == 0) return null;
        JsonObject answer = new JsonObject();
        answer.add("postcodes", found);
        return answer;
    }
}
