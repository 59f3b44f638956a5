/*
 * Pairs an event name with an optional parameter map, both final. The map reference is stored as
 * given, so later changes the caller makes to it show through getParams.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class AnalyticsEvent
{
    @NonNull
    private final String mName;

    @Nullable
    private final HashMap<String, Object> mParams;

    public AnalyticsEvent(@NonNull final String name, @Nullable final HashMap<String, Object> params)
    {
        mName = name;
        mParams = params;
    }

    @NonNull
    public String getName()
    {
        return mName;
    }

    @Nullable
    public HashMap<String, Object> getParams()
    {
        return mParams;
    }
}
