package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R

/**
 * Kind 0 composes kickback_title and kickback_market_test joined by a space, as in the activities'
 * getScreenTitle. Any other kind composes kickback_show_history in the links color.
 */
class KickbackComposables(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = composerArg as n_2
                // changedArg must be a Number, else ClassCastException.
                val changed = (changedArg as Number).toInt()
                // Same mask as elsewhere: 0x10 set and 0x01 clear gives 16.
                if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    io.sentry.config.a_2.l(
                        null,
                        n1_2.j(
                            qc.z_2.i(composer, R.string.kickback_title),
                            " ",
                            qc.z_2.i(composer, R.string.kickback_market_test),
                        ),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        29,
                    )
                    androidx.work.impl.w_2.k(composer, 0)
                }
            }
            else -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val text = qc.z_2.i(composer, R.string.kickback_show_history)
                    // Throws ClassCastException if the value read for hb_2.a is not a gb.
                    val textStyle = ((composer as u_2).j(hb_2.a) as gb).n
                    fb_2.b(
                        text,
                        null,
                        qc.t.e(composer, R.color.links),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65018,
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Holds no state besides kind, so one instance per kind is reused.
         */
        @JvmField
        val CARD_CONTENT = KickbackComposables(0)

        @JvmField
        val BUTTON_CONTENT = KickbackComposables(1)
    }
}
