package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.api.hafas.Service

/**
 * Reloads the settings and re-creates the HAFAS API instance.
 */
suspend fun ApiReinitializer(multicardViewModel: MulticardViewModel) {
	// The settings reload completes before the API singleton is replaced.
	multicardViewModel.loadSettings(false)
	// recreate the Api singleton
	Service.api = Service.createApi()
}
