/*
 * Hosts the buyer purchases screen and gives it a deep-link entry point that builds a back stack
 * for the target screen. The deep link sends a RecentFeedbackRequired mode to the buyer feedback
 * list and every other case to this activity. On creation the activity sets its layout and adds
 * the content fragment only if one is not already present.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivityKt
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListActivity

class PurchasesActivity : MyDallanorBaseActivityKt() {

    override fun reloadContent() {
        // Intentionally empty.
    }

    override fun getScreenPath(): String {
        return "/mybidorbuy/buyer/purchases";
    }

    object DeepLinkIntents {

        @WebDeepLink("/jsp/buyer/BuyerItemsBoughtOrWon.jsp")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(aContext: Context?, aBundle: Bundle): TaskStackBuilder {
            // The mode comparison ignores case, so "recentfeedbackrequired" also opens the buyer
            // feedback list, while a missing or different mode falls through to the purchases
            // screen.
            if (aBundle.containsKey("mode") && "RecentFeedbackRequired".equals(aBundle.getString("mode"), ignoreCase = true)) {
                return TaskStackBuilder.create(aContext!!)
                        .addNextIntentWithParentStack(FeedbackListActivity.createIntent(aContext, UserType.BUYER))
            }
            return TaskStackBuilder.create(aContext!!)
                    .addNextIntentWithParentStack(getCallingIntent(aContext))
        }
    }

    companion object {

        @JvmStatic
        fun getCallingIntent(aContext: Context?): Intent {
            return Intent(aContext, PurchasesActivity::class.java)
        }
    }

    override fun onCreate(aBundle: Bundle?) {
        super.onCreate(aBundle);
        // Back-key interception is switched on only when the activity is not embedded.
        setInterceptHardwareBackKeyEnabled(!isEmbedded());
        setContentView(R.layout.purchases_activity);

        // The guard stops a second content fragment being added when one already exists, as after
        // the activity is recreated.
        if (!hasContentFragment()) {
            addContentFragment();
        }
    }

}
