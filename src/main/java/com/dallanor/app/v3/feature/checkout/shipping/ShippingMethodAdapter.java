/*
 * Lists an order's shipping costs as radio rows and reports the id of a tapped method to the
 * ShippingMethodListener. The check shown on bind comes from each method's isSelected flag. After
 * a tap, rebound rows match the choice only once costs with updated flags are set again. The
 * adapter keeps its own list, which is cleared and refilled on each setItems.
 */
package com.dallanor.app.v3.feature.checkout.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.UepShippingMethodRadioButtonBinding;
import com.dallanor.app.v3.model.ShippingCost;
import com.dallanor.app.v3.util.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping costs of an order as a list of choices: each method's name and cost; a tap chooses
 * it.
 */
public class ShippingMethodAdapter extends RecyclerView.Adapter<ShippingMethodAdapter.ViewHolder> {

    private final Context context;
    private final ShippingMethodListener listener;
    private final List<ShippingCost> items = new ArrayList<>();

    public ShippingMethodAdapter(Context context, ShippingMethodListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ShippingCost> shippingCosts) {
        // Clears first and skips null, so a null argument shows an empty list instead of keeping
        // the old costs.
        items.clear();
        if (shippingCosts != null) {
            items.addAll(shippingCosts);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(UepShippingMethodRadioButtonBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShippingCost cost = items.get(position);
        holder.binding.radioButton.setText(cost.getShippingMethod().getName());
        // Set on every bind because a recycled radio button keeps the check of the row it showed
        // before.
        holder.binding.radioButton.setChecked(cost.getShippingMethod().isSelected());
        holder.binding.costText.setText(AmountFormatter.format(cost.getTotalCost()));
        // Passes only the method's id. This adapter never calls onTotalCostChanged.
        holder.binding.radioButton.setOnClickListener(
                view -> listener.onMethodSelected(cost.getShippingMethod().getShippingMethodId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final UepShippingMethodRadioButtonBinding binding;

        ViewHolder(UepShippingMethodRadioButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
