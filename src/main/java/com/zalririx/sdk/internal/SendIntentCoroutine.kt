/*
 * Sends the transformer's string for an intent, suspending until the channel accepts it.
 */
package com.zalririx.sdk.internal

import android.content.Intent

internal suspend fun ActionPipeline.sendIntent(intentChannel: kotlinx.coroutines.channels.SendChannel<String>, intent: Intent) {
    intentChannel.send(transformer.invoke(intent))
}
