/*
 * Serves as a two-argument callback chosen by kind: 0 acts on a pair of stops, 1 returns the
 * context cast to Application, 2 returns it as is, and any other kind passes it to ch.sbb.spc.s.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Application
import android.content.Context
import ch.mnc.zvv.oneapp.business.timetable.openTimetable
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.DialogUtils

class ServiceFactory(
    val context: Context,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val origin = p1 as Stop
            val destination = p2 as Stop
            // A Zurich lake boat stop given as both origin and destination opens the passenger
            // count dialog instead of a timetable.
            if (origin.isZurichLakeBoatStop() && origin.hafasId == destination.hafasId) {
                DialogUtils.returnPassengerCount(context, origin.didok)
            } else {
                context.openTimetable(
                    origin = origin,
                    destination = destination
                )
            }
            Unit
        }
        1 -> {
            context as Application
        }
        2 -> {
            context
        }
        else -> {
            ch.sbb.spc.s(context)
        }
    }
}
