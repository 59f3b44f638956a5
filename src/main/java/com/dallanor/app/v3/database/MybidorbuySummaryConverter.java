package com.dallanor.app.v3.database;

import androidx.room.TypeConverter;

import com.dallanor.app.v3.model.MybidorbuySummary;
import com.google.gson.Gson;

/**
 * Room type converter that stores the account summary in one text column as JSON (with the same Gson
 * names the API uses). Null is stored as null.
 */
public class MybidorbuySummaryConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static MybidorbuySummary toMybidorbuySummary(String value) {
        return value == null ? null : GSON.fromJson(value, MybidorbuySummary.class);
    }

    @TypeConverter
    public static String fromMybidorbuySummary(MybidorbuySummary value) {
        return value == null ? null : GSON.toJson(value);
    }
}
