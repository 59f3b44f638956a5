/*
 * Lets ItemTouchHelper move the form's photos left or right, and forwards each move to
 * ImageAdapter.movePhoto, whose result tells the helper whether the move happened.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags a photo of the form's strip sideways to another place; no swipe. */
public class ImageTouchCallback extends ItemTouchHelper.Callback {

    private final ImageAdapter adapter;

    public ImageTouchCallback(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe starts and onSwiped is left empty.
        return makeMovementFlags(ItemTouchHelper.START | ItemTouchHelper.END, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off, because PhotoHolder starts drags itself, and only on the form's photo rows.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        return adapter.movePhoto(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
