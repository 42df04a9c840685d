package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback
import ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler
import com.ralderel.sdk.core.internal.ui.dragabble.DragRunnable
import screens.ActivityHolder
import setup.InitOptions
import visitor.VisitorClient

/**
 * The chat client's initializer (its callers name it by this R8 name): [j] runs the initialization
 * (DragRunnable kind 1) on the main thread; its result resumes [callback]'s continuation.
 */
class b1_2(
    @JvmField val d: VisitorClient,
    @JvmField val callback: ContinuationCallback,
    @JvmField val options: InitOptions?,
    @JvmField val waitForApproval: Boolean,
) {
    /** Starts the initialization; the holder's activity is the one that the client shows its UI in. */
    fun j(activityHolder: ActivityHolder) {
        d.activityHolder = activityHolder
        Handler(Looper.getMainLooper()).post(
            DragRunnable(this, callback, waitForApproval, LiveChatErrorHandler(callback.continuation)),
        )
    }
}
