package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.ColumnScope as c0_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/**
 * This is a singleton with no fields, so one instance serves every retry button.
 */
object RetryButtonContent : Function3<c0_2, Composer, Int, Unit> {

    override fun invoke(buttonScope: c0_2, composer: Composer, i: Int) {
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label: @Composable () -> Unit = {
                val text = stringResource(R.string.retry_button)
                val style = MaterialTheme.typography.labelMedium
                Text(text, color = MaterialTheme.colorScheme.onPrimary, style = style)
            }
            @Suppress("UNCHECKED_CAST")
            (label as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }
}
