/*
 * Binds each attribute from BaseListAdapter's items into a row of its name and its joined values.
 */
package com.dallanor.app.v3.feature.itempage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ItemDetailIncludeRowBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.ProductAttribute

/**
 * Holds the row binding so each bind sets variables instead of looking up views.
 */
class ProductAttributeViewHolder(val binding: ItemDetailIncludeRowBinding) : RecyclerView.ViewHolder(binding.root)

/** The item's attributes (condition, location, ids, ...): a name and its values a row. */
class ProductAttributeAdapter : BaseListAdapter<ProductAttribute, ProductAttributeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProductAttributeViewHolder(ItemDetailIncludeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductAttributeViewHolder, position: Int) {
        holder.binding.name = items[position].displayName
        // Values are joined with a comma and a space, so ["New", "Boxed"] shows as "New, Boxed";
        // an attribute with no values shows an empty text.
        holder.binding.value = items[position].values.joinToString(", ")
        holder.binding.executePendingBindings()
    }
}
