/*
 * Zero-argument callback that stores six untyped values and a kind code, then in invoke casts them
 * back and, for kind 1, starts a trip purchase from the stored activity; any other kind does
 * nothing.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher as m_2
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.WheelPickerBottomSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.startTripPurchase
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DetailLambda : () -> Unit {
    val kind: Int
    /**
     * For kind 1 the slots must hold, in order, a BaseActivity or null, two stops, a trip, a
     * ManagedActivityResultLauncher and a saved trip; a null or mistyped value in the last five
     * makes its cast throw.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        context: Context?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int
    ) {
        this.kind = kind
        first = context
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    override fun invoke() {
        when (kind) {
            1 -> {
                val activity = first as BaseActivity?
                val from = second as Stop
                val to = third as Stop
                val trip = fourth as TripResponse.Trip
                val resultLauncher = fifth as m_2<Intent, *>
                val savedTrip = sixth as SavedTrip
                // A null activity skips the call only after every cast has run; the funnel and the
                // false flag are fixed, and only the via list comes from the saved trip.
                activity?.startTripPurchase(
                    from, to, trip, SaleFunnel.Timetable, resultLauncher, false,
                    savedTrip.viaList
                )
            }
        }
    }

}
