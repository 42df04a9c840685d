package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.repository.ZoneDataFetchJob
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshRepositorySuspend(private val viewModel: MapViewModel) {

    suspend fun run(): Any? {
        val repository: ZonesHolder = viewModel.realtimeRepository.value
        // The fetch runs on the IO dispatcher, and its result is returned unchanged.
        return withContext(Dispatchers.IO) {
            ZoneDataFetchJob(repository).fetch()
        }
    }
}
