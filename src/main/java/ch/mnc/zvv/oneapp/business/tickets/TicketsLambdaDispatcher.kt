/*
 * Maps a fixed kind code to one small lambda body used by ticket and timetable Compose screens.
 * These bodies cover predicates, list lookups, formatting, accessibility labels, semantics
 * settings and an animated content transition. The argument is cast to the type each kind expects,
 * so a wrong type throws ClassCastException. Kinds 14 to 16 are slide offsets that kind 13 builds
 * with new dispatcher instances. Any kind not listed, such as 29 or -1, marks the node as a
 * heading.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ContentTransform as p0_2
import androidx.compose.animation.AnimatedContentTransitionScope as w_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import app.AppContext
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import di.AppComposables

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class TicketsLambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> true
        1 -> true
        2 -> {
            val user = (p1 as Traveller)
            // Null, empty or whitespace-only customer numbers give false.
            !user.customerNumber.isNullOrBlank()
        }
        // Returns the first dog entry, or null when there is none; kind 4 does the same for bikes.
        3 -> (p1 as List<TravellerTicketViewModel>).firstOrNull { it.traveller.isDog }
        4 -> (p1 as List<TravellerTicketViewModel>).firstOrNull { it.traveller.isBike }
        5 -> Unit
        6 -> {
            val note = p1 as TripResponse.Note?
            run { -> note?.value?.let { AppHelpers.showSnackbar(it) } }
            Unit
        }
        // A vehicle position reserves the pixel size of 90 dp, and no position reserves 0.
        7 -> if (p1 as RealtimeVehiclePosition? != null) {
            run { -> AppComposables.dpToPx(90) }
        } else {
            0
        }
        8 -> (p1 as TimetableViewModel).originName
        // Kind 9 formats to two decimals in the default locale, for example 3.5 becomes "3.50"
        // where the decimal mark is a dot.
        9 -> run { -> "%.2f".format(p1 as Double) }
        10 -> AppContext.get().getString(R.string.timetable_duration_accessibility, p1 as String)
        11 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        // The Boolean chooses the opened or the closed label, and the arrow label, ", " and that
        // label are passed to n1_2.j.
        12 -> n1_2.j(
            AppContext.get().getString(R.string.arrow_show_hide_accessibility),
            ", ",
            if (p1 as Boolean) {
                AppContext.get().getString(R.string.accessibility_label_value_opened)
            } else {
                AppContext.get().getString(R.string.accessibility_label_value_closed)
            }
        )
        13 -> {
            // The initial and target states must be Numbers, and their integer values set the
            // direction.
            val scope = p1 as w_2<*>
            val transform: p0_2
            // Slide when the state changes in either direction, plain fade otherwise
            if ((scope.targetState as Number).toInt() > (scope.initialState as Number).toInt()) {
                // Moving forward from state 1 to 2, the new content enters from +width (kind 14)
                // and the old content leaves toward -width (kind 15). Entering takes 670 ms and
                // exiting takes 470 ms.
                val enter = slideInHorizontally(tween(670)) { TicketsLambdaDispatcher(14)(it) as Int } +
                    fadeIn(tween(670))
                val exit = slideOutHorizontally(tween(470)) { TicketsLambdaDispatcher(15)(it) as Int } +
                    fadeOut(tween(470))
                transform = p0_2(enter, exit)
            } else {
                if ((scope.targetState as Number).toInt() < (scope.initialState as Number).toInt()) {
                    // Moving back, the new content enters from -width (kind 16) and the old
                    // content leaves toward +width (kind 14).
                    val enter = slideInHorizontally(tween(670)) { TicketsLambdaDispatcher(16)(it) as Int } +
                        fadeIn(tween(670))
                    val exit = slideOutHorizontally(tween(470)) { TicketsLambdaDispatcher(14)(it) as Int } +
                        fadeOut(tween(470))
                    transform = p0_2(enter, exit)
                } else {
                    val enter = fadeIn(tween(670))
                    val exit = fadeOut(tween(470))
                    transform = p0_2(enter, exit)
                }
                // The z-index is set only on this path, so going back to state 1 gives the new
                // content a z-index of 1f.
                val zIndex = (scope.targetState as Number).toInt().toFloat()
                transform.targetContentZIndex = zIndex
            }
            transform
        }
        // The full width is used as the offset, so sliding starts or ends just off the right edge.
        14 -> p1 as Int
        // The negated width places content just off the left edge.
        15, 16 -> -(p1 as Int)
        17 -> {
            (p1 as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        18 -> {
            (p1 as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        19, 25 -> {
            (p1 as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        20 -> {
            (p1 as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        21 -> {
            (p1 as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        22 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        23 -> {
            (p1 as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        24 -> Unit
        26 -> {
            (p1 as SemanticsPropertyReceiver).invisibleToUser()
            Unit
        }
        27 -> Unit
        28 -> Unit
        else -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
    }
}
