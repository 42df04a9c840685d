package ch.mnc.zvv.oneapp.business.profile

/**
 * call the database with the traveller's uuid, then always run the callback
 */
suspend fun TravellerUuidDatabaseTask(vm: TravellerServicesViewModel, sessionJob: (() -> Unit)) {
	try {
		vm.travellerRepository.value.getTravellerByUuidLocal(vm.traveller.uuid)
	} catch (e: Exception) {
		// nichts ...
	} finally {
		// Runs whether the lookup succeeds or throws; the lookup result is discarded.
		sessionJob.invoke()
	}
}
