/*
 * Shows a titled message notification built from the intent's BUNDLE_MESSAGE string extra;
 * broadcasts without that extra do nothing.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.fcm.NotificationHelper

class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("BUNDLE_MESSAGE")
        if (message != null) {
            NotificationHelper.showTitledMessageNotification(context, message)
        }
    }
}
