/*
 * Lists the users a seller search found, showing each one's alias. setItems copies the list and
 * redraws every row. A row tap passes that row's user to the lambda given to the constructor.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SellerSearchSingleLayoutBinding
import com.dallanor.app.v3.model.User

/** The users found by a seller search, by alias; a tap goes to [onUserSelected]. */
class UserAdapter(private val onUserSelected: (User) -> Unit) :
        RecyclerView.Adapter<UserAdapter.UserViewHolder>() {

    private var users: List<User> = emptyList()

    /** Null empties the list. */
    fun setItems(items: List<User>?) {
        // The list is copied, so the caller's later changes do not show here.
        users = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
            UserViewHolder(SellerSearchSingleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.binding.aliasText.text = user.alias
        // The lambda is set again on every bind, so a recycled row passes its current user.
        holder.binding.root.setOnClickListener { onUserSelected(user) }
    }

    class UserViewHolder(val binding: SellerSearchSingleLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
