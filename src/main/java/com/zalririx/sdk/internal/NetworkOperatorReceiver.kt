/*
 * Broadcast receiver that forwards the device's network operator to the ConnectivityProvider's
 * listener on each broadcast.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

internal class NetworkOperatorReceiver(private val listener: ConnectivityProvider) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Null reaches the listener when the telephony service is absent or not a
        // TelephonyManager.
        listener.listener(
            context.getSystemService(Context.TELEPHONY_SERVICE)
                .let { it as? TelephonyManager }
                ?.networkOperator
        )
    }
}
