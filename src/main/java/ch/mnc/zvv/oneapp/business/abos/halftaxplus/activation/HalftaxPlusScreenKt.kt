/*
 * Renders the refill card in a vertically scrolling column. The card gets the credit shown after
 * the refill, which comes from the selected package's total, or from the contract's total when no
 * package is picked.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.extensions.formatCoordinate

/** The refill screen with the composer passed by hand, as ActivityComposeLambda case 4 calls it. */
object HalftaxPlusScreenKt {
    /**
     * changed is never read, and the inner lambda always receives 0.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun refill(viewModel: HalftaxPlusActivationViewModel, onRefilled: () -> Unit, composer: Composer, changed: Int) {
        // Built as a composable lambda so the cast below can call it with the caller's composer.
        val content: @Composable () -> Unit = {
            val context = LocalContext.current
            val info = viewModel.info
            val selected = viewModel.selectedOption.value
            // The credit after the refill: the chosen package's total, else the contract's.
            val newCredit = formatCoordinate(30, selected?.totalAmount ?: info.totalAmount)
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The card's content lambda is invoked at once in the column's scope, with the
                // current composer and changed set to 0.
                HalfTaxPlusActivationCardContent(info, viewModel, newCredit, selected, context, onRefilled)(this, currentComposer, 0)
            }
        }
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
