package ch.mnc.zvv.oneapp.business.tickets

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.NovaOrder
import kotlinx.coroutines.launch

/** The kinds of TicketActionLambda that no caller builds (3, 10, 11 and 16), as they stood. Left out as code that nothing calls. */
class TicketActionLambdaUnbuilt(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> {
            val order = target as ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
            // This branch returns a new adapter rather than Unit. ticketsViewModel must be a
            // RefundTicketViewModel or the cast throws.
            ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter(
                order,
                order.getHomeViewModel(),
                order.ticketsViewModel as RefundTicketViewModel,
                order,
                true,
            )
        }
        10 -> {
            val order = target as ch.mnc.zvv.oneapp.helpers.SwissPassSession
            // The launched Job is dropped and Unit is returned, so the caller cannot await or
            // cancel the retry.
            appScope.launch(
                block = ch.mnc.zvv.oneapp.helpers.SessionRefreshRetry(order, 2000L, null),
            )
            Unit
        }
        11 -> {
            val order = target as ch.mnc.zvv.oneapp.repository.UserProfileRepository
            // This runs on getMainContext() rather than the scope's default dispatcher.
            appScope.launch(
                context = getMainContext(),
                block = ch.mnc.zvv.oneapp.repository.WatchSubscriptionsContinuation(order, null),
            )
            Unit
        }
        16 -> {
            val order = target as app.call.RalderelClient
            order.openConversationOverview(
                onEvent = app.call.CallEventHandler(order, 6),
                onSuccess = io.sentry.hints.i_2(27),
            )
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
