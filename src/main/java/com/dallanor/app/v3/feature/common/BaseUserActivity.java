package com.dallanor.app.v3.feature.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implementation of the {@link BaseActivity}, providing additional functionality specific to logged-in users.
 */
public abstract class BaseUserActivity extends BaseActivity {
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here. A result other than RESULT_OK closes the screen,
        // and RESULT_OK resets the report filters. Every other code only reaches super.
        if (requestCode == 1001) {
            if (resultCode != Activity.RESULT_OK) {
                closeScreen();
            } else {
                resetReportFilters();
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on every pause so that only the resumed screen reacts to "unauthorized"
        // broadcasts. This pairs with the registration in onResume.
        unregisterUnauthorizedReceiver();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume to balance the unregistration in onPause.
        registerUnauthorizedReceiver();
    }
    
    private void unregisterUnauthorizedReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unauthorizedReceiver);
    }
    
    private void registerUnauthorizedReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(unauthorizedReceiver,
            new IntentFilter("unauthorized"));
    }
    
    /**
     * Unauthorized broadcast receiver.
     */
    public final BroadcastReceiver unauthorizedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // Only the exact "Unauthorized" message is handled. A missing or different message is
            // ignored.
            if (message != null && message.equals("Unauthorized")) {
                
                getMenuHandler().handleUnauthorized(BaseUserActivity.this);
            }
        }
    };
    
    /** The screen's tracking path, e.g. "/mybidobuy/buyer/order/orderdetail"; null tracks nothing. */
    @Override
    public String getTrackingPath() {
        return getPagePath();
    }

    public String getPagePath() {
        return null;
    }

    /**
     * Called when the request with code 1001 returns without {@link Activity#RESULT_OK}.
     */
    public abstract void closeScreen();
    
    /**
     * Called when the request with code 1001 returns {@link Activity#RESULT_OK}.
     */
    public abstract void resetReportFilters();
}
