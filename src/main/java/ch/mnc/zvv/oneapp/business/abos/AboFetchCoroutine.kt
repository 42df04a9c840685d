/*
 * Loads a traveller's Leistung list by id through the view model's leistungRepository, suspending
 * until the list returns.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.Leistung

suspend fun AboOverviewViewModel.fetchAbo(tId: String) : List<Leistung> = leistungRepository.getLeistungen(tId)
