/*
 * Receives broadcast intents and forwards one value to the shared call event bus. That value is
 * the string "action" extra when present, otherwise the call data parsed from the
 * "incomingCallData" JSON extra.
 */
package com.ralderel.sdk.core.internal.notification.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import app.ui.support.CallEvents

internal class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // Intents carrying no extras are ignored.
        if (extras != null) {
            val action = intent.getStringExtra("action")
            val ralderelIncomingCallData: RalderelIncomingCallData = Gson().fromJson(intent.getStringExtra("incomingCallData"), RalderelIncomingCallData::class.java)
            CallEvents.bus.onNext(action ?: ralderelIncomingCallData)
        }
    }
}
