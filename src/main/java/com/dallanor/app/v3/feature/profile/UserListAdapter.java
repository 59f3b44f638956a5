package com.dallanor.app.v3.feature.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.UserReviewSingleRowBinding;
import com.dallanor.app.v3.model.Review;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The reviews a user received; a tap on one goes to its reviewer.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ReviewViewHolder> {

    /** Told of the reviewer of the review tapped. */
    public interface OnUserClickListener {
        void onUserClick(User user);
    }

    private final OnUserClickListener listener;
    private List<Review> reviews = new ArrayList<>();

    public UserListAdapter(OnUserClickListener listener) {
        this.listener = listener;
    }

    /** Null empties the list. */
    public void setItems(@Nullable List<Review> items) {
        reviews = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewViewHolder(UserReviewSingleRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        final Review review = reviews.get(position);
        holder.binding.setReview(review);
        holder.binding.getRoot().setOnClickListener(view -> listener.onUserClick(review.getReviewingUser()));
        holder.binding.executePendingBindings();
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        final UserReviewSingleRowBinding binding;

        ReviewViewHolder(UserReviewSingleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
