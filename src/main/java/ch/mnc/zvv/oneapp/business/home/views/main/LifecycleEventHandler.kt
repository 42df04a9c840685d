package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Posts the handler task on resume; on pause clears the handler and cancels the load job.
 */
internal class LifecycleEventHandler(
    private val owner: HomeViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                owner.incidentsLazy.value.post(owner.lifecycleObserver)
            }

            Lifecycle.Event.ON_PAUSE -> {
                // A null token removes every pending callback and message on this handler, not
                // only the posted observer.
                owner.incidentsLazy.value.removeCallbacksAndMessages(null)
                // Without a running job, nothing is cancelled.
                owner.loadJob?.cancel()

            }

            else -> {}
        }
    }
}
