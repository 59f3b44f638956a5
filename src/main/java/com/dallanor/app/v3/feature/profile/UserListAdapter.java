/*
 * Shows either a user's reviews or a listing's bids in one RecyclerView, choosing each row's
 * layout by whether its item is a Bid. setItems copies the list and redraws it. getItemViewType
 * gives 1 for a bid and 0 otherwise, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then checks that binding's class to cast the item, bind it, and send a tap to
 * the bid's buyer or the review's reviewing user. Every item must be a Bid or a Review, or the
 * cast throws.
 */
package com.dallanor.app.v3.feature.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.dallanor.app.databinding.SellerListingSingleBidRowBinding;
import com.dallanor.app.databinding.UserReviewSingleRowBinding;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.Review;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of users: the reviews a user received (a tap goes to the reviewer), or the winning bids
 * on a listing (a tap goes to the winner).
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ReviewViewHolder> {

    /** Told of the reviewer or the bidder tapped. */
    public interface OnUserClickListener {
        void onUserClick(User user);
    }

    private final OnUserClickListener listener;
    /**
     * Holds Bid or Review elements despite its name; the view type and the casts in
     * onBindViewHolder depend on that.
     */
    private List<?> reviews = new ArrayList<>();

    public UserListAdapter(OnUserClickListener listener) {
        this.listener = listener;
    }

    /** Reviews or bids; null empties the list. */
    public void setItems(@Nullable List<?> items) {
        // A copy, so the caller later changing its own list does not change the rows shown behind
        // the adapter's back.
        reviews = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a bid row and 0 a review row; onCreateViewHolder maps these same numbers to
        // layouts, so the two must agree.
        return reviews.get(position) instanceof Bid ? 1 : 0;
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ReviewViewHolder(viewType == 1 ? SellerListingSingleBidRowBinding.inflate(inflater, parent, false)
                : UserReviewSingleRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        // The binding's class was fixed by the view type, so it tells which kind of item sits at
        // this position.
        if (holder.binding instanceof SellerListingSingleBidRowBinding) {
            final Bid bid = (Bid) reviews.get(position);
            ((SellerListingSingleBidRowBinding) holder.binding).setBid(bid);
            holder.binding.getRoot().setOnClickListener(view -> listener.onUserClick(bid.getBuyer()));
        } else {
            final Review review = (Review) reviews.get(position);
            ((UserReviewSingleRowBinding) holder.binding).setReview(review);
            holder.binding.getRoot().setOnClickListener(view -> listener.onUserClick(review.getReviewingUser()));
        }
        // Applies the new item to the views now rather than on the next frame, so a recycled row
        // does not briefly show its old item.
        holder.binding.executePendingBindings();
    }

    /**
     * One holder for both row kinds; it keeps the general binding type so onBindViewHolder can
     * test its class.
     */
    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ReviewViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
