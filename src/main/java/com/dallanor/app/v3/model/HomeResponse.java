/*
 * Holds the home screen payload in one object that Gson fills from JSON and Room stores as a row
 * of the HomeData table. Gson binds fields through their @SerializedName keys. Room persists only
 * the fields not marked @Ignore: counts and strings get their own columns, trade lists, the
 * summary and the user go through type converters, and the two @Embedded objects spread their
 * fields into this same table. The @Ignore parts therefore exist only on an instance built from
 * JSON and stay null on one loaded from the database.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.database.MybidorbuySummaryConverter;
import com.dallanor.app.v3.database.TradeListConverter;
import com.dallanor.app.v3.database.UserConverter;

@Entity(tableName = "HomeData")
public class HomeResponse {

    /**
     * Room assigns a new key on insert while this is still 0, so a freshly parsed response left at
     * 0 is stored as a new row unless setId gives it an existing key.
     */
    @PrimaryKey(autoGenerate = true)
    private int mId;
    @SerializedName("boughtCount")
    @ColumnInfo(name = "boughtCount")
    private int mBoughtCount;
    @ColumnInfo(name = "cartCount")
    private int mCartCount;
    /**
     * Bound to the JSON key dotwTrades but stored in the dealOfTheWeekTrades column;
     * TradeListConverter turns the whole list into one column value and back.
     */
    @SerializedName("dotwTrades")
    @ColumnInfo(name = "dealOfTheWeekTrades")
    @TypeConverters(TradeListConverter.class)
    private List<Trade> mDealOfTheWeekTrades;
    @SerializedName("dotwBanner")
    @ColumnInfo(name = "dotwBanner")
    private String mDotwBanner;
    @SerializedName("featureOfTheDay")
    @Ignore
    private HomeFeatureOfTheDay mFeatureOfTheDay;
    @SerializedName("featuredCategories")
    @Ignore
    private List<HomeFeaturedCategories> mFeaturedCategories;
    @SerializedName("featuredListings")
    @Ignore
    private HomeFeaturedListings mFeaturedListings;
    @ColumnInfo(name = "flashAuctionTrades")
    @TypeConverters(TradeListConverter.class)
    private List<Trade> mFlashAuctionTrades = new ArrayList<>();
    @SerializedName("mybidorbuy")
    @ColumnInfo(name = "mybidorbuy")
    @TypeConverters(MybidorbuySummaryConverter.class)
    private MybidorbuySummary mMybidorbuySummary;
    @SerializedName("blockPromotions")
    @Embedded
    private PromotionItems mPromotionItems;
    @SerializedName("slideBanner")
    @Embedded
    private SlideBanner mSlideBanner;
    @SerializedName("slidingBanners")
    @Ignore
    private SlidingBanners mSlidingBanners;
    @SerializedName("suggestedTrades")
    @Ignore
    private HomeSuggestedListings mSuggestedListings;
    /**
     * The user is held in a single column through UserConverter rather than in a table of its own.
     */
    @SerializedName("user")
    @ColumnInfo(name = "user")
    @TypeConverters(UserConverter.class)
    private User mUser;
    @SerializedName("watchlistCount")
    @ColumnInfo(name = "watchlistCount")
    private int mWatchlistCount;

    public int getBoughtCount() {
        return mBoughtCount;
    }

    public int getCartCount() {
        return mCartCount;
    }

    public List<Trade> getDealOfTheWeekTrades() {
        return mDealOfTheWeekTrades;
    }

    public String getDotwBanner() {
        return mDotwBanner;
    }

    public HomeFeatureOfTheDay getFeatureOfTheDay() {
        return mFeatureOfTheDay;
    }

    public List<HomeFeaturedCategories> getFeaturedCategories() {
        return mFeaturedCategories;
    }

    public HomeFeaturedListings getFeaturedListings() {
        return mFeaturedListings;
    }

    public List<Trade> getFlashAuctionTrades() {
        return mFlashAuctionTrades;
    }

    /**
     * Room reads and writes the private key through this getter and setId, so both must stay
     * public.
     */
    public int getId() {
        return mId;
    }

    public MybidorbuySummary getMybidorbuySummary() {
        return mMybidorbuySummary;
    }

    public PromotionItems getPromotionItems() {
        return mPromotionItems;
    }

    public SlideBanner getSlideBanner() {
        return mSlideBanner;
    }

    public SlidingBanners getSlidingBanners() {
        return mSlidingBanners;
    }

    public HomeSuggestedListings getSuggestedListings() {
        return mSuggestedListings;
    }

    public User getUser() {
        return mUser;
    }

    public int getWatchlistCount() {
        return mWatchlistCount;
    }

    public void setBoughtCount(int boughtCount){
        mBoughtCount = boughtCount;
    }

    public void setCartCount(int cartCount){
        mCartCount = cartCount;
    }

    public void setDealOfTheWeekTrades(List<Trade> dealOfTheWeekTrades){
        mDealOfTheWeekTrades = dealOfTheWeekTrades;
    }

    public void setDotwBanner(String dotwBanner){
        mDotwBanner = dotwBanner;
    }

    public void setFeatureOfTheDay(HomeFeatureOfTheDay featureOfTheDay){
        mFeatureOfTheDay = featureOfTheDay;
    }

    public void setFeaturedCategories(List<HomeFeaturedCategories> featuredCategories){
        mFeaturedCategories = featuredCategories;
    }

    public void setFeaturedListings(HomeFeaturedListings featuredListings){
        mFeaturedListings = featuredListings;
    }

    public void setFlashAuctionTrades(List<Trade> flashAuctionTrades){
        mFlashAuctionTrades = flashAuctionTrades;
    }

    public void setId(int id){
        mId = id;
    }

    public void setMybidorbuySummary(MybidorbuySummary mybidorbuySummary){
        mMybidorbuySummary = mybidorbuySummary;
    }

    public void setPromotionItems(PromotionItems promotionItems){
        mPromotionItems = promotionItems;
    }

    public void setSlideBanner(SlideBanner slideBanner){
        mSlideBanner = slideBanner;
    }

    public void setSlidingBanners(SlidingBanners slidingBanners){
        mSlidingBanners = slidingBanners;
    }

    public void setSuggestedListings(HomeSuggestedListings suggestedListings){
        mSuggestedListings = suggestedListings;
    }

    public void setUser(User user){
        mUser = user;
    }

    public void setWatchlistCount(int watchlistCount){
        mWatchlistCount = watchlistCount;
    }
}
