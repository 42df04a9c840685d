package ch.mnc.zvv.oneapp.business.abos

import java.io.Serializable

/**
 * Suspends until the repository returns the Leistungen for the given tId.
 */
suspend fun AboOverviewViewModel.fetchAbo(tId: String) : Serializable = leistungRepository.getLeistungen(tId)
