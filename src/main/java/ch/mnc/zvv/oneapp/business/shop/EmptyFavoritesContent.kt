package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.x1_2

import ch.mnc.zvv.oneapp.integration.R

import unnamed.ComposeOutlines

/**
 * Card content telling that there are no shop favorites.
 */
object EmptyFavoritesContent : Function3<androidx.compose.foundation.layout.c0_2, androidx.compose.runtime.n_2, Int, Unit> {
    /**
     * Holds no state, so the single object serves every card that shows it.
     */
    override fun invoke(
        `$this$ZVVCard`: androidx.compose.foundation.layout.c0_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        // Skipped only when changed masked with 0x11 equals 16 and z() allows it.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            (composer as androidx.compose.runtime.u_2).Q()
        } else {
            val horizontalAlignment = androidx.compose.ui.b_2.n
            // Fraction 1.0 stretches the column across the full card width.
            val modifier = m1_2.c(androidx.compose.ui.q_2.a, 1.0f)
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                horizontalAlignment,
                composer,
                48
            )
            val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val localMap: x1_2 = composerImpl.l()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeConstructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
            if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)
            // Only the text resource and the style read from hb_2.a are set here. All other
            // arguments are passed as null, 0 or false.
            fb_2.b(
                qc.z_2.i(composer, R.string.shop_favorites_empty),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composerImpl.j(hb_2.a) as gb).n,
                composer,
                0,
                0,
                65534
            )
            // Ends the column emitted above, after the text has been added as its only child.
            composerImpl.q(true)
        }
    }
}
