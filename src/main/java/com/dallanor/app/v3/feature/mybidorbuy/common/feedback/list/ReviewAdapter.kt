/*
 * Keeps a copy of the reviews and shows each with a check box. A check writes isChecked on the
 * Review object itself before the listener is called.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.FeedBackListSingleItemBinding
import com.dallanor.app.v3.model.Review

/** The reviews still due, each with a check box; checking one tells the [listener]. */
class ReviewAdapter(private val context: Context, private val listener: ReviewCheckListener) :
        RecyclerView.Adapter<ReviewAdapter.Holder>() {

    private val reviews = ArrayList<Review>()

    fun setReviews(list: List<Review>) {
        reviews.clear()
        reviews.addAll(list)
        notifyDataSetChanged()
    }

    /** Checks every review and returns them all (rate all). */
    fun getCheckedReviews(): List<Review> {
        // Sets every flag without calling the listener. Returns a new list that holds the same
        // Review objects.
        reviews.forEach { it.isChecked = true }
        notifyDataSetChanged()
        return ArrayList(reviews)
    }

    override fun getItemCount() = reviews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FeedBackListSingleItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val review = reviews[position]
        holder.binding.review = review
        // The old listener is removed before isChecked is restored. Otherwise, rebinding a
        // recycled row would write into the previous review and call the listener.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = review.isChecked
        holder.binding.checkBox.setOnCheckedChangeListener { _, checked ->
            review.isChecked = checked
            listener.onReviewChecked(review)
        }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: FeedBackListSingleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
