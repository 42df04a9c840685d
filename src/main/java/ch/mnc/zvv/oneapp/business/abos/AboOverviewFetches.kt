package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.Leistung
import kotlinx.coroutines.withContext

/** The request of loadAbos: the traveller's Leistungen. */
class TicketFetchCoroutine(
    private val viewModel: AboOverviewViewModel,
    private val technicalId: String,
) : suspend () -> List<Leistung> {
    override suspend fun invoke(): List<Leistung> = viewModel.fetchTicket(technicalId)
}

/** The request of matchBonusPass. */
class AboFetchCoroutine(
    private val viewModel: AboOverviewViewModel,
    private val technicalId: String,
) : suspend () -> List<Leistung> {
    override suspend fun invoke(): List<Leistung> = viewModel.fetchAbo(technicalId)
}

/**
 * The retry of loadAbos: a failed fetch marks the view model as loading and posts the loaded flag;
 * it never asks for another try.
 */
class SetFlagAndRunCoroutine(
    private val viewModel: AboOverviewViewModel,
) : suspend (Result<List<Leistung>>) -> Boolean {
    override suspend fun invoke(result: Result<List<Leistung>>): Boolean {
        if (result.isFailure) {
            viewModel.isLoading.set(true)
            withContext(getDefaultContext()) { viewModel.loaded.postValue(true) }
        }
        return false
    }
}
