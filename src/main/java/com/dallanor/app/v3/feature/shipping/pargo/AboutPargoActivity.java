package com.dallanor.app.v3.feature.shipping.pargo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

/**
 * Screen that displays additional information about Pargo.
 */
public class AboutPargoActivity extends BaseActivity {

    /**
     * Create instance of the {@link android.content.Intent}.
     *
     * @param context Application context.
     *
     * @return Instance of the {@link android.content.Intent}
     */
    public static Intent newIntent(Context context) {
        // Takes no extras.
        return new Intent(context, AboutPargoActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the layout is inflated. No view model or binding variables are set.
        DataBindingUtil.setContentView(this, R.layout.pargo_about_activity);
    }

    @Override
    public String getTrackingPath() {
        // Path reported to screen tracking for this screen.
        return "/item/shipping/pargo/about";
    }
}
