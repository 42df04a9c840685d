/*
 * Forwards every broadcast, whatever its intent, to the owner's current onChange callback.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class SettingsChangeReceiver(
        private val owner: ProvidersChangeRegistrar
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        owner.onChange()
    }
}
