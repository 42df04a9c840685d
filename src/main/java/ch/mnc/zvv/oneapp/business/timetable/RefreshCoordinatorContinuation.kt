package ch.mnc.zvv.oneapp.business.timetable

internal suspend fun TimetableViewModel2.refreshCoordinator() { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { this.coordinator.invoke(it) } }
