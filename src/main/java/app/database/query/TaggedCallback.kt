/*
 * Adapts one held object to several callback interfaces at once. Each overridden method casts v to
 * the one type that method expects and forwards to it, so an instance works only through the
 * interface matching what it was built with. Only onSuccess reads tag.
 */
package app.database.query

import android.view.View
import android.widget.RelativeLayout
import com.zalririx.sdk.internal.Jc
import com.zalririx.sdk.internal.T7
import com.zalririx.sdk.internal.c_2
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.g3_2
import com.zalririx.sdk.internal.u7_2
import com.google.android.gms.tasks.OnSuccessListener
import launcher.LaunchResult
import launcher.ResultLauncher
import listener.ResultListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import result.ResultCallback

/** Shared callback object; [tag] selects what [onSuccess] does with [v]. */
class TaggedCallback(val v: Any?, val tag: Int) :
    g3_2,
    OnSuccessListener<Any?>,
    Jc,
    ResultListener,
    ResultCallback,
    EventListener.Factory {

    /**
     * A v that is not an EventListener throws ClassCastException here, at the moment a listener is
     * requested for the call.
     */
    override fun create(call: Call): EventListener = _UtilJvmKt.b(v as EventListener, call)

    override fun a(event: DataEvent) {
        T7.a(v as T7, event)
    }

    override fun onSuccess(result: Any?) {
        // Tags 1 and 2 both expect a TaskDispatcher. Any other tag, 0 and negatives included,
        // treats v as a layout to empty and hide.
        when (tag) {
            1 -> c_2.a(v as TaskDispatcher, result)
            2 -> c_2.b(v as TaskDispatcher, result)
            else -> {
                with(v as RelativeLayout) {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        }
    }

    override fun a() {
        u7_2.a(v as u7_2)
    }

    override fun onResult(result: Any?) {
        (v as ResultLauncher).run {
            val launchResult = result as LaunchResult?
            isAwaitingResult = false
            resultHandler.invoke(launchResult!!)
        }
    }
}
