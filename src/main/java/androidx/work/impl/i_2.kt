/*
 * Runnable that picks one of five tasks by kind, casting its four stored values to the types that
 * task needs. Kind 0 passes an id to each item and then calls j_2.b, kind 1 creates a conversation
 * object once, kind 2 forwards to DefaultScheduler.b, kind 3 installs a window callback and a draw
 * listener, and any other kind forwards to W6.a.
 */
package androidx.work.impl

import android.content.Context
import android.view.Window
import com.zalririx.sdk.internal.W6
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

class i_2(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val idList = first as List<g>
            val id = (second as c4.j_2).a
            // Every item gets c(id) before j_2.b receives the same list.
            for (schedulers in idList) {
                schedulers.c(id)
            }
            j_2.b(third as androidx.work.b_2, fourth as WorkDatabase, idList)
        }
        else if (kind == 1) {
            val tmpCallStateStopWithDuration = first as Pair<*, *>
            val conversationView = second as com.ralderel.sdk.core.internal.conversation.ui.k_2
            val host = third as Context
            val eventBus = fourth as ja.d_2
            val callState = tmpCallStateStopWithDuration.first
            val entry_uri = tmpCallStateStopWithDuration.second
            // Both string conversions are discarded; only the null check on d decides what
            // happens.
            Objects.toString(callState)
            Objects.toString(entry_uri)
            //if initialisation is not complete
            if (conversationView.d == null) {
                conversationView.d = com.ralderel.sdk.core.internal.conversation.ui.p_2(
                    host,
                    eventBus,
                    conversationView.g,
                    conversationView.e,
                    conversationView.f
                )
            }
        }
        else if (kind == 2) {
            DefaultScheduler.b(first as DefaultScheduler, second as TransportContext, third as TransportScheduleCallback, fourth as EventInternal)
        }
        else if (kind == 3) {
            val window = first as Window
            val mutableWindowCallbackWrapper = second as Window.Callback
            val performAutocompleteChecks = third as Runnable
            // peekDecorView returns null before the decor view exists, and in that case nothing is
            // changed, not even the window callback.
            val rootView = window.peekDecorView() ?: return
            window.callback = mutableWindowCallbackWrapper
            val layoutListener = io.sentry.android.core.internal.util.e_2(rootView, performAutocompleteChecks)
            val observer = rootView.viewTreeObserver
            // e_2 is registered as a draw listener, not a layout listener, on the root view's tree
            // observer.
            observer.addOnDrawListener(layoutListener)
        }
        else {
            W6.a(first as ScheduledExecutorService, second as Iterator<*>, third as W6, fourth as Function1<Any?, Any?>)
        }
    }

}
