/*
 * Keeps its own copy of the display lines from setFees and binds one row per line, in the order
 * given. Rows are rebuilt all at once, on each setFees call.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.AccountDetailRowBinding;
import com.dallanor.app.v3.model.FeeDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * The statement's lines: date, description and amount of each fee.
 */
public class FeeListAdapter extends RecyclerView.Adapter<FeeListAdapter.FeeHolder> {

    private final LayoutInflater inflater;
    /**
     * Filled only through setFees, so later changes to the caller's list don't show until the next
     * call.
     */
    private final List<FeeDisplay> fees = new ArrayList<>();

    public FeeListAdapter(Context context, MessageListener listener) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setFees(List<FeeDisplay> fees) {
        // Replaces rather than appends: the previous lines are cleared first, and the argument
        // must not be null.
        this.fees.clear();
        this.fees.addAll(fees);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context given at construction, not with the parent's.
        return new FeeHolder(AccountDetailRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeeHolder holder, int position) {
        holder.binding.setFee(fees.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    static class FeeHolder extends RecyclerView.ViewHolder {
        final AccountDetailRowBinding binding;

        FeeHolder(AccountDetailRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
