package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.repository.ZoneDataFetchJob
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import kotlinx.coroutines.withContext

class RefreshRepositorySuspend(private val viewModel: MapViewModel) {

    suspend fun run(): Any? {
        // The cast throws if the repository value is not a ZonesHolder.
        val repository = viewModel.realtimeRepository.value as ZonesHolder
        // The fetch runs on fe.d_2.c, and its result is returned unchanged.
        return withContext(fe.d_2.c) {
            ZoneDataFetchJob(repository).run()
        }
    }
}
