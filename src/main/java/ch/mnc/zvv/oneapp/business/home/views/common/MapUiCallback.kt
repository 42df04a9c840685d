/*
 * Turns a fixed integer case index into one small callback from an untyped input to an untyped
 * output. Each call casts the input to the type its case expects. It then returns a Boolean test
 * or an Int, applies semantics through v_2, moves a map camera, calls FftUtils.process, sets a
 * test flag, or just returns Unit. No state is kept apart from the index.
 */
package ch.mnc.zvv.oneapp.business.home.views.common

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.ExperimentalComposeUiApi
import ch.mnc.zvv.oneapp.business.map.MapItemType
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import geo.MapDefaults
import tools.FftUtils
import ui.AppComposables

// Several small UI callbacks, selected by index.
internal class MapUiCallback(private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * A wrong input type makes the cast throw, and so does a null passed to a non-nullable cast,
     * so each caller must pass exactly the type its case expects.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            // Cases 0, 1, 2, 6, 12 and 13 only check that the input is a SemanticsPropertyReceiver
            // and set nothing on it.
            0 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            1 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            2 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            3 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            // This is the only case that hides its node instead of marking it as a heading.
            4 -> {
                v_2.e(input as SemanticsPropertyReceiver)
                Unit
            }

            5 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            6 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            7 -> {
                input as HafasTripView
                Unit
            }

            8 -> {
                FftUtils.process(input as Activity?)
                Unit
            }

            9 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            // True when the list has at least one element; a null list throws.
            10 -> !(input as List<*>).isEmpty()
            11 -> {
                input as CameraPositionState
                Unit
            }

            12 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            13 -> {
                input as SemanticsPropertyReceiver
                Unit
            }

            14 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            // A non-null vehicle position yields whatever AppComposables.resolve(90) returns; a
            // null position yields 0.
            15 -> if (input as RealtimeVehiclePosition? != null) AppComposables.resolve(90) else 0

            // Null is not in the list, so a null type gives true here and in case 19, while cases
            // 17 and 18 give false for null.
            16 -> !listOf(MapItemType.DEFAULT, MapItemType.ADDRESSPOINT).contains(input as MapItemType?)
            17 -> listOf(MapItemType.MOBILITY_STATION, MapItemType.BIKES_STATIONS)
                .contains(input as MapItemType?)

            18 -> listOf(MapItemType.DEFAULT, MapItemType.DEPARTURE, MapItemType.ADDRESSPOINT)
                .contains(input as MapItemType?)

            19 -> MapItemType.DEPARTURE_DETAIL != input as MapItemType?
            20 -> {
                val cameraPositionState = input as CameraPositionState
                // Replaces any current camera position with the center of MapDefaults.bounds at
                // zoom 7.
                cameraPositionState.position = CameraPosition.fromLatLngZoom(MapDefaults.bounds.center, 7.0f)
                Unit
            }

            21 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            22 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            23 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            // True for any non-null filter; an input of another type still throws before the null
            // check.
            24 -> input as MapZonesFilter? != null
            25 -> {
                // Cases 25 and 26 only check that the input is a String.
                input as String
                Unit
            }

            26 -> {
                input as String
                Unit
            }

            // A null list fails the not-null assertion and throws; otherwise the result is true
            // only for exactly six elements.
            27 -> (input as List<*>?)!!.size == 6
            28 -> {
                v_2.d(input as SemanticsPropertyReceiver)
                Unit
            }

            else -> {
                // Every index not listed above, negative ones included, ends up here and stores
                // the Boolean in TestTasksActivity.firstTestFlag.
                val selected = input as Boolean
                TestTasksActivity.firstTestFlag = selected
                Unit
            }
        }
    }
}

/** The two semantics that the cases set: d marks a heading, e hides the node from accessibility. */
@OptIn(ExperimentalComposeUiApi::class)
private object v_2 {
    fun d(receiver: SemanticsPropertyReceiver) = receiver.heading()
    fun e(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()
}
