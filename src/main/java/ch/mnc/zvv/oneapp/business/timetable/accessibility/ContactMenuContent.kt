package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.q_2
import androidx.compose.ui.t
import ch.mnc.zvv.oneapp.business.cico.SmartStopCardContent
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TimetableLegend
import kotlinx.coroutines.flow.o_2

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
     * Kept as read-only state so that only this lambda reads the collected legends.
     */
    val legends: r3_2<List<TimetableLegend>?> = legends

    override fun invoke(composer: n_2, changed: Int) {
        // Skips only when no input changed and the composer allows skipping; otherwise both
        // branches below must emit.
        if (changed and 3 == 2 && (composer as u_2).z()) {
            composer.Q()
        } else {
            val showScaffold = this.showScaffold
            val viewModel = this.viewModel
            val legends = this.legends
            // True shows the legends inside a card; false lays them out directly in a padded
            // column.
            if (showScaffold) {
                val c = composer as u_2
                app.callback.X(888453783)
                nf.c_2.l(
                    null,
                    0L,
                    null,
                    p5.c_2.a,
                    0.0f,
                    0.0f,
                    null,
                    b0.f_2.e(-1812558953, SmartStopCardContent(legends, settingsFlow, hideToggle, viewModel), c),
                    c,
                    12585984,
                    119
                )
                c.q(false)
            } else {
                val c = composer as u_2
                app.callback.X(888819459)
                val modifier: t = androidx.compose.foundation.layout.b_2.q(q_2.a, p5.c_2.d)
                val measurePolicy: b0_2 =
                    z_2.a(androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, c, 0)
                val hashCode = app.callback.S.hashCode()
                val localMap: x1_2 = c.l()
                val materialized: t = androidx.compose.ui.a_2.c(c, modifier)
                val factory: l_2 = m_2.b
                // On first insertion the layout node is created; afterwards the existing node is
                // reused and only updated.
                c.b0()
                if (app.callback.R) {
                    c.k(factory)
                } else {
                    c.l0()
                }
                androidx.compose.runtime.c_2.F(c, m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(c, m_2.f, localMap)
                val setCompositeKeyHash: k_2 = m_2.j
                // The composite key hash is written on insertion or whenever it differs from the
                // stored one.
                if (app.callback.R || app.callback.K() != hashCode) {
                    unnamed.a_2.v(hashCode, c, hashCode, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(c, m_2.d, materialized)
                // Reading the state here makes this column recompose when new legends arrive.
                val it = legends.value
                app.callback.X(1156941211)
                val viewModelChanged = c.h(viewModel)
                var rememberedCallback = app.callback.K()
                // Rebuilt only when the view model changes, so LegendsSection gets a stable
                // callback and can skip.
                if (viewModelChanged || rememberedCallback == androidx.compose.runtime.m_2.a) {
                    rememberedCallback = LegendSelectionCallback(viewModel, 0)
                    c.i0(rememberedCallback)
                }
                val onContactClick = rememberedCallback as (ContactHandicapCardType) -> Unit
                c.q(false)
                ch.mnc.zvv.oneapp.business.timetable.accessibility.LegendsSection(
                    false,
                    it,
                    settingsFlow,
                    hideToggle,
                    onContactClick,
                    c,
                    0
                )
                // Closes the column node first, then the group opened before it.
                c.q(true)
                c.q(false)
            }
        }
    }
}
