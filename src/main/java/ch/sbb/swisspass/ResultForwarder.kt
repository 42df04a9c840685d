/*
 * Routes an activity result to one of the owner's pending jobs by kind: 0 agb, 1 custom tab, 2
 * reauth, anything else browser.
 */
package ch.sbb.swisspass

import androidx.activity.result.ActivityResultCallback
import ch.sbb.spc.ActivityResultObserver

class ResultForwarder(val owner: AgbManager, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(payload: Any?) {
        when (kind) {
            0 -> (payload as Boolean).let { owner.agbJob?.complete(it) }
            1 -> (payload as ActivityResultObserver.CustomTabResult).let { owner.customTabJob?.complete(it) }
            // A payload that is not a ReauthResponse, null included, completes nothing here
            // instead of throwing.
            2 -> (payload as? ReauthResponse)?.let { owner.reauthJob?.complete(it) }
            else -> (payload as AuthOutcome).let { owner.browserJob?.complete(it) }
        }
    }
}
