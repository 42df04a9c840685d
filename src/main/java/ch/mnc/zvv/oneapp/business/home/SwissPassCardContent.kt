package ch.mnc.zvv.oneapp.business.home

import android.content.Context

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import androidx.work.impl.constraints.d_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusInfoContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.integration.R
import app.util3.AppUtils2
import composition.ComposableLambdaFactory
import metadata.ColorResources
import resources.StringResources
import theme.LayoutArrangements
import theme.LayoutDimens
import app.ui.helpers2.UiHelpers
import unnamed.Helpers

/**
 * Content for the SwissPass card. kind 0 draws the login card and any other value draws the card
 * shown without a SwissPass. p1 is never read.
 */
class SwissPassCardContent(
    val kind: Int,
    val onAction: kotlin.jvm.functions.Function0<kotlin.Unit>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any> {

    /**
     * p2 must be the composer and p3 a Number. Any other type throws ClassCastException before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as androidx.compose.runtime.n_2
        val changed = (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.u_2

        when (kind) {
            // Infix and/xor bind tighter than !=, so the check is ((changed and 0x11) xor 16) !=
            // 0. changed = 16 gives 16 xor 16 = 0, and drawing then depends on z(). changed = 0
            // gives 16 and changed = 17 gives 1, and both draw.
            0 -> {
                // SwissPass login card
                if (changed and 0x11 xor 16 != 0 || !composerImpl.z()) {
                    val padding = LayoutDimens.cardPadding
                    val baseModifier = androidx.compose.ui.q_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.q(baseModifier, padding)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        LayoutArrangements.contentSpacing,
                        androidx.compose.ui.b_2.m,
                        composer,
                        6
                    )
                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b

                    // Every b0() here is matched by a q(true) at the end of its node, and every
                    // X(...) by a q(false) right after its slot is read. Adding or dropping one
                    // call breaks that pairing.
                    composerImpl.b0()
                    // When R is true the node is built from nodeFactory. The same flag also forces
                    // applyNodeLayout below, whatever key is stored.
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j

                    // != uses equals, so a stored Integer with the same value as compositeKeyHash
                    // skips applyNodeLayout unless R is set.
                    if (composerImpl.R || composerImpl.K() != Integer.valueOf(compositeKeyHash)) {
                        Helpers.applyNodeLayout(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materialized)
                    // Read once here so that the halftax navigation below can capture it.
                    val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context

                    // Subtitle
                    val subtitle = StringResources.stringResource(composer, R.string.swisspass_abo_login_subtitle_2)
                    val typography = hb_2.a
                    val subtitleStyle = (composerImpl.j(typography) as gb).n

                    // The semantics lambda takes no changing input. It is created only when the
                    // slot holds the empty marker and is reused afterwards.
                    composerImpl.X(592852135)
                    var subtitleSlot = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a

                    if (subtitleSlot === empty) {
                        subtitleSlot = CicoActionLambda2(26)
                        composerImpl.i0(subtitleSlot)
                    }

                    val subtitleSemantics = subtitleSlot as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                    composerImpl.q(false)

                    fb_2.b(
                        subtitle,
                        androidx.compose.ui.semantics.l_2.a(baseModifier, false, subtitleSemantics),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        subtitleStyle,
                        composer,
                        0,
                        0,
                        65532
                    )

                    // Body text
                    fb_2.b(
                        StringResources.stringResource(composer, R.string.swisspass_abo_login_text_2),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.j(typography) as gb).k,
                        composer,
                        0,
                        0,
                        65534
                    )

                    // Login button
                    composerImpl.X(592860377)
                    // A new d_2(17, onAction) replaces the stored action when loginChanged is true
                    // or the slot is empty. Otherwise the earlier instance is reused.
                    val loginChanged = composerImpl.f(onAction)
                    var loginSlot = composerImpl.K()

                    if (loginChanged || loginSlot === empty) {
                        loginSlot = d_2(17, onAction)
                        composerImpl.i0(loginSlot)
                    }

                    val loginAction = loginSlot as kotlin.jvm.functions.Function0<kotlin.Unit>
                    composerImpl.q(false)

                    com.ralderel.sdk.core.internal.utils.s.h(null, 0L, false, loginAction, composer, 0, 7)

                    // Info text
                    fb_2.b(
                        StringResources.stringResource(composer, R.string.swisspass_abo_login_text_3),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.j(typography) as gb).k,
                        composer,
                        0,
                        0,
                        65534
                    )

                    // Signup button
                    composerImpl.X(592868921)
                    // Same rule as the login action, with 18 instead of 17. Both wrap the same
                    // onAction.
                    val signupChanged = composerImpl.f(onAction)
                    var signupSlot = composerImpl.K()

                    if (signupChanged || signupSlot === empty) {
                        signupSlot = d_2(18, onAction)
                        composerImpl.i0(signupSlot)
                    }

                    val signupAction = signupSlot as kotlin.jvm.functions.Function0<kotlin.Unit>
                    composerImpl.q(false)
                    UiHelpers.LaunchWithCallback(signupAction, composer, 0)

                    // Halftax plus info
                    composerImpl.X(592871841)
                    // Keyed on context rather than onAction, because HalftaxPlusInfoNavigation is
                    // built from context alone.
                    val contextChanged = composerImpl.h(context)
                    var halftaxSlot = composerImpl.K()

                    if (contextChanged || halftaxSlot === empty) {
                        halftaxSlot = HalftaxPlusInfoNavigation(context, 6)
                        composerImpl.i0(halftaxSlot)
                    }

                    val infoAction = halftaxSlot as kotlin.jvm.functions.Function0<kotlin.Unit>
                    composerImpl.q(false)

                    z4_2.l(
                        infoAction,
                        androidx.compose.foundation.layout.m1_2.c(baseModifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaFactory.create(
                            -1953655172,
                            HalfTaxPlusInfoContent(context, 1),
                            composer
                        ),
                        composer,
                        805306416,
                        508
                    )

                    // Matches the b0() at the top of this branch.
                    composerImpl.q(true)
                } else {
                    // Reached only when (changed and 0x11) xor 16 is 0 and z() returned true.
                    composerImpl.Q()
                }
                return kotlin.Unit
            }
            else -> {
                // Card shown without a SwissPass
                if (changed and 0x11 xor 16 != 0 || !composerImpl.z()) {
                    // Nesting: an outer column with the background holds a header row. That row
                    // holds an inner column, a spacer and the logo text. A body column follows.
                    // There are four b0() calls and four q(true) calls.
                    val baseModifier = androidx.compose.ui.q_2.a
                    val fullWidth = androidx.compose.foundation.layout.m1_2.c(baseModifier, 1.0f)
                    val backgroundColor = ColorResources.colorResource(composer, R.color.swisspassBackground)
                    val backgroundShape = androidx.compose.ui.graphics.e0_2.a
                    val backgroundModifier = androidx.compose.foundation.q_2.e(fullWidth, backgroundColor, backgroundShape)

                    val padding = LayoutDimens.cardPadding
                    val paddedModifier = androidx.compose.foundation.layout.b_2.q(backgroundModifier, padding)

                    val headerArrangement = LayoutArrangements.headerSpacing
                    val startAlignment = androidx.compose.ui.b_2.m
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(headerArrangement, startAlignment, composer, 6)

                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b

                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }

                    // Setters are kept in locals because the row, inner column and body column
                    // reuse them.
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, measurePolicy)

                    val setLocalMap = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composer, setLocalMap, localMap)

                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != Integer.valueOf(compositeKeyHash)) {
                        Helpers.applyNodeLayout(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }

                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composer, setModifier, materialized)

                    // Header row: title column, spacer and SwissPass logo
                    val rowMeasurePolicy = androidx.compose.foundation.layout.h1_2.a(
                        androidx.compose.foundation.layout.i_2.a,
                        androidx.compose.ui.b_2.j,
                        composer,
                        0
                    )

                    // The row reuses nodeFactory and the outer setters. Only its measure policy,
                    // local map and materialized modifier are its own.
                    val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val rowLocalMap = composerImpl.l()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, baseModifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, setLocalMap, rowLocalMap)
                    if (composerImpl.R || composerImpl.K() != Integer.valueOf(rowKeyHash)) {
                        Helpers.applyNodeLayout(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, rowMaterialized)

                    // Inner Column in header row
                    val headerMeasurePolicy = androidx.compose.foundation.layout.z_2.a(headerArrangement, startAlignment, composer, 6)

                    val headerKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val headerLocalMap = composerImpl.l()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, baseModifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, headerMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, setLocalMap, headerLocalMap)
                    if (composerImpl.R || composerImpl.K() != Integer.valueOf(headerKeyHash)) {
                        Helpers.applyNodeLayout(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, headerMaterialized)

                    // Header title text
                    fb_2.b(
                        StringResources.stringResource(composer, R.string.no_swisspass_header_title),
                        null,
                        z4_2.q(composer).b,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z4_2.s(composer).n,
                        composer,
                        0,
                        0,
                        65530
                    )

                    // Header subtitle text
                    fb_2.b(
                        StringResources.stringResource(composer, R.string.no_swisspass_header_subtitle),
                        null,
                        z4_2.q(composer).b,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z4_2.s(composer).k,
                        composer,
                        0,
                        0,
                        65530
                    )

                    // Matches the inner column's b0(). The spacer and logo that follow are its
                    // siblings inside the row.
                    composerImpl.q(true)

                    // Spacer
                    androidx.compose.foundation.layout.b_2.e(
                        composer,
                        androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, baseModifier)
                    )

                    // "Swiss" followed by "Pass" in a different font weight
                    val builder = androidx.compose.ui.text.d_2()
                    // "Swiss" is appended before f, so only "Pass" lies between f and
                    // e(styleIndex).
                    builder.c("Swiss")
                    val styleIndex = builder.f(
                        androidx.compose.ui.text.f0_2(
                            0L, 0L, androidx.compose.ui.text.font.w_2.h, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65531
                        )
                    )

                    // e(styleIndex) runs in finally, so the index returned by f is passed back
                    // even if c throws.
                    try {
                        builder.c("Pass")
                    } finally {
                        builder.e(styleIndex)
                    }

                    // g() is called only after e(styleIndex), once both parts are appended.
                    val logoText = builder.g()

                    // SwissPass logo text
                    val logoStyle = z4_2.s(composer).l
                    val logoColor = z4_2.q(composer).b

                    // Same empty-only rule as the subtitle semantics. empty is declared again
                    // because the kind 0 value is out of scope here.
                    composerImpl.X(171227384)
                    var logoSlot = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a

                    if (logoSlot === empty) {
                        logoSlot = CicoActionLambda2(28)
                        composerImpl.i0(logoSlot)
                    }

                    val logoSemantics = logoSlot as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                    composerImpl.q(false)

                    fb_2.c(
                        logoText,
                        androidx.compose.ui.semantics.l_2.a(baseModifier, false, logoSemantics),
                        logoColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        logoStyle,
                        composer,
                        0,
                        0,
                        131064
                    )

                    // The first q(true) matches the row and the second the outer column. The body
                    // column below therefore sits outside the background modifier.
                    composerImpl.q(true)
                    composerImpl.q(true)

                    // Login explanation column
                    val bodyModifier = androidx.compose.foundation.layout.b_2.q(baseModifier, padding)
                    // Uses contentSpacing, the same spacing as the kind 0 column, and not
                    // headerSpacing.
                    val bodyMeasurePolicy = androidx.compose.foundation.layout.z_2.a(
                        LayoutArrangements.contentSpacing,
                        startAlignment,
                        composer,
                        6
                    )
                    val bodyKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val bodyLocalMap = composerImpl.l()
                    val bodyMaterialized = androidx.compose.ui.a_2.c(composer, bodyModifier)

                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, bodyMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, setLocalMap, bodyLocalMap)
                    if (composerImpl.R || composerImpl.K() != Integer.valueOf(bodyKeyHash)) {
                        Helpers.applyNodeLayout(bodyKeyHash, composerImpl, bodyKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, bodyMaterialized)

                    // Subtitle
                    val subtitle = StringResources.stringResource(composer, R.string.swisspass_abo_login_subtitle_1)
                    val subtitleStyle = z4_2.s(composer).n

                    // The semantics lambda is created only while the slot is empty, as with the
                    // logo.
                    composerImpl.X(1359839257)
                    var subtitleSlot = composerImpl.K()

                    if (subtitleSlot === empty) {
                        subtitleSlot = CicoActionLambda2(29)
                        composerImpl.i0(subtitleSlot)
                    }

                    val subtitleSemantics = subtitleSlot as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
                    composerImpl.q(false)

                    fb_2.b(
                        subtitle,
                        androidx.compose.ui.semantics.l_2.a(baseModifier, false, subtitleSemantics),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        subtitleStyle,
                        composer,
                        0,
                        0,
                        65532
                    )

                    // Body text
                    fb_2.b(
                        StringResources.stringResource(composer, R.string.swisspass_abo_login_text_1),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z4_2.s(composer).k,
                        composer,
                        0,
                        0,
                        65534
                    )

                    // Clickable card
                    val cardModifier = androidx.compose.foundation.layout.m1_2.t()
                    composerImpl.X(1359850572)
                    // d_2(19, onAction) is rebuilt when cardChanged is true or the slot is empty.
                    val cardChanged = composerImpl.f(onAction)
                    var cardSlot = composerImpl.K()

                    if (cardChanged || cardSlot === empty) {
                        cardSlot = d_2(19, onAction)
                        composerImpl.i0(cardSlot)
                    }

                    val cardAction = cardSlot as kotlin.jvm.functions.Function0<kotlin.Unit>
                    composerImpl.q(false)

                    AppUtils2.ClickableCard(
                        cardAction,
                        null,
                        false,
                        null,
                        cardModifier,
                        AdditionalCommunitiesState.cardContent,
                        composer,
                        221184,
                        14
                    )

                    // Matches the body column's b0().
                    composerImpl.q(true)
                } else {
                    composerImpl.Q()
                }
                return kotlin.Unit
            }
        }
    }
}
