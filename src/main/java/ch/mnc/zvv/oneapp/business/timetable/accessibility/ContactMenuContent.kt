/*
 * Provides the body of the accessibility contact menu as a function of composer and `changed`
 * bits, which AccessibilityContactMenu wraps in a composable lambda. With showScaffold set, it
 * passes the legend state, settings flow, toggle flag and view model to accessibilityCardContent
 * inside nf.c_2.l. Otherwise it draws LegendsSection in a padded Column. In that case contact
 * clicks go to a LegendSelectionCallback that writes the chosen type to the view model's
 * modeLiveData.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State as l1_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.State as r3_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.cico.accessibilityCardContent
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TimetableLegend
import kotlinx.coroutines.flow.Flow as o_2

/**
 * Content of the accessibility contact menu: either shown inside a card or as a plain column of legends.
 */
class ContactMenuContent(
    val showScaffold: Boolean,
    legends: l1_2<List<TimetableLegend>?>,
    val settingsFlow: o_2<Settings?>,
    val hideToggle: Boolean,
    val viewModel: AccessibilityViewModel
) : Function2<n_2, Int, Unit> {
    /**
     * A State rather than a list is kept, so new legend emissions are read at composition time
     * without building a new instance of this class.
     */
    val legends: r3_2<List<TimetableLegend>?> = legends

    override fun invoke(composer: n_2, changed: Int) {
        // Bit 1 with bit 0 clear means nothing changed and no forced run, so the body can be
        // skipped.
        if (changed and 3 == 2 && (composer as u_2).skipping) {
            composer.skipToGroupEnd()
        } else {
            val showScaffold = this.showScaffold
            val viewModel = this.viewModel
            val legends = this.legends
            if (showScaffold) {
                val c = composer as u_2
                // The two branches use different group keys, so switching showScaffold discards
                // the other branch's slots instead of reusing them.
                c.startReplaceGroup(888453783)
                leaf(c) { nf.c_2.l(
                    null,
                    0L,
                    null,
                    p5.c_2.a,
                    0.0f.dp,
                    0.0f.dp,
                    null,
                    accessibilityCardContent(legends as r3_2<List<*>>, settingsFlow, hideToggle, viewModel)
                ) }
                c.endReplaceGroup()
            } else {
                val c = composer as u_2
                c.startReplaceGroup(888819459)
                val modifier = Modifier.padding(p5.c_2.d)
                leaf(c) { Column(modifier) {
                // Reading legends.value inside the Column makes this content recompose on every
                // new emission.
                val it = legends.value
                c.startReplaceGroup(1156941211)
                val viewModelChanged = c.changedInstance(viewModel)
                var rememberedCallback = c.rememberedValue()
                // The callback is rebuilt only for a different view model instance, so
                // LegendsSection sees a stable onClick otherwise.
                if (viewModelChanged || rememberedCallback == Composer.Empty) {
                    rememberedCallback = LegendSelectionCallback(viewModel, 0)
                    c.updateRememberedValue(rememberedCallback)
                }
                val onContactClick = rememberedCallback as (ContactHandicapCardType) -> Unit
                c.endReplaceGroup()
                // Passing 0 as changed costs nothing extra, because LegendsSection compares every
                // input on its own.
                ch.mnc.zvv.oneapp.business.timetable.accessibility.LegendsSection(
                    false,
                    it,
                    settingsFlow,
                    hideToggle,
                    onContactClick,
                    c,
                    0
                )
                } }
                c.endReplaceGroup()
            }
        }
    }
}

/** Runs a library composable with the composer that the code here holds. */
@Suppress("UNCHECKED_CAST")
private fun leaf(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)
