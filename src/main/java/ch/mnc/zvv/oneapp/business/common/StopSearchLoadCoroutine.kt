/*
 * Builds stop suggestions for a search string by fetching matching stops and then, on the main
 * thread, merging three groups in this order: favourites with a name word that starts with the
 * search, recent or favourite stops whose searchId appears among the fetched stops, and the
 * fetched stops themselves. A LinkedHashSet keeps first-seen order and skips stops equal to ones
 * already added.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StopSearchViewModel.loadStopsCoroutine(search: String) {
    // A null fetch result ends the call without publishing anything.
    val stops = fetchStopsByName(search) ?: return
    withContext(Dispatchers.Main) {
        val recentAndFavorites = recentAndFavoriteStops
        val results: MutableSet<Stop> = LinkedHashSet()
        for (stop in recentAndFavorites) {
            if (stop.favoriteAt != null) {
                // Matching ignores case and checks word prefixes, so a search of "bahn" matches a
                // favourite named "Zurich Bahnhof" on its second word.
                val listWords =
                    stop.name!!.lowercase(Locale.ROOT).split(" ").toTypedArray()
                if (listWords.size != 0) {
                    for (s in listWords) {
                        if (s.startsWith(
                                search.lowercase(
                                    Locale.ROOT
                                )
                            )
                        ) {
                            results.add(stop)
                            break
                        }
                    }
                }
            }
        }
        //only include recent searches if they match server result
        val list = ArrayList<Stop>()
        for (stop in recentAndFavorites) {
            if (stops.isNotEmpty()) {
                for (result in stops) {
                    if (result.searchId.equals(stop.searchId)) {
                        list.add(stop)
                        break
                    }
                }
            }
        }
        results.addAll(list)
        results.addAll(stops)
        publishStops(results.toList())
    }
}
