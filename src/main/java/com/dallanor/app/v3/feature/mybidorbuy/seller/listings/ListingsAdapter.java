/*
 * Holds a copy of the seller's listings and the position of one selected row, which is drawn
 * activated. A tap first moves the selection, which rebinds every row, then passes the tapped
 * listing to the listener if there is one. The selection is a position, not a listing, so it stays
 * at the same index when setItems replaces the items.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.SellerListingSingleRowBinding;
import com.dallanor.app.v3.model.SellerListing;

import java.util.ArrayList;
import java.util.List;

/** The seller's listings; the tapped one is marked as selected and handed to the listener. */
public class ListingsAdapter extends RecyclerView.Adapter<ListingsAdapter.ViewHolder> {

    @Nullable
    private final ListingListener listener;
    private final List<SellerListing> listings = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as activated before any tap or setSelectedPosition call.
     */
    private int selectedPosition;

    public ListingsAdapter(@Nullable ListingListener listener) {
        this.listener = listener;
    }

    /** Null empties the list. */
    public void setItems(@Nullable List<SellerListing> items) {
        listings.clear();
        if (items != null) {
            listings.addAll(items);
        }
        // The selected position is left as it was; an index past the new end matches no row.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SellerListingSingleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SellerListing listing = listings.get(position);
        holder.binding.setListing(listing);
        holder.binding.getRoot().setActivated(position == selectedPosition);
        holder.binding.getRoot().setOnClickListener(view -> {
            // Reads the holder's position at tap time rather than the position it was bound at,
            // since the holder may have moved since then.
            setSelectedPosition(holder.getAdapterPosition());
            if (listener != null) {
                // The listing is the one captured at bind time.
                listener.onListingSelected(listing);
            }
        });
        holder.binding.executePendingBindings();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final SellerListingSingleRowBinding binding;

        ViewHolder(SellerListingSingleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
