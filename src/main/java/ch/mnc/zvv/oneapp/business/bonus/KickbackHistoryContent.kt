/*
 * Composes the kickback history inside a column scope: first a header block built from the history
 * title and header string resources, then a layout node whose children are one KickbackEventItem
 * per event in list order. When the changed bits and the composer check at the top both hold, all
 * of this is replaced by a single composer.Q() call.
 */
package ch.mnc.zvv.oneapp.business.bonus

import a_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo

class KickbackHistoryContent(private val events: List<KickbackInfo.KickbackEvent>) :
    (c0_2, n_2, Int) -> Unit {
    override fun invoke(column: c0_2, composer: n_2, changed: Int) {
        // Masking with 0x11 keeps bits 0 and 4, and only the value 16 passes: changed 16 or 48
        // goes on to the z() check, while 17 or 0 always composes the body.
        if ((changed and 0x11) == 16 && (composer as u_2).z()) {
            composer.Q()
        } else {
            io.sentry.config.a_2.k(
                null,
                R.string.kickback_history_title,
                R.string.kickback_history_header,
                null,
                null,
                composer,
                432,
                25,
            )
            // The measure policy, the composition-local map and the modifier are all obtained
            // before b0() and are written to the node afterwards through the F calls.
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.m,
                composer,
                0,
            )
            val keyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as u_2
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
            val factory = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(factory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // The key hash is written only when R holds or K() returns a different value, so an
            // unchanged hash is not set again.
            if (composerImpl.R || composerImpl.K() != keyHash) {
                a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)
            composerImpl.X(824256946)
            // An empty events list emits no KickbackEventItem, while the X call before the loop
            // and the q calls after it still run.
            for ((index, event) in events.withIndex()) {
                // Last is decided by position, so only the item at the final index is flagged.
                KickbackEventItem(event, index == events.lastIndex, composer, 0)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
    }
}
