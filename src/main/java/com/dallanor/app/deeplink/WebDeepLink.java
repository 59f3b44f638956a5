package com.dallanor.app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen's handler for links to the marketplace's web pages: the paths it opens. The
 * deep-link dispatcher reads them.
 */
@DeepLinkSpec(prefix = {"http://m.auction.example", "https://m.auction.example"})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface WebDeepLink {
    String[] value();
}
