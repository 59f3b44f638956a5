/*
 * Holds the relist count chosen on RelistCountActivity, keeping the last value whose button became
 * checked and ignoring unchecks; it starts at 0.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.relist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class RelistCountViewModel extends AndroidViewModel {

    public int relistCount;

    public RelistCountViewModel(@NonNull Application application) {
        super(application);
    }

    public int getRelistCount() {
        return relistCount;
    }

    public void updateRelistCount(boolean isChecked, int newValue) {
        if(isChecked) {
            this.relistCount = newValue;
        }
    }
}
