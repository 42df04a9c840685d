/*
 * Click handler for the AGB activity whose behaviour is fixed by the action code given at
 * construction: 0 reloads the page, and any other value accepts and closes the activity.
 */
package ch.sbb.swisspass

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * Listener for click events on AGB
 */
class AgbClickListener(
    private val activity: SwissPassMobileAGBActivity,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Reload the AGB page
                // The accepted flag is cleared first, so the reloaded page starts out unaccepted.
                activity.agbAccepted = false
                activity.webView!!.reload()
                activity.showProgress()
            }

            else -> { //Accept AGB - default
                val mIntent = Intent().apply {
                    putExtra("accepted", true)
                }
                activity.setResult(Activity.RESULT_OK, mIntent)
                activity.finish()
            }
        }
    }
}
