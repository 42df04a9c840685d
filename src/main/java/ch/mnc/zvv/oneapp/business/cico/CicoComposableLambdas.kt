package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import widgets.FftUtils

/**
 * One Function2 type serving three roles chosen by kind. The companion instances are shared, so
 * invoke must keep no state.
 */
class CicoComposableLambdas(
    val kind: Int,
) : Function2<Any, Any, Any> {
    companion object {
        val dayComparator: CicoComposableLambdas = CicoComposableLambdas(0)
        val smartStopLabel: CicoComposableLambdas = CicoComposableLambdas(1)
        val checkoutContent: CicoComposableLambdas = CicoComposableLambdas(2)
    }

    /**
     * Each branch casts its arguments, so passing types that do not match the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            // Kind 0 returns a Boolean from ==, while the other kinds return Unit.
            0 -> {
                val a = p1 as CicoHistoryPerDay
                val b = p2 as CicoHistoryPerDay
                return a == b
            }
            1 -> {
                val composer = p1 as n_2
                val changed = p2 as Int
                // changed = 6 takes this path when the composer agrees, since 6 and 3 is 2, while
                // changed = 7 never does.
                if ((changed and 0x3) == 0x2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                    return Unit
                }
                fb_2.b(
                    qc.z_2.i(
                        composer,
                        R.string.cico_menu_action_activate_smart_stop
                    ),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as u_2).j(hb_2.a) as gb).n,
                    composer,
                    0,
                    0,
                    65534
                )
                return Unit
            }
            else -> {
                val composer = p1 as n_2
                val changed = p2 as Int
                if ((changed and 0x3) == 0x2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                    return Unit
                }
                FftUtils.Container(
                    null,
                    0L,
                    null,
                    0f,
                    0f,
                    0f,
                    null,
                    CicoKeys.actionContent,
                    composer,
                    0xc00000,
                    127
                )
                return Unit
            }
        }
    }
}
