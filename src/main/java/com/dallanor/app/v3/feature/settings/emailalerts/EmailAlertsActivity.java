/*
 * Hosts the email-alerts settings screen: newIntent builds the intent that launches it, onCreate
 * turns on the default menu and inflates the layout through data binding, and getTrackingPath
 * reports a fixed path for this screen.
 */
package com.dallanor.app.v3.feature.settings.emailalerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

public class EmailAlertsActivity extends BaseActivity {

    public static Intent newIntent(@NonNull Context context) {
        return new Intent(context, EmailAlertsActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(true);
        // The return value is discarded because this activity only needs the layout set as its
        // content.
        DataBindingUtil.setContentView(this, R.layout.settings_email_alerts_activity);
    }

    @Override
    public String getTrackingPath() {
        return "/settings/emailalerts";
    }
}
