/*
 * Groups three function objects under one class, told apart by kind: kind 0 tests two
 * CicoHistoryPerDay values for equality, while kinds 1 and 2 render composable content, either the
 * smart-stop label or the smart-stop info card. Callers use the shared companion instances and
 * pass both arguments to invoke.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import components.ContentCard

class CicoComposableLambdas(
    val kind: Int,
) : Function2<Any, Any, Any> {
    companion object {
        val dayComparator: CicoComposableLambdas = CicoComposableLambdas(0)
        val smartStopLabel: CicoComposableLambdas = CicoComposableLambdas(1)
        val checkoutContent: CicoComposableLambdas = CicoComposableLambdas(2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        // Kind 0 needs two CicoHistoryPerDay arguments and returns the Boolean from equals. Any
        // other kind needs a Composer first and a Number second, or the casts throw
        // ClassCastException, and it returns Unit.
        when (kind) {
            0 -> {
                val a = p1 as CicoHistoryPerDay
                val b = p2 as CicoHistoryPerDay
                return a == b
            }
            else -> {
                // The composing kinds as a composable lambda; invoke hands it the caller's composer.
                (body as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }

    private val body: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Only kind 1 shows the label; every other kind, including 2, falls through to the card.
        if (kind == 1) {
            Text(
                stringResource(R.string.cico_menu_action_activate_smart_stop),
                style = MaterialTheme.typography.labelMedium
            )
        } else {
            // The check-out content is the smart-stop info card.
            ContentCard(content = CicoCardSection.smartStopInfoCard)
        }
    }
}
