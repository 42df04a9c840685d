package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/**
 * The label of a half-fare-plus button or link, as the content lambda that ActivationStaticKeyOne,
 * Two and Three wrap. The scope argument is not read.
 */
class HalftaxPlusButtonContent private constructor(private val label: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    // The label as a composable lambda; invoke hands it the caller's composer.
    private val content: @Composable (Any?) -> Unit = { Text(stringResource(label)) }

    companion object {
        @JvmField
        val ACTIVATE_BUTTON = HalftaxPlusButtonContent(R.string.halbtax_plus_activate_now)

        @JvmField
        val REFILL_BUTTON = HalftaxPlusButtonContent(R.string.halbtax_plus_refill_title)

        @JvmField
        val CARD_REFILL_LINK = HalftaxPlusButtonContent(R.string.halbtax_plus_card_refill_link)
    }
}
