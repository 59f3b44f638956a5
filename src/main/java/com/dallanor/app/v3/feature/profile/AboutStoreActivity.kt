package com.dallanor.app.v3.feature.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.databinding.AboutStoreActivityBinding

class AboutStoreActivity : com.dallanor.app.v3.feature.common.BaseActivity() {

    private lateinit var binding: AboutStoreActivityBinding

    /**
     * Callers must handle a null Intent, which newIntent returns when there is no text to show.
     */
    companion object IntentFactory {

        /**
         * Builds an Intent to launch the [AboutStoreActivity].
         *
         * @param context        the Context of the Application
         * @param aAboutOrPolicy String contains about or policy text
         * @param aActivityTitle String contains about title
         * @return the Intent, or null when [aAboutOrPolicy] is empty
         */
        @JvmStatic
        fun newIntent(context: Context?, aAboutOrPolicy: String, aActivityTitle: String): Intent? =
            when {
                TextUtils.isEmpty(aAboutOrPolicy) -> null
                else -> Intent(context, AboutStoreActivity::class.java)
                    .putExtra("com.dallanor.app.ACTIVITY_TITLE", aActivityTitle)
                    .putExtra("com.dallanor.app.ABOUT_TEXT", aAboutOrPolicy)

            }
    }

    override fun getTrackingPath() = "/stores/about"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title and the binding's activityTitle both read the same extra. The extra keys here
        // must match the ones written in newIntent.
        title = intent.getStringExtra("com.dallanor.app.ACTIVITY_TITLE")
        binding = DataBindingUtil.setContentView(this, R.layout.about_store_activity)
        binding.aboutText = intent.getStringExtra("com.dallanor.app.ABOUT_TEXT")
        binding.activityTitle = intent.getStringExtra("com.dallanor.app.ACTIVITY_TITLE")
    }
}
