package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.q_2
import arrangement.LayoutArrangements
import ch.mnc.zvv.oneapp.integration.R
import components.FftUtils
import composables.ComposableLambdaFactory
import metadata.DrawableResources
import metadata.StringResources
import unnamed.Helpers

/**
 * Variants 0 and 1 draw the same tappable info icon. They differ only in destination: 2 opens the
 * offers info list, and 17 falls through to the boat cruise list. Every other variant draws a
 * background column instead.
 */
class HalftaxPlusInfoContent2(val context: Context, val variant: Int) : (Any?, Any?) -> Unit {
   override fun invoke(p1: Any?, p2: Any?) {
      when (variant) {
         0 -> {
            val composer = p1 as androidx.compose.runtime.n_2
            // When the low two bits of p2 equal 2 and z() returns true, only Q() is called and
            // nothing is drawn. For example, p2 = 6 gives 6 and 3 = 2.
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
               (composer as u_2).Q()
            } else {
               val role = androidx.compose.ui.semantics.g(0)
               val composerImpl = composer as u_2
               // This key is a constant specific to this variant; variant 1 uses -2067705205. The
               // block it opens is followed by q(false) after the click action is read.
               composerImpl.X(-77576207)
               // A new navigation object is built only when h(context) reports a change or K()
               // returns the m_2.a marker. Otherwise the stored object is reused, so the click
               // action stays the same across passes.
               val invalid = composerImpl.h(context)
               var rememberedValue = composerImpl.K()
               if (invalid || rememberedValue == m_2.a) {
                  rememberedValue = HalftaxPlusInfoNavigation(context, 2)
                  composerImpl.i0(rememberedValue)
               }
               @Suppress("UNCHECKED_CAST")
               val navigationClick = rememberedValue as () -> Unit
               composerImpl.q(false)
               val modifier = m1_2.k(
                  androidx.compose.foundation.q_2.k(q_2.a, false, null, role, navigationClick, 3),
                  28
               )
               val painter = DrawableResources.painter(R.drawable.ic_i, 6, composerImpl)
               val description = StringResources.string(composerImpl, R.string.more_infos)
               val color = (composerImpl.j(v1_2.a) as t1_2).b
               androidx.compose.foundation.q_2.c(
                  painter, description, modifier,
                  null, null, 0.0f,
                  androidx.compose.ui.graphics.n_2(
                     color, 5,
                     if (Build.VERSION.SDK_INT >= 29) o_2.a.a(color, 5)
                     else PorterDuffColorFilter(e0_2.A(color), e0_2.E(5))
                  ),
                  composerImpl, 0, 56
               )
            }
         }

         1 -> {
            val composer = p1 as androidx.compose.runtime.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
               (composer as u_2).Q()
            } else {
               val role = androidx.compose.ui.semantics.g(0)
               val composerImpl = composer as u_2
               composerImpl.X(-2067705205)
               val invalid = composerImpl.h(context)
               var rememberedValue = composerImpl.K()
               if (invalid || rememberedValue == m_2.a) {
                  rememberedValue = HalftaxPlusInfoNavigation(context, 17)
                  composerImpl.i0(rememberedValue)
               }
               @Suppress("UNCHECKED_CAST")
               val navigationClick = rememberedValue as () -> Unit
               composerImpl.q(false)
               val modifier = m1_2.k(
                  androidx.compose.foundation.q_2.k(q_2.a, false, null, role, navigationClick, 3),
                  28
               )
               val painter = DrawableResources.painter(R.drawable.ic_i, 6, composerImpl)
               val description = StringResources.string(composerImpl, R.string.more_infos)
               val color = (composerImpl.j(v1_2.a) as t1_2).b
               androidx.compose.foundation.q_2.c(
                  painter, description, modifier,
                  null, null, 0.0f,
                  androidx.compose.ui.graphics.n_2(
                     color, 5,
                     if (Build.VERSION.SDK_INT >= 29) o_2.a.a(color, 5)
                     else PorterDuffColorFilter(e0_2.A(color), e0_2.E(5))
                  ),
                  composerImpl, 0, 56
               )
            }
         }

         else -> {
            val composer = p1 as androidx.compose.runtime.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
               (composer as u_2).Q()
            } else {
               val colorSchemeLocal = v1_2.a
               val background = ((composer as u_2).j(colorSchemeLocal) as t1_2).n
               val shape = e0_2.a
               val modifier = androidx.compose.foundation.q_2.e(q_2.a, background, shape)
               val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                  LayoutArrangements.vertical,
                  androidx.compose.ui.b_2.m, composer, 6
               )
               val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
               val composerImpl = composer as u_2
               val localMap = composerImpl.l()
               val materialized = androidx.compose.ui.a_2.c(composer, modifier)
               val constructor = androidx.compose.ui.node.m_2.b
               composerImpl.b0()
               // k(constructor) runs only while R is true, and l0() runs otherwise. The F calls
               // after this branch apply in both cases.
               if (composerImpl.R) {
                  composerImpl.k(constructor)
               } else {
                  composerImpl.l0()
               }
               androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
               androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
               val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
               // The composite key hash is written only when R is set or K() differs from it, so
               // an unchanged hash is not written again.
               if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                  Helpers.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
               }
               androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materialized)
               // The column content is HalfTaxPlusInfoContent variant 5 for the same context,
               // wrapped under key 75197863.
               FftUtils.renderContainer(
                  null, 0L, null, 0.0f, 0.0f, 0, null,
                  ComposableLambdaFactory.create(75197863, HalftaxPlusInfoContent(context, 5), composer),
                  composer,
                  12779520, 95
               )
               composerImpl.q(true)
            }
         }
      }
   }
}
