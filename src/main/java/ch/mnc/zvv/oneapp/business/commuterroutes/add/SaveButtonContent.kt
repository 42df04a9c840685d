/*
 * Composable content lambda that draws the save button's label from the commuter_route_button_save
 * string.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.foundation.layout.c0_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R

object SaveButtonContent : (c0_2, n_2, Int) -> Unit {
    override fun invoke(p: c0_2, p1: n_2, p2: Int) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((p2 and 0x11) == 16 && (p1 as u_2).z()) {
            p1.Q()
            return
        }
        val text = qc.z_2.i(p1, R.string.commuter_route_button_save)
        val composer = p1 as u_2
        // Style and color come from composer lookups, not from parameters.
        val style = (composer.j(hb_2.a) as gb).n
        fb_2.b(
                text,
                null,
                (composer.j(v1_2.a) as t1_2).b,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style,
                p1, 0, 0, 65530
        )
    }
}
