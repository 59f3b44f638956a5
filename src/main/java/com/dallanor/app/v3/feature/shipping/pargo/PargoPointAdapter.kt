package com.dallanor.app.v3.feature.shipping.pargo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.PargoPointBinding
import com.dallanor.app.v3.model.PargoPoint

/**
 * The pickup points found: store, address, hours and distance. With a [listener] a tap selects a
 * point (one at a time, marked); without one the list is only read.
 */
class PargoPointAdapter(private val points: List<PargoPoint>, private val listener: PargoPointListener?) :
        RecyclerView.Adapter<PargoPointAdapter.ViewHolder>() {

    class ViewHolder(val binding: PargoPointBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = points.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(PargoPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val point = points[position]
        holder.binding.point = point
        holder.binding.root.isActivated = point.mSelected
        if (listener != null) {
            holder.binding.root.setOnClickListener {
                points.forEach { it.mSelected = it === point }
                notifyDataSetChanged()
                listener.onPointSelected(point)
            }
        }
        holder.binding.executePendingBindings()
    }
}
