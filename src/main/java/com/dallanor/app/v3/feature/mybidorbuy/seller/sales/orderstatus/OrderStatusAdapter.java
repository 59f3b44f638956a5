/*
 * Lists the seller's order statuses in one of two modes that share the same rows. Outside edit
 * mode one status, matched by id, is checked, and a tap checks the tapped status before telling
 * the listener. In edit mode nothing is checked, and a tap only asks the listener to edit the
 * status. Every setter rebinds all rows.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.OrderStatusSingleRowBinding;
import com.dallanor.app.v3.model.SellerOrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's order statuses, the order's own one checked. A tap picks a status, or in edit mode
 * opens it for editing.
 */
public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.ViewHolder> {

    private final OrderStatusListener listener;
    private final List<SellerOrderStatus> statuses = new ArrayList<>();
    /**
     * Starts at -1, so no row is checked unless a status carries that id.
     */
    private int selectedStatusId = -1;
    /**
     * Read when a row is tapped, not when it was bound, so a tap follows the current mode.
     */
    private boolean editMode;

    public OrderStatusAdapter(OrderStatusListener listener) {
        this.listener = listener;
    }

    public void setStatuses(@Nullable List<SellerOrderStatus> items) {
        statuses.clear();
        if (items != null) {
            statuses.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedStatusId(int selectedStatusId) {
        this.selectedStatusId = selectedStatusId;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(OrderStatusSingleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SellerOrderStatus status = statuses.get(position);
        holder.binding.setStatus(status);
        // Edit mode hides the check without clearing selectedStatusId, so leaving edit mode shows
        // the same status checked again.
        holder.binding.setSelected(!editMode && status.getId() == selectedStatusId);
        holder.binding.setEditMode(editMode);
        holder.binding.getRoot().setOnClickListener(view -> {
            if (editMode) {
                listener.onStatusEditRequested(status);
            } else {
                // The check moves before the listener hears of it, so the listener sees the
                // adapter already updated.
                setSelectedStatusId(status.getId());
                listener.onStatusSelected(status);
            }
        });
        holder.binding.executePendingBindings();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final OrderStatusSingleRowBinding binding;

        ViewHolder(OrderStatusSingleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
