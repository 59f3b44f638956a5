package com.dallanor.app.v3.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Runtime permission checks. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every permission asked for was granted (none answered counts as refused). */
    public static boolean isGranted(@NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(@NonNull Fragment fragment, @NonNull String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }
}
