/*
 * Runs one of three fragment actions chosen by kind. Kind 0 returns Koin parameters holding the
 * fragment's multicard. Kind 1 triggers the stop click with null arguments. Any other kind
 * launches the resync coroutine in the fragment's lifecycle scope and keeps its job in resyncJob.
 */
package ch.mnc.zvv.oneapp.business.multicards

import org.koin.core.parameter.parametersOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MulticardCallbackAction(
    val fragment: MulticardDetailFragment,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> parametersOf(fragment.multicard)

            1 -> {
                fragment.handleStopClick(null, null)
                Unit
            }

            else -> {
                fragment.resyncJob = fragment.lifecycleScope
                    .launch(block = MulticardResyncCoroutine(fragment))
                Unit
            }
        }
}
