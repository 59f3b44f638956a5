/*
 * Shows a listing's images as thumbnails from the items that BaseListAdapter holds, and passes the
 * tapped thumbnail's Image to the ImageClickListener given at construction.
 */
package com.dallanor.app.v3.feature.itempage.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.SingleImageThumbnailBlockBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.Image
import com.squareup.picasso.Picasso

/** Told which thumbnail was tapped. */
interface ImageClickListener {
    fun onImageClick(aImage: Image)
}

/** The gallery's thumbnails; a tap shows that image in the slider. */
class ImagesAdapter(private val listener: ImageClickListener) : BaseListAdapter<Image, ImagesAdapter.ViewHolder>() {

    class ViewHolder(val binding: SingleImageThumbnailBlockBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Gives the image's position in the current list, matched by equals, or -1 when it is not
     * there.
     */
    fun indexOf(image: Image): Int = items.indexOf(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(SingleImageThumbnailBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = items[position]
        /**
         * Loads the thumbnail address, or the full image when the thumbnail is null. The
         * placeholder shows until loading ends.
         */
        Picasso.with(holder.binding.root.context).load(image.thumbnail ?: image.image)
                .placeholder(R.drawable.avatar_placeholder).into(holder.binding.thumbnail)
        /**
         * The listener is set again on every bind, so a recycled holder reports the image it shows
         * now.
         */
        holder.binding.thumbnail.setOnClickListener { listener.onImageClick(image) }
    }
}
