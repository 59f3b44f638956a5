/*
 * Binds each shipping method from BaseListAdapter's items into a row and picks the icon typeface
 * for each row from the two fonts given at construction.
 */
package com.dallanor.app.v3.feature.itempage

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ShippingMethodRowLayoutBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.ShippingMethodDisplay

/** The item's shipping methods with their prices; the icon font is Font Awesome's or the site's. */
class ShippingMethodsAdapter(private val fontAwesome: Typeface?, private val webFont: Typeface?) :
        BaseListAdapter<ShippingMethodDisplay, ShippingMethodsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ShippingMethodRowLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ShippingMethodRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = items[position]
        holder.binding.method = method
        /**
         * The typeface is set on every bind because rows are recycled, so a row that last showed a
         * Font Awesome icon switches back when needed; a null font gives the default typeface.
         */
        holder.binding.methodIcon.typeface = if (method.isFontIconFontAwesome) fontAwesome else webFont
        holder.binding.executePendingBindings()
    }
}
