/*
 * Runs one of two deferred home-screen steps on a HomeActivity, chosen by kind. A kind of 0 shows
 * drawerMotd at the content root. Any other kind reads launch extras from the activity's intent
 * and removes each one it acts on, so running again with the same intent does not repeat it.
 */
package ch.mnc.zvv.oneapp.business.home

import app.dispatch.DispatchRunnable
import ch.mnc.zvv.oneapp.helpers.AppHelpers

    class HomeDeferredAction(private val activity: HomeActivity, private val kind: Int) : Runnable {

        override fun run() {
            when (kind) {
                0 -> activity.drawerMotd.showAtLocation(activity.findViewById<android.view.View>(android.R.id.content), 0, 0, 0)

                else -> {
                    // A ticket uuid extra takes precedence, and the SHOW DRAWER flag is checked
                    // only when no uuid is present.
                    val uuid = activity.intent.extras?.getString("ticket uuid")
                    if (uuid != null) {
                        activity.showTicketDrawer(uuid)
                        activity.intent.removeExtra("ticket uuid")
                    } else {
                        val bundle = activity.intent.extras
                        if (bundle != null && bundle.getBoolean("SHOW DRAWER")) {
                            activity.showTicketDrawer()
                            activity.intent.removeExtra("SHOW DRAWER")
                        }
                    }

                    // The extras are read again after the removals above, so MESSAGE is handled
                    // whichever drawer opened; it is posted to a main handler with an 800 delay.
                    val bundle = activity.intent.extras
                    if (bundle != null) {
                        val message = bundle.getString("MESSAGE")
                        if (message != null) {
                            val mainHandler = AppHelpers.createMainHandler()
                            mainHandler.postDelayed(DispatchRunnable(9, activity, message), 800L)
                            activity.intent.removeExtra("MESSAGE")
                        }
                    }
                }
            }
        }
    }
