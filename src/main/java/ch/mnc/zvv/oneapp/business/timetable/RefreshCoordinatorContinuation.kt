/*
 * Hands this coroutine's continuation to coordinator, whose return decides suspension.
 */
package ch.mnc.zvv.oneapp.business.timetable

internal suspend fun TravelTimeViewModel.refreshCoordinator() { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { this.coordinator.invoke(it) } }
