package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * The send that [AnalyticsTracker.trackEvent] launches. No analytics service is part of this
 * build: the event, its category and data are written to the log.
 */
class PassQueryContinuation(
    private val eventName: String,
    private val category: String,
    private val trackData: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        Timber.i("track $eventName / $category: $trackData")
        return Unit
    }
}
