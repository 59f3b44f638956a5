package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallanor.app.R;

/**
 * The account statement's tabs: "Summary" first, then "Detailed" (AccountActivity asks the view
 * model for style 1 on page 0 and style 0 on the others). Both pages show the shared report.
 */
public class AccountPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public AccountPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return AccountFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.account_tab_summary : R.string.account_tab_detailed);
    }
}
