/*
 * Builds the traveller list for companionsState: the non-null companions first, then the main
 * traveller last.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.Traveller

internal suspend fun CicoViewModel2.loadTravellers(mainTraveller: Traveller, companions: List<Pair<*, Traveller?>>) {
    val repositoryTraveller = travellerRepository.findMainTraveller()
    // Fall back to the given traveller when the repository has none
    val destinationTraveller1 = repositoryTraveller ?: mainTraveller
    val value1 = companionsState
    val mainTravellers = listOf(destinationTraveller1)
    val destinationCollection = ArrayList<Traveller>()
    // Each pair's first element is ignored, and pairs whose traveller is null are dropped.
    for (element in companions) {
        val mapped = element.second
        if (mapped != null) {
            destinationCollection.add(mapped)
        }
    }
    // Example: companions [(a, X), (b, null)] with main traveller M emits [X, M].
    value1.emit(destinationCollection + mainTravellers)
}
