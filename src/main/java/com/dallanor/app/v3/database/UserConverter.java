package com.dallanor.app.v3.database;

import androidx.room.TypeConverter;

import com.dallanor.app.v3.model.User;
import com.google.gson.Gson;

/**
 * Room type converter that stores a user in one text column as JSON (with the same Gson
 * names the API uses). Null is stored as null.
 */
public class UserConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static User toUser(String value) {
        return value == null ? null : GSON.fromJson(value, User.class);
    }

    @TypeConverter
    public static String fromUser(User value) {
        return value == null ? null : GSON.toJson(value);
    }
}
