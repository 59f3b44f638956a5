/*
 * Gson-mapped search response that adds trades, filters and categories to the paginated base. The
 * "trade", "filters" and "categories" JSON names bind to the fields.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class TradeSearchResultsResponse extends PaginatedResponse
{
    @SerializedName("trade")
    private List<Trade> mTrades;

    /**
     * Keeps its empty list if "filters" is absent, while mTrades stays null in the same case.
     */
    @SerializedName("filters")
    private List<SearchFilter> mFilters = new ArrayList<>();

    @SerializedName("categories")
    private Categories mCategories;

    public Categories getCategories()
    {
        return mCategories;
    }

    public List<SearchFilter> getFilters()
    {
        return mFilters;
    }

    public List<Trade> getTrades()
    {
        return mTrades;
    }

    public void setCategories(Categories categories)
    {
        this.mCategories = categories;
    }

    public void setFilters(List<SearchFilter> mFilters)
    {
        this.mFilters = mFilters;
    }

    public void setTrades(List<Trade> trades)
    {
        mTrades = trades;
    }
}
