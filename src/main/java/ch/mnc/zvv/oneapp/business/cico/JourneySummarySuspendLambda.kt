/*
 * Builds a multi-line text summary of a check-in journey and writes it into the view model's text
 * state. It first loads the main traveller into loadResult and reads it back for the header with
 * fare and class. It then adds bike and dog count lines, followed by one line per person
 * co-traveller.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.CicoTraveller
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import kotlinx.coroutines.CoroutineScope
import app.ui.support.UiHelpers

class JourneySummarySuspendLambda(private val viewModel: CicoViewModel, private val journey: CicoJourney) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadResult.value = viewModel.travellerRepository.findMainTraveller()
        // A null traveller still yields a header, because %s formats null as the text "null".
        val mainTraveller = viewModel.loadResult.value as Traveller?
        val header = String.format("%s (%s, %s)", mainTraveller?.fullname, journey.fareDisplayName, journey.travelClass)
        // The newline goes between the header and the body only when there are co-travellers, so a
        // solo journey has just the header line.
        val separator = if (journey.coTravellers.isNotEmpty()) "\n" else ""

        val coTravellers = journey.coTravellers
        val personLines = coTravellers.filter { it.type === TravellerType.PERSON }.map {
            String.format(
                "%s (%s, %s)",
                "${it.firstname} ${it.lastname}",
                it.fareInfo,
                it.classLevel?.let { classLevel -> CicoTraveller.travelClassDisplayName(classLevel) }
            )
        }
        val bikesCount = coTravellers.count { it.type === TravellerType.BICYCLE }
        // takeIf turns the line into null when the count is zero, so filterNotNull below drops it.
        val bikes = UiHelpers.appContext.getString(R.string.ticket_bikes_count, bikesCount).takeIf { bikesCount > 0 }
        val dogsCount = coTravellers.count { it.type === TravellerType.DOG }
        val dogs = UiHelpers.appContext.getString(R.string.ticket_dogs_count, dogsCount).takeIf { dogsCount > 0 }

        // Order is bikes, dogs, then persons. For example, one bike, no dogs and two people give
        // the header, "bikes" line and two person lines.
        viewModel.textState.value = header + separator + (listOf(bikes, dogs).filterNotNull() + personLines).joinToString("\n")
    }
}
