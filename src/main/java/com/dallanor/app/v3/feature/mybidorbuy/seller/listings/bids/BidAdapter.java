/*
 * Shows a copy of the bids, one row each, and sends two kinds of tap per row to one listener. A
 * tap on the bidder name opens the bid's buyer, and the delete button asks to delete that bid by
 * its id. Rows are inflated with the context given to the constructor.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.SellerListingBidSingleRowBinding;
import com.dallanor.app.v3.model.Bid;

import java.util.ArrayList;
import java.util.List;

/** The bids on a listing: each with its bidder (who opens on a tap) and a delete button. */
public class BidAdapter extends RecyclerView.Adapter<BidAdapter.ViewHolder> {

    private final Context context;
    private final BidDeleteListener listener;
    /**
     * Replaced wholesale by setBids, and every row is rebound after each call.
     */
    private final List<Bid> bids = new ArrayList<>();

    public BidAdapter(Context context, BidDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Null empties the list. */
    public void setBids(@Nullable List<Bid> items) {
        bids.clear();
        if (items != null) {
            bids.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SellerListingBidSingleRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Bid bid = bids.get(position);
        holder.binding.setBid(bid);
        // Handlers are set on every bind because recycled rows still hold the previous bid's
        // listeners; each handler captures the bid bound here. The listener is called without a
        // null check, so one must be given.
        holder.binding.bidderText.setOnClickListener(view -> listener.onUserClicked(bid.getBuyer()));
        // Passes only the bid id; which listing it belongs to is left to the listener.
        holder.binding.deleteBidButton.setOnClickListener(view -> listener.onDeleteBid(bid.getBidId()));
        holder.binding.executePendingBindings();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final SellerListingBidSingleRowBinding binding;

        ViewHolder(SellerListingBidSingleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
