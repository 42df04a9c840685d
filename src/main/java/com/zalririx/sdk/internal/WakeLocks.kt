/*
 * Holds a mutable map of wake locks keyed by string and creates partial wake locks. Creation
 * returns null when the power service is not a PowerManager and does not acquire the lock.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager

internal object WakeLocks {

    val registry =
        mutableMapOf<String, PowerManager.WakeLock>()

    val factory: (String, Context) -> PowerManager.WakeLock? = ::newWakeLock

    @JvmStatic
    fun newWakeLock(tag: String, context: Context): PowerManager.WakeLock? =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, tag
        )

}
