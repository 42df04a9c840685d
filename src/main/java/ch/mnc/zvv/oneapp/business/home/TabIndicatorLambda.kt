package ch.mnc.zvv.oneapp.business.home

import androidx.compose.material3.fb_2
import androidx.compose.material3.q9_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.u9_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function3

// Compose content lambdas chosen by kind: tab row indicators and the label of a filled button.
class TabIndicatorLambda(
    private val tabIndex: Int,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the tab positions list, p2 the composer and params the change flags. Always returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                // Kind 0, kind 2 and any other kind draw the same indicator. A tabIndex outside
                // tabPositions throws.
                u9_2.a.a(u9_2.b(tabPositions[tabIndex] as q9_2), 0.0f, 0L, composer, 0, 6)
            }

            1 -> {
                val composer = p2 as n_2
                val changed = (params as Number).toInt()
                // Emits nothing when the change bits masked with 0x11 equal 16 and the composer
                // check holds.
                if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // For this kind tabIndex selects the label text, not a tab position.
                    val text = qc.z_2.i(composer, tabIndex)
                    fb_2.b(
                        text, null, ((composer as u_2).j(v1_2.a) as t1_2).b,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                }
            }

            2 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                u9_2.a.a(u9_2.b(tabPositions[tabIndex] as q9_2), 0.0f, 0L, composer, 0, 6)
            }

            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as n_2
                u9_2.a.a(u9_2.b(tabPositions[tabIndex] as q9_2), 0.0f, 0L, composer, 0, 6)
            }
        }
        return Unit
    }
}
