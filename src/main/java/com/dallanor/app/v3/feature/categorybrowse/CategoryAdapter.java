/*
 * Binds a list of Category objects to rows through data binding and sends a row tap to the
 * listener given at construction. setItems copies the list, so later changes to the caller's list
 * are not shown until setItems is called again. Each bind sets the category on the row's binding
 * and applies it at once.
 */
package com.dallanor.app.v3.feature.categorybrowse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.databinding.CategorySingleLayoutBinding;
import com.dallanor.app.v3.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of categories by name; a tap goes to the {@link OnCategoryClickListener}.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final Context mContext;
    private final OnCategoryClickListener mListener;
    private List<Category> mCategories = new ArrayList<>();

    public CategoryAdapter(Context context, OnCategoryClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Null empties the list. */
    public void setItems(@Nullable List<Category> categories) {
        mCategories = categories == null ? new ArrayList<>() : new ArrayList<>(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's, so that context's
        // theme styles the row.
        return new CategoryViewHolder(CategorySingleLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final Category category = mCategories.get(position);
        holder.binding.setCategory(category);
        // The lambda captures the category bound now. Every bind installs a new lambda, so a
        // recycled row reports the category it currently shows.
        holder.binding.getRoot().setOnClickListener(view -> mListener.onCategoryClick(category));
        // Applies the binding immediately instead of on the next frame, so the row is measured
        // with its new content.
        holder.binding.executePendingBindings();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        final CategorySingleLayoutBinding binding;

        CategoryViewHolder(CategorySingleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
