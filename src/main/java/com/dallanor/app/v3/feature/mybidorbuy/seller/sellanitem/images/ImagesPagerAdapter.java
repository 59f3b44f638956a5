/*
 * A fixed two-page tab set: page 0 is CameraRollFragment and page 1 is CloudinaryFragment, with
 * titles from string resources in the same order.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallanor.app.R;

/** The photo picker's two tabs: the device's photos and the photos uploaded before. */
public class ImagesPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public ImagesPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the visible page reaches the resumed state; the other page is held at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the uploaded-photos page, matching getPageTitle.
        return position == 0 ? CameraRollFragment.newInstance() : CloudinaryFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.sell_an_item_camera_roll : R.string.sell_an_item_uploaded_photos);
    }
}
