/*
 * Declares the Room database for home data, users, countries, recent searches, categories, trades
 * and cart items, with one DAO getter each; Room generates the class that implements these
 * abstract getters.
 */
package com.dallanor.app.v3.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dallanor.app.v3.model.CartItem;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Country;
import com.dallanor.app.v3.model.HomeResponse;
import com.dallanor.app.v3.model.RecentSearch;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.User;

/**
 * Version 1 with no exported schema: changing any listed entity needs a version bump and
 * migration, or Room fails when opening.
 */
@Database(entities = {HomeResponse.class, User.class, Country.class, RecentSearch.class, Category.class, Trade.class, CartItem.class}, version = 1, exportSchema = false)
public abstract class BobeDatabase extends RoomDatabase {

    public abstract HomeDataDao getHomeResponseDao();

    public abstract UserDao getUserDao();

    public abstract CountryDao getCountryDao();

    public abstract RecentSearchDao getRecentSearchDao();

    public abstract CategoryDao getCategoryDao();

    public abstract TradeDao getTradeDao();

    public abstract CartDao getCartItemDao();

}
