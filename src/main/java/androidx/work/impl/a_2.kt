/*
 * Holds a main-thread Handler, plain when kind is 1 and asynchronous for any other kind.
 */
package androidx.work.impl

import android.os.Handler
import android.os.Looper

class a_2(kind: Int) {
    val handler: Handler

    init {
        when (kind) {
            1 -> handler = Handler(Looper.getMainLooper())
            else -> handler = Handler.createAsync(Looper.getMainLooper())
        }
    }
}
