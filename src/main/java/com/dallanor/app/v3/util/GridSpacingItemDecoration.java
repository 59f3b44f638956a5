/*
 * Sets each grid cell's offsets so the gaps between columns, between rows and around the grid all
 * equal spacing; RecyclerView asks for them for each child.
 */
package com.dallanor.app.v3.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of a given size between the cells of a grid with spanCount columns and around it.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Left and right split spacing by column so neighbouring cells add up to spacing: with
        // spacing 12 and 3 columns, columns get left 12, 8, 4 and right 4, 8, 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; each row's bottom gap separates it from the next.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
