/*
 * Wraps two fixed pieces of composable kickback content behind a three-argument function: invoke
 * unpacks the untyped composer and changed arguments and forwards them with the scope to the
 * stored body, which picks its content by kind.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ch.mnc.zvv.oneapp.integration.R

class KickbackComposables(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * changedArg may be any Number; toInt keeps only the low 32 bits of a Long, and a non-Number
     * throws ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body as ComposableLambda).invoke(scope, composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable Any?.() -> Unit = {
        when (kind) {
            // Kind 0 joins the kickback_title and kickback_market_test strings with one space, the
            // same title the bonus activities return from getScreenTitle.
            0 -> {
                io.sentry.config.a_2.l(
                    null,
                    stringResource(R.string.kickback_title) + " " + stringResource(R.string.kickback_market_test),
                    null,
                    null,
                    null,
                )
                androidx.work.impl.w_2.k()
            }
            else -> Text(
                stringResource(R.string.kickback_show_history),
                color = colorResource(R.color.links),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }

    /**
     * These two instances are the only ones created here; kind 1 takes the else branch and shows
     * the show-history label in the links colour.
     */
    companion object {
        @JvmField
        val CARD_CONTENT = KickbackComposables(0)

        @JvmField
        val BUTTON_CONTENT = KickbackComposables(1)
    }
}
