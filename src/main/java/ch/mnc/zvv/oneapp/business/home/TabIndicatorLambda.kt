/*
 * Provides hand-called Compose content lambdas chosen by kind. Each one receives the composer as
 * its second argument and returns Unit. Kind 0, kind 2 and every kind other than 1 read the tab
 * positions list from the first argument and draw a secondary indicator offset under the tab at
 * tabIndex. Kind 1 instead treats tabIndex as a string resource and shows it as text in the
 * onPrimary colour, unless composition can be skipped.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition as q9_2
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3

// Compose content lambdas chosen by kind: tab row indicators and the label of a filled button.
@Suppress("UNCHECKED_CAST")
class TabIndicatorLambda(
    private val tabIndex: Int,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                // tabIndex must lie within the positions list, or the lookup throws
                // IndexOutOfBoundsException. An element that isn't a TabPosition fails the cast.
                indicator(tabPositions[tabIndex] as q9_2, composer)
            }

            1 -> {
                val composer = p2 as n_2
                val changed = (params as Number).toInt()
                // The label is skipped only when the changed flags masked with 0x11 equal 16 and
                // the composer reports skipping. For example, changed 0 masks to 0, so the label
                // is always composed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this kind tabIndex is read as a string resource id, not as a position.
                    val label: @Composable () -> Unit = {
                        val text = stringResource(tabIndex)
                        Text(text, color = MaterialTheme.colorScheme.onPrimary)
                    }
                    (label as Function2<n_2, Int, Unit>)(composer, 0)
                }
            }

            2 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                indicator(tabPositions[tabIndex] as q9_2, composer)
            }

            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                indicator(tabPositions[tabIndex] as q9_2, composer)
            }
        }
        return Unit
    }

    /** The tab row's indicator under the given tab, drawn with the composer passed by hand. */
    private fun indicator(position: q9_2, composer: n_2) {
        // The composable lambda is cast to a two-argument function and called with the given
        // composer and 0.
        val leaf: @Composable () -> Unit = { TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(position)) }
        (leaf as Function2<n_2, Int, Unit>)(composer, 0)
    }
}
