package com.dallanor.app.v3.database;

import androidx.room.TypeConverter;

import com.dallanor.app.v3.model.BannerItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a list of banner items in one text column as JSON (with the same Gson
 * names the API uses). Null is stored as null.
 */
public class BannerItemListConverter {

    private static final Gson GSON = new Gson();

    private static final Type TYPE = new TypeToken<List<BannerItem>>() { }.getType();

    @TypeConverter
    public static List<BannerItem> toBannerItemList(String value) {
        return value == null ? null : GSON.fromJson(value, TYPE);
    }

    @TypeConverter
    public static String fromBannerItemList(List<BannerItem> value) {
        return value == null ? null : GSON.toJson(value);
    }
}
