package com.dallanor.app.v3.feature.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when a list is scrolled near its end. The page count starts at 1; a load
 * counts as finished once the list has grown. GridLayoutManager extends LinearLayoutManager, so
 * both list and grid managers are read the same way.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** The number of rows left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    @Nullable
    private final RecyclerView.LayoutManager mLayoutManager;

    private int mCurrentPage = 1;
    private int mStartingPage = 1;
    private int mPreviousTotalItemCount = 0;
    private boolean mLoading = true;

    public EndlessScrollListener(@Nullable RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Asks for page {@code page}; {@code totalItemsCount} is the number of items the list holds.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (mLayoutManager == null || dy < 0) {
            return;
        }
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = getLastVisibleItemPosition();

        // The list shrank (it was cleared for a new search): start counting again.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = mStartingPage;
            mPreviousTotalItemCount = totalItemCount;
            mLoading = totalItemCount == 0;
        }
        // The list grew since the last request: that page has arrived.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }
        if (!mLoading && totalItemCount > 0
                && lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount);
        }
    }

    /**
     * Starts over, e.g. after the list was emptied for a new search.
     *
     * @param page         the page now shown
     * @param loading      whether a page is already on its way
     * @param startingPage the first page of a new list
     */
    public void resetState(int page, boolean loading, int startingPage) {
        mStartingPage = startingPage;
        mCurrentPage = page;
        mLoading = loading;
        mPreviousTotalItemCount = 0;
    }

    /** The page last loaded, e.g. the one the server answered. */
    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    private int getLastVisibleItemPosition() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int max = 0;
            for (int position : ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        if (mLayoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        return 0;
    }
}
