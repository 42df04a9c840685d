package androidx.work.impl

import android.content.Context
import com.zalririx.sdk.internal.W6
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

/**
 * Dispatches on kind. The four values are cast to different types for each kind, so they must be
 * passed in the order that kind expects.
 */
class i_2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val tmpCallStateStopWithDuration = first as Pair<*, *>
            val conversationView = second as com.ralderel.sdk.core.internal.conversation.ui.k_2
            val host = third as Context
            val eventBus = fourth as ja.d_2
            val callState = tmpCallStateStopWithDuration.first
            val entry_uri = tmpCallStateStopWithDuration.second
            Objects.toString(callState)
            Objects.toString(entry_uri)
            //if initialisation is not complete
            if (conversationView.d == null) {
                // The view is created once, and later runs keep the existing one.
                conversationView.d = com.ralderel.sdk.core.internal.conversation.ui.p_2(
                    host,
                    eventBus,
                    conversationView.g,
                    conversationView.e,
                    conversationView.f
                )
            }
        }
        else {
            W6.a(first as ScheduledExecutorService, second as Iterator<*>, third as W6, fourth as Function1<Any?, Any?>)
        }
    }

}
