/*
 * Collects the last registered phone number and hands each value to
 * SmartStopRegistrationCollector; collectLatest cancels an unfinished handling when a newer value
 * arrives.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CicoStateCollector2(private val viewModel: CicoViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        this.viewModel.appServices.serviceProvider.cicoAccessChecker.lastRegisteredPhoneNumber.collectLatest(
            SmartStopRegistrationCollector(viewModel),
        )
    }
}
