/*
 * Hosts the image pickers in a tabbed ViewPager. createIntent packs the maximum image count and
 * any starting selection into the extras that the fragments read back, and the fragments return
 * their selection as this activity's result.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Photo;

import java.util.List;

import com.dallanor.app.databinding.SellAnItemImagesActivityBinding;
import com.dallanor.app.v3.util.ListUtils;
import org.parceler.Parcels;

public class ImagesActivity extends BaseActivity {

    /**
     * The extra keys must match the strings the fragments read; only a list that
     * ListUtils.isNotEmpty accepts is attached, so the fragments may find no EXTRA_IMAGES.
     */
    public static Intent createIntent(AppCompatActivity activity, int maxImagesToUpload, List<Photo> photos) {
        Intent intent = new Intent(activity, ImagesActivity.class);
        intent.putExtra("com.dallanor.app.MAX_IMAGES_ALLOWED", maxImagesToUpload);

        if (ListUtils.isNotEmpty(photos)) {
            intent.putExtra("EXTRA_IMAGES", Parcels.wrap(photos));
        }

        return intent;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/images";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the menu event reach the fragments, which handle action_upload and
        // action_done themselves.
        return false;
    }

    public final void setupViewPager() {
        // The binding is local because nothing else in the activity needs the views.
        SellAnItemImagesActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_images_activity);

        binding.viewPager.setAdapter(new ImagesPagerAdapter(getSupportFragmentManager(), this));
        // Tabs are created from the pager adapter's pages and titles and stay in sync with swipes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }
}
