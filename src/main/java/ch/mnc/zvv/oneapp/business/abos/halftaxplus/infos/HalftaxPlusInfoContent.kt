package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import ComposeOutline
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.q_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import dimens.LayoutDimens
import metadata.ColorResources
import metadata.StringResources

// Kind 0 renders the offer title, any other kind the offer details column.
class HalftaxPlusInfoContent(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(info: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val offer = info as HalfTaxOffer
                val composer = composerArg as n_2
                var changed = (changedArg as Number).toInt()
                // If neither bit 2 nor bit 4 of changed is set, f(offer) decides which one to set:
                // true sets 4, false sets 2. For example, changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).f(offer)) 4 else 2)
                }
                // Q() replaces rendering only when bits 2 and 16 are set, bit 1 is clear and z()
                // is true. For example, 18 masks to 18 and qualifies, while 19 does not.
                if ((changed and 0x13) == 18 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // offer.total follows the title string after a single space.
                    val category = StringResources.stringResource(composer, R.string.halbtax_plus_title) + " " + offer.total
                    val typographyLocal = hb_2.a
                    fb_2.b(
                        category, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ((composer as u_2).j(typographyLocal) as gb).k, composer, 0, 0, 65534
                    )
                }
                return Unit
            }
            else -> {
                val offer = info as HalfTaxOffer
                val composer = composerArg as n_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    // Same bit rule as the title branch, so keep the two in step.
                    changed = changed or (if ((composer as u_2).f(offer)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val padding = LayoutDimens.paddingMedium
                    val modifier = q_2.a
                    val modifierStack = androidx.compose.foundation.layout.b_2.u(
                        androidx.compose.foundation.layout.b_2.s(modifier, padding, 0f, 2),
                        0f,
                        0f,
                        0f,
                        padding,
                        7
                    )
                    val composerImpl = composer as u_2
                    // X(1911438402) is matched by the q(false) below, and the two bracket the
                    // cached-block lookup.
                    composerImpl.X(1911438402)
                    var cachedBlock = composerImpl.K()
                    // Kind 4 of SemanticsBlock only casts its argument to x_2. A new instance is
                    // built only when K() yields m_2.a, and it is then passed to i0.
                    if (cachedBlock === m_2.a) {
                        cachedBlock = SemanticsBlock(4)
                        composerImpl.i0(cachedBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val semanticsBlock = cachedBlock as (androidx.compose.ui.semantics.x_2) -> Unit
                    composerImpl.q(false)

                    val semanticsModifier = androidx.compose.ui.semantics.l_2.a(
                        modifierStack,
                        true,
                        semanticsBlock,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        androidx.compose.ui.b_2.m,
                        composerImpl,
                        0
                    )
                    val keyHash = composerImpl.S.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, semanticsModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    // applyCompositeKeyHash runs when R is set or K() differs from keyHash.
                    // Otherwise it is skipped.
                    if (composerImpl.R || composerImpl.K() != keyHash) {
                        ComposeOutline.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)

                    // The texts appear in this order: price, price comment, bonus, total. Only the
                    // price has no top-padding modifier; the comment uses paddingSmall, and bonus
                    // and total use paddingMedium.
                    DialogUtils.text(
                        StringResources.formattedStringResource(
                            R.string.halbtax_plus_offer_price,
                            arrayOf<Any?>(offer.price),
                            composerImpl
                        ),
                        null, null, 0L, 0L, null, composerImpl, 0, 62
                    )
                    val priceComment = StringResources.stringResource(composerImpl, R.string.halbtax_plus_offer_price_comment)
                    val commentColor = ColorResources.colorResource(composerImpl, R.color.darkGrayText)
                    // Only the price comment overrides its colours, using darkGrayText and the
                    // theme's p value. The other three texts pass 0L for both.
                    val themeColor = (composerImpl.j(v1_2.a) as t1_2).p
                    DialogUtils.text(
                        priceComment,
                        androidx.compose.foundation.layout.b_2.u(
                            modifier,
                            0f,
                            LayoutDimens.paddingSmall,
                            0f,
                            0f,
                            13
                        ),
                        null,
                        commentColor,
                        themeColor,
                        null,
                        composerImpl,
                        48,
                        36
                    )
                    DialogUtils.text(
                        StringResources.formattedStringResource(
                            R.string.halbtax_plus_offer_bonus,
                            arrayOf<Any?>(offer.bonus),
                            composerImpl
                        ),
                        androidx.compose.foundation.layout.b_2.u(
                            modifier,
                            0f,
                            padding,
                            0f,
                            0f,
                            13
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        composerImpl,
                        48,
                        60
                    )
                    DialogUtils.text(
                        StringResources.formattedStringResource(
                            R.string.halbtax_plus_offer_total,
                            arrayOf<Any?>(offer.total),
                            composerImpl
                        ),
                        androidx.compose.foundation.layout.b_2.u(
                            modifier,
                            0f,
                            padding,
                            0f,
                            0f,
                            13
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        composerImpl,
                        48,
                        60
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val HEADER = HalftaxPlusInfoContent(0)

        @JvmField
        val OFFER_DETAILS = HalftaxPlusInfoContent(1)
    }
}
