package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import ComposeOutline
import android.content.Context
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.q_2
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import dimens.LayoutDimens
import metadata.ColorResources
import metadata.StringResources
import metadata.t
import metadata.z_2

/**
 * Built with a kind, kind 0 renders the offer title, any other kind the offer details column.
 * Built with a context, each caseIndex picks one body of invoke. Cases 0, 4 and the else branch build composables that
 * wrap InfoCardContent or another HalftaxPlusInfoContent, so one class serves several slots.
 */
class HalftaxPlusInfoContent private constructor(
    @JvmField val kind: Int,
    val context: Context?,
    val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any {
    constructor(kind: Int) : this(kind, null, -1)

    constructor(context: Context, caseIndex: Int) : this(-1, context, caseIndex)

    override fun invoke(info: Any?, composerArg: Any?, changedArg: Any?): Any {
        if (context != null) return invokeCase(context, info, composerArg, changedArg)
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

    // caseIndex selects which composable body this instance renders
    private fun invokeCase(context: Context, p1: Any?, p2: Any?, p3: Any?): Any {
        // caseIndex is not range-checked. Any value outside 0..6, negatives included, takes the
        // else branch.
        when (this.caseIndex) {
            0 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                // (changed and 0x11) is compared, because infix and binds tighter than ==. For
                // example, changed = 0x12 gives 0x10 = 16 and may skip to Q; changed = 0x13 gives
                // 0x11 and always renders.
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // Cases 0 and 4 differ only in strings, key and the InfoCardContent index, 0
                    // versus 1.
                    io.sentry.config.a_2.k(
                        null, R.string.halbtax_plus_title, R.string.halbtax_plus_subtitle, null,
                        b0.f_2.e(1414642281, InfoCardContent(context, 0), composer), composer, 25008, 9
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // The text is resolved through the composer and then through context, and
                    // toString drops any styling before it reaches fb_2.b.
                    val text = n1.c_2.X(z_2.i(composer, R.string.swisspass_link_do_not_have_swisspass), context, null, 6)
                        .toString()
                    val color = t.e(composer, R.color.links)
                    val paragraphStyle = ((composer as u_2).j(hb_2.a) as gb).n
                    fb_2.b(text, androidx.compose.foundation.layout.b_2.q(q_2.a, 2),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, paragraphStyle, composer, 0x30, 0, 0xfff8)
                }
                return Unit
            }

            2 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val q1 = androidx.compose.ui.semantics.g(0)
                    val composer2 = composer as u_2
                    // X(key) and the q(false) after each cached lambda must stay paired. Adding a
                    // tile means repeating the whole X, h, K, i0, q sequence.
                    composer2.X(1197475661)
                    val changed1 = composer2.h(context)
                    var cached1 = composer2.K()
                    val empty = m_2.a
                    // The lambda is rebuilt only when h reports a changed context or K returns the
                    // m_2.a marker; otherwise the stored one is reused.
                    if (changed1 || cached1 === empty) {
                        // The navigation indices 12, 13 and 14 match the three tiles in display
                        // order. Reordering tiles without the indices sends taps to the wrong
                        // target.
                        cached1 = HalftaxPlusInfoNavigation(context, 12)
                        composer2.i0(cached1)
                    }
                    val onClick1 = cached1 as () -> Unit
                    composer2.q(false)
                    val modifier = q_2.a
                    z9.a_2.g(androidx.compose.foundation.q_2.k(modifier, false, null, q1, onClick1, 3),
                        R.drawable.shop_category_tickets, R.string.shop_category_tickets, false, composer2, 432, 8)
                    val spacing = p5.c_2.a
                    // Spacers go only between tiles, so there are n tiles and n-1 spacers.
                    p9.f_2.x(0.0f, spacing, composer2, 0x30, 0x1)
                    val q2 = m0_2.d(0, composer2, 1197485648)
                    val changed2 = composer2.h(context)
                    var cached2 = composer2.K()
                    if (changed2 || cached2 === empty) {
                        cached2 = HalftaxPlusInfoNavigation(context, 13)
                        composer2.i0(cached2)
                    }
                    val onClick2 = cached2 as () -> Unit
                    composer2.q(false)
                    z9.a_2.g(androidx.compose.foundation.q_2.k(modifier, false, null, q2, onClick2, 3),
                        R.drawable.shop_category_multicards, R.string.shop_category_multi_tickets, false, composer2,
                        432, 8)
                    p9.f_2.x(0.0f, spacing, composer2, 0x30, 0x1)
                    val q3 = m0_2.d(0, composer2, 1197495697)
                    val changed3 = composer2.h(context)
                    var cached3 = composer2.K()
                    if (changed3 || cached3 === empty) {
                        cached3 = HalftaxPlusInfoNavigation(context, 14)
                        composer2.i0(cached3)
                    }
                    val onClick3 = cached3 as () -> Unit
                    composer2.q(false)
                    z9.a_2.g(androidx.compose.foundation.q_2.k(modifier, false, null, q3, onClick3, 3),
                        R.drawable.shop_category_travelcards, R.string.shop_category_travelcards, false, composer2,
                        432, 8)
                }
                return Unit
            }

            3 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val q1 = androidx.compose.ui.semantics.g(0)
                    val composer2 = composer as u_2
                    composer2.X(1197506512)
                    val changed1 = composer2.h(context)
                    var cached1 = composer2.K()
                    val empty = m_2.a
                    if (changed1 || cached1 === empty) {
                        // This case uses indices 15 and 16, which do not overlap with case 2.
                        cached1 = HalftaxPlusInfoNavigation(context, 15)
                        composer2.i0(cached1)
                    }
                    val onClick1 = cached1 as () -> Unit
                    composer2.q(false)
                    val modifier = q_2.a
                    z9.a_2.g(androidx.compose.foundation.q_2.k(modifier, false, null, q1, onClick1, 3),
                        R.drawable.shop_category_tickets, R.string.shop_tickets_day_tickets_switzerland, false,
                        composer2, 432, 8)
                    p9.f_2.x(0.0f, p5.c_2.a, composer2, 0x30, 0x1)
                    val q2 = m0_2.d(0, composer2, 1197515831)
                    val changed2 = composer2.h(context)
                    var cached2 = composer2.K()
                    if (changed2 || cached2 === empty) {
                        cached2 = HalftaxPlusInfoNavigation(context, 16)
                        composer2.i0(cached2)
                    }
                    val onClick2 = cached2 as () -> Unit
                    composer2.q(false)
                    z9.a_2.g(androidx.compose.foundation.q_2.k(modifier, false, null, q2, onClick2, 3), R.drawable.ic_wallet,
                        R.string.halbtax_plus_title, false, composer2, 432, 8)
                }
                return Unit
            }

            4 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    io.sentry.config.a_2.k(
                        null, R.string.boat_cruise_title, R.string.boat_cruise_subtitle, null,
                        b0.f_2.e(-1900427456, InfoCardContent(context, 1), composer), composer, 25008, 9
                    )
                }
                return Unit
            }

            5 -> {
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    io.sentry.config.a_2.k(
                        null, R.string.boat_cruise_title, R.string.boat_cruise_subtitle, null,
                        null, composer, 0x1b0, 0x19)
                    val modifier = androidx.compose.foundation.layout.b_2.q(q_2.a, p5.c_2.d)
                    // Column layout holding the info title and the bullet list
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(p5.d_2.d,
                        androidx.compose.ui.b_2.m, composer, 0x6)
                    val currentCompositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val composition = composer as u_2
                    val currentCompositionLocalMap = composition.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.m_2.b
                    composition.b0()
                    // Exactly one of k(factory) or l0() runs, depending on R, before the F calls
                    // set the measure policy, local map and modifier.
                    if (composition.R) composition.k(factory) else composition.l0()
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, currentCompositionLocalMap)
                    val block = androidx.compose.ui.node.m_2.j
                    // The hash block runs when R is true or the stored value differs from
                    // currentCompositeKeyHash.
                    if (composition.R || composition.K() != currentCompositeKeyHash) {
                        unnamed.a_2.v(currentCompositeKeyHash, composition, currentCompositeKeyHash, block)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)
                    fb_2.b(z_2.i(composer, R.string.boat_cruise_info_title),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composition.j(hb_2.a) as gb).n, composer, 0, 0, 0xfffe)
                    composition.X(1336189923)
                    // The array order is the bullet order on screen. Each entry must be a string
                    // resource id, because next() is cast to Number.
                    val iterator = z9.a_2.K(arrayOf(R.string.boat_cruise_info_company,
                        R.string.boat_cruise_info_dogs, R.string.boat_cruise_info_bikes,
                        R.string.boat_cruise_info_accessibility, R.string.boat_cruise_info_table)).iterator()
                    while (iterator.hasNext()) {
                        z9.d_2.j(n1.c_2.X(z_2.i(composer, (iterator.next() as Number).toInt()), context, null, 6),
                            null, null, 0L, 0, composer, 0)
                    }
                    // q(false) closes the X(1336189923) group, and q(true) follows it. Keep both
                    // in this order after the loop.
                    composition.q(false)
                    composition.q(true)
                }
                return Unit
            }

            6 -> {
                val composer = p2 as n_2
                // The string comes straight from context rather than from the composer, and unlike
                // the cases above this body has no changed check.
                val string = context.getString(R.string.widget_no_valid_tickets)
                val sizeValue = z9.a_2.E(16)
                val fontSize = b1.m_2(sizeValue)
                val flags = androidx.glance.text.c_2()
                val style2 = androidx.glance.text.h_2(null, fontSize, null, flags, 109)
                n1.c_2.N(string, null, style2, 0, composer, 0, 10)
                return Unit
            }

            else -> {
                val composer = p2 as n_2
                p9.f_2.y(null, composer, 0)
                val modifier = kb.a_2.F(androidx.glance.n_2.a)
                // It always nests case 6 as its content, so changing case 6 changes this branch
                // too.
                jf.a_2.a(modifier, 1, 1, b0.f_2.e(331583049, HalftaxPlusInfoContent(context, 6), composer),
                    composer, 3072, 0)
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

// The name the callers in the app use for this class.
typealias HalfTaxPlusInfoContent = HalftaxPlusInfoContent
