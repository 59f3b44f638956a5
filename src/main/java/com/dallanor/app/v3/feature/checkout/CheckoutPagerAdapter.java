/*
 * Supplies the checkout's three pages and their tab titles to a ViewPager. TITLES sets the page
 * count. getItem maps positions 0 and 1 to the quantity and shipping pages and any other position
 * to the review page.
 */
package com.dallanor.app.v3.feature.checkout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.checkout.fragments.CheckoutQuantityFragment;
import com.dallanor.app.v3.feature.checkout.fragments.CheckoutReviewFragment;
import com.dallanor.app.v3.feature.checkout.fragments.CheckoutShippingFragment;

/**
 * The checkout's three steps as tabs: quantities, shipping, review.
 */
public class CheckoutPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.checkout_tab_quantity, R.string.checkout_tab_shipping,
            R.string.checkout_tab_review};

    private final Context context;

    public CheckoutPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behaviour only the page on screen is resumed; the other pages get no further
        // than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CheckoutQuantityFragment();
        }
        // Every position past 1 gives the review page, so adding a fourth title to TITLES alone
        // would show a second review page.
        return position == 1 ? new CheckoutShippingFragment() : new CheckoutReviewFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly, so a position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }
}
