package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo

class KickbackHistoryContent(private val events: List<KickbackInfo.KickbackEvent>) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (ColumnScope, Composer, Int) -> Unit)(column, composer, changed)
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        io.sentry.config.a_2.k(
            null,
            R.string.kickback_history_title,
            R.string.kickback_history_header,
            null,
            null,
        )
        Column {
            // An empty list draws the header only.
            for (event in events) {
                // Last is decided by equality, so every item equal to the final one is flagged,
                // not just the final position.
                KickbackEventItem(event, events.last() == event)
            }
        }
    }
}
