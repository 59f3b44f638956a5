package com.dallanor.app.deeplink;

import android.app.Activity;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.dallanor.app.v3.feature.home.HomeActivity;

/**
 * Receives every web and app link the manifest routes here and hands it to the handler whose
 * {@link WebDeepLink} / {@link AppDeepLink} path matches (the delegate the deep-link processor
 * writes). A link that no handler knows opens Home.
 */
@DeepLinkHandler({AppDeepLinkModule.class})
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkResult result = new DeepLinkDelegate(new AppDeepLinkModuleLoader()).dispatchFrom(this);
        if (!result.isSuccessful()) {
            startActivity(HomeActivity.getCallingIntent(this));
        }
        finish();
    }
}
