/*
 * Passes the continuation to coordinator; its return value either completes or suspends.
 */
package ch.mnc.zvv.oneapp.business.timetable

internal suspend fun TravelTimeViewModel.refreshTimetable() { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { this.coordinator.invoke(it) } }
