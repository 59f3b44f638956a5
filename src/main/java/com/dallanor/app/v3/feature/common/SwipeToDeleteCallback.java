/*
 * Lets rows be swiped away in the direction given at construction, with dragging turned off.
 * onChildDraw paints a coloured band and an icon in the space the moving row uncovers, then lets
 * the superclass move the row by dX. The colour and icon are loaded once, from resource ids, in
 * the constructor.
 */
package com.dallanor.app.v3.feature.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row swipe in one direction (e.g. {@link ItemTouchHelper#LEFT}) that shows the action's colour
 * and icon behind the row while it moves; subclasses act on the swiped row in onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background;
    private final Drawable icon;

    public SwipeToDeleteCallback(Context context, int direction, int iconRes, int colorRes) {
        // Zero drag flags mean rows cannot be dragged, which is why onMove below only returns
        // false.
        super(0, direction);
        background = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        icon = ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder holder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        View row = holder.itemView;
        // The band covers only the uncovered strip. On a row from 0 to 1000, dX = 120 gives 0 to
        // 120 and dX = -120 gives 880 to 1000. At dX = 0 it is an empty strip at the right edge.
        int left = dX > 0 ? row.getLeft() : row.getRight() + (int) dX;
        int right = dX > 0 ? row.getLeft() + (int) dX : row.getRight();
        background.setBounds(left, row.getTop(), right, row.getBottom());
        background.draw(canvas);
        if (icon != null) {
            // A square no taller than the row, centred vertically in it.
            int size = Math.min(icon.getIntrinsicHeight(), row.getHeight());
            int top = row.getTop() + (row.getHeight() - size) / 2;
            // Inset by half the icon size from the uncovered edge. A 48 pixel icon on a row ending
            // at 1000 sits from 928 to 976 on a left swipe.
            int iconLeft = dX > 0 ? row.getLeft() + size / 2 : row.getRight() - size * 3 / 2;
            icon.setBounds(iconLeft, top, iconLeft + size, top + size);
            icon.draw(canvas);
        }
        // The superclass translates the row by dX, and everything drawn above stays behind it.
        super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
    }
}
