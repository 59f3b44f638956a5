/*
 * Base for the warranty and guarantee steps of the sell-an-item flow. Once the view exists it
 * fetches the SellAnItemViewModel scoped to the host activity and then calls the subclass's
 * bindContent, so both steps read and write one shared listing. The host is cast to
 * SellAnItemNavigator for moving to the next step. Subclasses build their option radio buttons
 * with the shared layout params and the bold light typeface.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.warrantygurantee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemViewModel;

import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemNavigator;

@SuppressWarnings("WeakerAccess")
public abstract class BaseWarrantyGuaranteeFragment extends BaseFragment
{
    public final LinearLayout.LayoutParams optionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    public final Typeface typeface = Typeface.create("sans-serif-light", Typeface.BOLD);
    public SellAnItemViewModel sellAnItemViewModel;
    public SellAnItemNavigator activityCallback;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // The framework calls onActivityCreated after onViewCreated, so activityCallback is still
        // null while bindContent runs; subclasses only use it later, from click handlers.
        super.onActivityCreated(savedInstanceState);
        try
        {
            activityCallback = (SellAnItemNavigator) getActivity();
        }
        catch (ClassCastException e)
        {
            // Host activity does not implement the navigator
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment has no activity, neither the view model lookup nor bindContent runs, and
        // sellAnItemViewModel stays null.
        if (getActivity() != null)
        {
            // A provider keyed on the activity hands every fragment in that activity the same
            // instance, which is how the steps share state.
            sellAnItemViewModel = new ViewModelProvider(getActivity()).get(SellAnItemViewModel.class);
            bindContent();
        }
    }

    public abstract void bindContent();
}
