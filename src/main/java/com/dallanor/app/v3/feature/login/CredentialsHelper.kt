package com.dallanor.app.v3.feature.login

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest

/**
 * Google Smart Lock for the login screen, through play-services-auth's Credentials API. Where
 * Google Play services are not installed (as under Robolectric) there is no saved credential:
 * no picker or save prompt is offered and the form is the way in.
 */
class CredentialsHelper(private val context: Context) {

    private fun hasPlayServices(): Boolean = try {
        context.packageManager.getPackageInfo(PLAY_SERVICES, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The hint picker (the picker's PendingIntent under [EXTRA_PICKER]), or null without Play services. */
    fun getHintIntent(hintRequest: HintRequest): Intent? =
            if (hasPlayServices()) {
                Intent().putExtra(EXTRA_PICKER, Credentials.getClient(context).getHintPickerIntent(hintRequest))
            } else {
                null
            }

    /** The credential the picker returned, or null. */
    fun getCredential(data: Intent): Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)

    /**
     * Asks Smart Lock to save [credential]. Play services asks the user itself when it must, so
     * there is no screen of ours to open: null.
     */
    fun getSaveIntent(credential: Credential): Intent? {
        if (hasPlayServices()) Credentials.getClient(context).save(credential)
        return null
    }

    companion object {
        private const val PLAY_SERVICES = "com.google.android.gms"
        const val EXTRA_PICKER = "com.dallanor.app.CREDENTIAL_PICKER"

        /** The picker in [intent], as getHintIntent put it there. */
        fun picker(intent: Intent): PendingIntent? = intent.getParcelableExtra(EXTRA_PICKER)
    }
}
