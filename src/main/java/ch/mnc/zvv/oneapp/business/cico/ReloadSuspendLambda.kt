/*
 * Suspend callback that asks the view model to fetch the customer number if missing; the scope is
 * unused.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

class ReloadSuspendLambda(private val viewModel: CicoViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchCustomerNumberIfMissing()
    }
}
