/*
 * Keeps copies of the seller's orders and of the seller's current status list, and binds each
 * order with its status looked up in that list. Both lists are replaced together on setData, so
 * statuses from a later load take effect only with a new setData call. A tap hands the bound order
 * to the listener, if one was given.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.SellerSaleSingleRowBinding;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.SellerOrderStatus;

import java.util.ArrayList;
import java.util.List;

/** The seller's sales, each with its first item, buyer, total and the seller's status; a tap opens it. */
public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.ViewHolder> {

    @Nullable
    private final OnOrderSelectedListener listener;
    private final List<OrderDetail> orders = new ArrayList<>();
    /**
     * Used only to look up current statuses; it never adds or removes rows.
     */
    private final List<SellerOrderStatus> statuses = new ArrayList<>();

    public SalesAdapter(@Nullable OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Null orders empty the list. Each row shows its order's status as the seller's statuses now
     * name it (a status renamed since the order was loaded shows its new name).
     */
    public void setData(@Nullable List<OrderDetail> items, @Nullable List<SellerOrderStatus> sellerStatuses) {
        orders.clear();
        if (items != null) {
            orders.addAll(items);
        }
        statuses.clear();
        if (sellerStatuses != null) {
            statuses.addAll(sellerStatuses);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SellerSaleSingleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDetail order = orders.get(position);
        holder.binding.setOrder(order);
        // Looked up at bind time, so each rebind scans the statuses again.
        holder.binding.setStatus(currentStatus(order.getSellerOrderStatus()));
        // The order is captured at bind time; with a null listener the tap does nothing.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onOrderSelected(order);
            }
        });
        holder.binding.executePendingBindings();
    }

    @Nullable
    private SellerOrderStatus currentStatus(@Nullable SellerOrderStatus status) {
        if (status == null) {
            return null;
        }
        for (SellerOrderStatus sellerStatus : statuses) {
            if (sellerStatus.getId() == status.getId()) {
                return sellerStatus;
            }
        }
        return status;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final SellerSaleSingleRowBinding binding;

        ViewHolder(SellerSaleSingleRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
