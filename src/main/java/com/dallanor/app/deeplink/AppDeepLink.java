package com.dallanor.app.deeplink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen's handler for the app's own links (dallanor://...): the paths it opens. The
 * deep-link dispatcher reads them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface AppDeepLink {
    String[] value();
}
