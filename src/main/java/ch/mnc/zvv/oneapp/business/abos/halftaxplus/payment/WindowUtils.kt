package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the payment provider's pages outside the app. */
object WindowUtils {
    /** True when a browser took [link]; false when none is installed. */
    fun openInWebBrowser(link: String, activity: Activity): Boolean = try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
