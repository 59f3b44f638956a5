/*
 * Keeps its own copy of the banners, which setItems replaces as a whole, and binds each banner
 * into a row coloured by its backgroundColor.
 */
package com.dallanor.app.v3.feature.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.HomeScreenSlidingBannerBinding
import com.dallanor.app.v3.model.SlidingBanner

/** The home sliding banners; a tap on a banner calls [onClick] with it. */
class SlidingBannerAdapter(
    private val onClick: (SlidingBanner) -> Unit
) : RecyclerView.Adapter<SlidingBannerAdapter.Holder>() {

    class Holder(val binding: HomeScreenSlidingBannerBinding) : RecyclerView.ViewHolder(binding.root)

    private val banners = ArrayList<SlidingBanner>()

    fun setItems(items: List<SlidingBanner>) {
        /**
         * Clear then addAll copies the list, so later changes to the caller's list show only after
         * another setItems.
         */
        banners.clear()
        banners.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(HomeScreenSlidingBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = banners[position]
        holder.binding.banner = banner
        // A blank or invalid colour string gives light grey instead of an exception.
        holder.binding.root.setBackgroundColor(parseBannerColor(banner.backgroundColor, Color.LTGRAY))
        // The lambda captures the banner bound now, so a recycled row reports the banner it
        // currently shows.
        holder.binding.root.setOnClickListener { onClick(banner) }
        holder.binding.executePendingBindings()
    }
}
