package com.dallanor.app.v3.util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns list-valued query parameters into plain ones whose value is the list as JSON, e.g.
 * {"IncludedUserIds": ["12", "34"]} becomes {"IncludedUserIds": "[\"12\",\"34\"]"}.
 */
public class GsonMapper {

    private final Gson mGson;

    public GsonMapper(Gson gson) {
        mGson = gson;
    }

    public Map<String, String> convert(Map<String, List<String>> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            result.put(entry.getKey(), mGson.toJson(entry.getValue()));
        }
        return result;
    }
}
