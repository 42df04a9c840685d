/*
 * Filters one partition of the view model's stops against a search pattern and writes the matches
 * to a shared array at this partition's index, so several instances can each fill their own slot.
 * Each kept match is a copy that carries its search result.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import text.search.SearchOptions
import text.search.SearchResult

class StopSearchPartitionLambda(
    private val viewModel: NovaStopSearchViewModel,
    private val index: Int,
    private val searchHelper: SearchOptions,
    private val partitionResults: Array<List<Stop>?>
) {
    fun invoke(scope: CoroutineScope) {
        partitionResults[index] = buildList {
            for (stop in viewModel.originalStopsPartitions[index]) {
                // This return leaves invoke entirely, so after a cancellation the slot keeps its
                // earlier value.
                if (!scope.isActive) {
                    return
                }

                val match: SearchResult? =
                    searchHelper.match(stop.nameWithoutAccents)

                if (match != null) {
                    val searchItem = stop.copy()
                    searchItem.result = match
                    // For each name, only the first matching stop is kept.
                    if (none { it.name == searchItem.name }) {
                        add(searchItem)
                    }
                }
            }
        }
    }
}
