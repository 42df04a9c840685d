/*
 * Models a vehicle's realtime progress as a state, an optional relative position (1.0 in the
 * completed preset), nested per-stop positions, an optional map coordinate and a skip flag; the
 * three predicates only compare the state.
 */
package ch.mnc.zvv.oneapp.models

import com.google.android.gms.maps.model.LatLng

data class RealtimeVehiclePosition(
    val state: State = State.ONGOING,
    val relativePosition: Double? = null,
    val relativePositionByStops: List<RealtimeVehiclePosition> = emptyList(),
    val position: LatLng? = null,
    /** True when the vehicle does not stop at the leg's stop. */
    val isSkipped: Boolean = false,
) {
    companion object {
        val passed = RealtimeVehiclePosition(state = State.PASSED)
        /**
         * Preset for a finished trip: relative position 1.0 and one nested per-stop entry in the
         * PASSED state.
         */
        val completed = RealtimeVehiclePosition(
            state = State.COMPLETED,
            relativePosition = 1.0,
            relativePositionByStops = listOf(RealtimeVehiclePosition(state = State.PASSED)),
        )
    }

    fun isCompleted(): Boolean {
        return state == State.COMPLETED
    }

    fun isOngoing(): Boolean {
        return state == State.ONGOING
    }

    fun isPassed(): Boolean {
        return state == State.PASSED
    }

    enum class State {
        PASSED,
        COMPLETED,
        ONGOING,
    }
}
