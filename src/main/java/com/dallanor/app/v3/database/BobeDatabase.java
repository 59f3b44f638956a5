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

import unnamed.CartDao;
import unnamed.CountryDao;
import unnamed.HomeDataDao;
import unnamed.UserDao;
import unnamed.CategoryDao;
import unnamed.RecentSearchDao;
import unnamed.TradeDao;

/**
 * Room checks this schema against the stored database, so changing any listed entity's fields
 * needs a higher version and a migration, or opening an existing database fails. With exportSchema
 * false, no schema file is written.
 */
@Database(entities = {HomeResponse.class, User.class, Country.class, RecentSearch.class, Category.class, Trade.class, CartItem.class}, version = 1, exportSchema = false)
public abstract class BobeDatabase extends RoomDatabase {

    public abstract CartDao getHomeResponseDao();

    public abstract CountryDao getUserDao();

    public abstract HomeDataDao getCountryDao();

    public abstract CategoryDao getRecentSearchDao();

    public abstract UserDao getCategoryDao();

    public abstract RecentSearchDao getTradeDao();

    public abstract TradeDao getCartItemDao();

}
