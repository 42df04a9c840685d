/*
 * Holds one shared log tag, built once by Logger.tagWithPrefix.
 */
package androidx.work.impl.utils

import androidx.work.Logger

object o_2 {
    @JvmField
    val a: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
