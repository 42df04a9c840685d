/*
 * Resets the shared timeOffsetMillis to null on every broadcast received, whatever its action or
 * context.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.timeOffsetMillis

class TimeChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        timeOffsetMillis = null
    }
}
