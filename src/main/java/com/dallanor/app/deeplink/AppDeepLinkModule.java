package com.dallanor.app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

/** The app's deep links: the processor writes AppDeepLinkModuleLoader from every annotated handler. */
@DeepLinkModule
public class AppDeepLinkModule {
}
