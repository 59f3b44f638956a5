/*
 * Room entity for one recent search, built either from a suggestion (term and category) or from a
 * seller. Both constructors fill their inputs, stamp the creation time and then derive the primary
 * key from hashCode, so every field hashCode reads must be set first.
 * RecentSearch$$Parcelable.read uses the no-arg constructor together with the setters.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

@Entity(tableName = "recentSearchesData")
public class RecentSearch {

    @Embedded
    private Category mCategory;

    @PrimaryKey
    @ColumnInfo(name = "recentSearchId")
    private int mId;

    @ColumnInfo(name = "recentSearchCreatedTime")
    private long mCreatedTime;

    @Nullable
    @ColumnInfo(name = "searchTerm")
    private String mSearchTerm;

    @Embedded
    private User mSeller;

    /**
     * Set only by the seller constructor or setSellerSearch; the suggestion constructor leaves it
     * false.
     */
    @ColumnInfo(name = "isSellerSearch")
    private boolean isSellerSearch;

    public RecentSearch () {

    }

    public RecentSearch (@Nullable SearchSuggestion searchSuggestion) {
        if (searchSuggestion == null) {
            // A null suggestion leaves every field at its default, so the id and created time stay
            // 0.
            return;
        }

        mSearchTerm = searchSuggestion.getSuggestion();
        mCategory = searchSuggestion.getCategory();

        setupCreatedTime();
        mId = hashCode();
    }

    public RecentSearch (@Nullable User user) {
        if (user == null) {
            return;
        }

        mSeller = user;
        // mSeller is set before setupCreatedTime because that method picks the timestamp by
        // checking it.
        isSellerSearch = true;

        setupCreatedTime();
        mId = hashCode();
    }

    /**
     * Stores seconds, not milliseconds: a clock reading of 12345678 ms becomes 12345. For a
     * seller, Long.MIN_VALUE / 1000 truncates toward zero to -9223372036854775, which is lower
     * than any time taken from the clock.
     */
    private void setupCreatedTime() {
        Date createdTimeStamp = Calendar.getInstance().getTime();

        if (mSeller != null) { // Seller searches get the oldest possible timestamp
            Date oldTimestamp = new Date(Long.MIN_VALUE);
            mCreatedTime = oldTimestamp.getTime()/1000;
        } else {
            mCreatedTime = createdTimeStamp.getTime()/1000;
        }
    }

    public Category getCategory() {
        return mCategory;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public int getId() {
        return mId;
    }

    @Nullable
    public String getSearchTerm() {
        return mSearchTerm;
    }

    public User getSeller() {
        return mSeller;
    }

    /**
     * The search term and category id feed the hash, and a null category counts as 0; a seller
     * search adds its seller's id. Searches with the same term and category (or seller) therefore
     * get the same id and the same primary key.
     */
    @Override
    public int hashCode() {
        int category = 0;

        if(getCategory() != null) {
            category = getCategory().getCategoryId();
        }

        return mSeller != null ? Objects.hash(mSearchTerm, category, mSeller.getUserId())
                : Objects.hash(mSearchTerm,category);
    }

    public boolean isSellerSearch() {
        return isSellerSearch;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public void setCreatedTime(long createdTime) {
        mCreatedTime = createdTime;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setSearchTerm(@Nullable String searchTerm) {
        mSearchTerm = searchTerm;
    }

    public void setSeller(User seller) {
        mSeller = seller;
    }

    public void setSellerSearch(boolean sellerSearch) {
        isSellerSearch = sellerSearch;
    }
}
