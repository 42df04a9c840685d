/*
 * Defines the four activity result contracts behind the launchers. Each turns its argument into an
 * Intent and reads the returned Intent back into a typed result. The terms, custom tab and screen
 * lock contracts target activities by class; the browser contract uses an implicit ACTION_VIEW.
 */
package ch.sbb.swisspass

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ch.sbb.spc.ActivityResultObserver

/**
 * Opens the terms of the mobile card at the given url; the result tells whether they were accepted.
 */
class AgbContract : ActivityResultContract<String, Boolean?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, SwissPassMobileAGBActivity::class.java).putExtra("EXTRA_AGB_URL", input)

    /**
     * The result code is ignored, and a missing intent or missing extra both read as not accepted,
     * so the result is never null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? =
        intent?.getBooleanExtra("accepted", false) ?: false
}

/**
 * Opens a login or account page in a custom tab, or asks to install, update or enable the browser.
 */
class CustomTabContract : ActivityResultContract<CustomTabArgs, ActivityResultObserver.CustomTabResult?>() {
    override fun createIntent(context: Context, input: CustomTabArgs): Intent {
        val intent = Intent(context, CustomTabActivity::class.java)
            .putExtra(CustomTabActivity.requestIdKey, input.requestId)
            .putExtra(CustomTabActivity.uriKey, input.uri)
        // A given custom tab package opens the uri in that app. Without one, the browser status
        // picks the action: OLD updates, DISABLED enables, and anything else, including a null
        // browserInfo, installs.
        if (input.customTabPackage != null) {
            intent.action = CustomTabActivity.openAction
            intent.putExtra(CustomTabActivity.packageKey, input.customTabPackage)
        } else {
            intent.action = when (input.browserInfo?.browserStatus) {
                AppInstallState.OLD -> CustomTabActivity.updateAction
                AppInstallState.DISABLED -> CustomTabActivity.enableAction
                else -> CustomTabActivity.installAction
            }
        }
        return intent
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResultObserver.CustomTabResult? =
        intent?.getParcelableExtra("result")
}

/**
 * Asks for the device credential or a fingerprint.
 */
class ReauthContract : ActivityResultContract<ReauthArgs, ReauthResponse?>() {
    /**
     * At most one of the two flags is true; a method other than these two sets both to false.
     */
    override fun createIntent(context: Context, input: ReauthArgs): Intent =
        Intent(context, ScreenLockActivity::class.java)
            .putExtra("USE_SCREEN_LOCK", input.method == ScreenLockType.DEVICE_SCREENLOCK)
            .putExtra("USE_FINGERPRINT_LOCK", input.method == ScreenLockType.FINGERPRINT_ONLY)
            .putExtra("REQUEST_ID", input.requestId)
            .putExtra("SCREEN_LOCK_INO_TEXT", input.infoText)

    /**
     * No intent gives null rather than a failed response; missing extras become empty strings,
     * error code 0 and success false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ReauthResponse? {
        if (intent == null) {
            return null
        }
        return ReauthResponse(
            intent.getStringExtra("requestId") ?: "",
            intent.getStringExtra("message") ?: "",
            intent.getIntExtra("errorCode", 0),
            intent.getBooleanExtra("success", false)
        )
    }
}

/**
 * Shows a page in the default browser.
 */
class BrowserContract : ActivityResultContract<ShowInDefaultBrowserArgs, AuthOutcome?>() {
    override fun createIntent(context: Context, input: ShowInDefaultBrowserArgs): Intent =
        Intent(Intent.ACTION_VIEW, input.uri)

    /**
     * Whatever the browser returns, the result is a default ErrorResponse with code 0 and empty
     * messages.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AuthOutcome? = ErrorResponse()
}
