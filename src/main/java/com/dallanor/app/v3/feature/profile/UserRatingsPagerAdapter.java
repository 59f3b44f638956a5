package com.dallanor.app.v3.feature.profile;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallanor.app.v3.enums.ReviewedUserType;

/**
 * The ratings tabs: one page per review type, in the types' id order (the tab position is the
 * type's item id).
 */
public class UserRatingsPagerAdapter extends FragmentPagerAdapter {

    public UserRatingsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new UserRatingsListFragment();
    }

    @Override
    public int getCount() {
        return ReviewedUserType.getValues().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ReviewedUserType.getValue(position).getDisplayName();
    }
}
