package ch.mnc.zvv.oneapp.business

import android.app.Activity
import android.content.Intent
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity

/**
 * Opens the help centre; the help icon of every screen's action bar calls this.
 */
fun openHelpAndFeedback(activity: Activity) {
    activity.startActivity(Intent(activity, InteractionCenterActivity::class.java))
}
