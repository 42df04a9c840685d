package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.compose.animation.m0_2
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.g4_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.q_2
import androidx.compose.ui.t
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.n0_2
import androidx.fragment.app.i0_2
import androidx.lifecycle.o1_2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.business.shop.ExpandArrowIcon
import ch.mnc.zvv.oneapp.business.tickets.TicketsActionLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketsRestartLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketsUnaryLambda
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TimetableLegend
import com.ralderel.sdk.core.internal.utils.s
import kotlinx.coroutines.flow.o_2

/**
 * Handicap contact section: title, explanation, phone button and, when the settings provide one, the form button.
 */
fun ContactHandicapSection(
    settingsFlow: o_2<Settings?>,
    onClick: (ContactHandicapCardType) -> Unit,
    composer: n_2,
    changed: Int
) {
    val c = composer as u_2
    app.callback.Z(1578803909)
    // Bits 1-2 track settingsFlow (4 changed, 2 same) and bits 4-5 track onClick (32 changed, 16
    // same); a caller-supplied state is kept.
    val flowDirty = if (changed and 6 == 0) {
        (if (c.h(settingsFlow)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if (changed and 0x30 == 0) flowDirty or (if (c.h(onClick)) 32 else 16) else flowDirty
    // 0x13 == 18 means both inputs are known unchanged (2 + 16) and the call is not forced.
    if (dirty and 0x13 == 18 && c.z()) {
        app.callback.Q()
    } else {
        val settings: r3_2<Settings?> =
            androidx.compose.runtime.c_2.l(settingsFlow, null, null, c, dirty and 0xe or 0x30, 2)
        val modifier: t =
            androidx.compose.foundation.layout.b_2.u(m1_2.c(q_2.a, 1.0f), 40f, 20f, 0.0f, 0.0f, 12)
        val measurePolicy: b0_2 = z_2.a(p5.d_2.a, androidx.compose.ui.b_2.m, c, 6)
        val hashCode = app.callback.S.hashCode()
        val localMap: x1_2 = c.l()
        val materialized: t = androidx.compose.ui.a_2.c(c, modifier)
        val factory: l_2 = m_2.b
        c.b0()
        if (app.callback.R) {
            c.k(factory)
        } else {
            c.l0()
        }
        androidx.compose.runtime.c_2.F(c, m_2.g, measurePolicy)
        androidx.compose.runtime.c_2.F(c, m_2.f, localMap)
        val setCompositeKeyHash: androidx.compose.ui.node.k_2 = m_2.j
        if (app.callback.R || app.callback.K() != hashCode) {
            unnamed.a_2.v(hashCode, c, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(c, m_2.d, materialized)
        fb_2.b(qc.z_2.i(c, R.string.contact_center_handicap_title), null, 0L, 0L, null, w_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 196608, 0, 131038)
        fb_2.b(qc.z_2.i(c, R.string.contact_center_handicap_explanation), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (c.j(hb_2.a) as gb).k, c, 0, 0, 65534)
        val phoneLabel = qc.z_2.i(c, R.string.contact_center_handicap_sbb_phone)
        val buttonWidth = 400f
        val fillModifier: t = m1_2.t()
        val ratio = 1f
        val mod: t = m1_2.a(fillModifier, ratio, ratio)
        val horizontalPadding = 15f
        val noPadding = 0f
        val contentPadding = c1_2(horizontalPadding, noPadding, horizontalPadding, noPadding)
        app.callback.X(1985932194)
        val onClickDirty = dirty and 0x70
        // 32 in the onClick slot means onClick changed, which forces both click lambdas to be
        // rebuilt.
        val onClickChanged = onClickDirty == 32
        var rememberedPhoneClick = app.callback.K()
        val empty: e1_2 = androidx.compose.runtime.m_2.a
        // The cached lambda is reused otherwise, giving the button a stable onClick across
        // recompositions.
        if (onClickChanged || rememberedPhoneClick == empty) {
            rememberedPhoneClick = TicketsActionLambda(onClick, 1)
            c.i0(rememberedPhoneClick)
        }
        val onPhoneClick = rememberedPhoneClick as () -> Unit
        c.q(false)
        s.k(
            phoneLabel,
            onPhoneClick,
            false,
            0L,
            0L,
            null,
            buttonWidth,
            0.0f,
            mod,
            null,
            null,
            contentPadding,
            c,
            102236160,
            48,
            5820
        )
        app.callback.X(1985935212)
        val value = settings.value
        // No settings yet, or settings without spHandicap, show only the phone button.
        if (value?.spHandicap != null) {
            val formLabel = qc.z_2.i(c, R.string.contact_center_handicap_formular)
            val formModifier: t =
                androidx.compose.foundation.layout.b_2.o(m1_2.a(m1_2.t(), ratio, ratio), noPadding, -10f)
            val formPadding = c1_2(horizontalPadding, noPadding, horizontalPadding, noPadding)
            app.callback.X(1985949634)
            val formClickChanged = onClickDirty == 32
            var rememberedFormClick = app.callback.K()
            if (formClickChanged || rememberedFormClick == empty) {
                rememberedFormClick = TicketsActionLambda(onClick, 2)
                c.i0(rememberedFormClick)
            }
            val onFormClick = rememberedFormClick as () -> Unit
            c.q(false)
            s.k(
                formLabel,
                onFormClick,
                false,
                0L,
                0L,
                null,
                buttonWidth,
                0.0f,
                formModifier,
                null,
                null,
                formPadding,
                c,
                102236160,
                48,
                5820
            )
        }
        c.q(false)
        c.q(true)
    }
    // Registers a restart so this scope can recompose alone with the same arguments.
    val scope: d2_2? = c.s()
    if (scope != null) {
        scope.d = e0_2(settingsFlow, onClick, changed, 5)
    }
}

/**
 * Collapsible list of timetable legends, followed by the handicap contacts when a BAIM legend is present.
 */
fun LegendsSection(
    defaultsApplied: Boolean,
    legends: List<TimetableLegend>?,
    settingsFlow: o_2<Settings?>,
    hideToggle: Boolean,
    onClick: (ContactHandicapCardType) -> Unit,
    composer: n_2,
    changed: Int
) {
    var defaultsApplied = defaultsApplied
    val c = composer as u_2
    app.callback.Z(42093181)
    // Bits 1-2 are forced to 6, so defaultsApplied is always treated as static; each other input
    // gets its changed/same pair.
    val dirty = changed or 6 or (if (c.h(legends)) 32 else 16) or (if (c.h(settingsFlow)) 256 else 128) or
        (if (c.g(hideToggle)) 2048 else 1024) or (if (c.h(onClick)) 16384 else 8192)
    // 0x2493 == 9362 means all five inputs are known unchanged and the call is not forced.
    if (dirty and 0x2493 == 9362 && c.z()) {
        app.callback.Q()
    } else {
        app.callback.X(-681461488)
        var rememberedState = app.callback.K()
        val empty: e1_2 = androidx.compose.runtime.m_2.a
        // Remembered once with initial value true, so the list starts expanded and keeps its state
        // across recompositions.
        if (rememberedState == empty) {
            rememberedState = androidx.compose.runtime.c_2.A(true)
            c.i0(rememberedState)
        }
        val expandedState = rememberedState as l1_2<Boolean>
        c.q(false)
        // Size changes on expanding or collapsing are animated over 200 ms.
        val modifier: t = m0_2.a(androidx.compose.animation.core.e_2.s(200, 0, null, 6))
        val measurePolicy: b0_2 = z_2.a(p5.d_2.b, androidx.compose.ui.b_2.m, c, 6)
        val hashCode = app.callback.S.hashCode()
        val localMap: x1_2 = c.l()
        val materialized: t = androidx.compose.ui.a_2.c(c, modifier)
        val factory: l_2 = m_2.b
        c.b0()
        if (app.callback.R) {
            c.k(factory)
        } else {
            c.l0()
        }
        androidx.compose.runtime.c_2.F(c, m_2.g, measurePolicy)
        androidx.compose.runtime.c_2.F(c, m_2.f, localMap)
        val setCompositeKeyHash: androidx.compose.ui.node.k_2 = m_2.j
        if (app.callback.R || app.callback.K() != hashCode) {
            unnamed.a_2.v(hashCode, c, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(c, m_2.d, materialized)
        val expanded: Boolean = expandedState.value
        app.callback.X(1128849080)
        var rememberedToggle = app.callback.K()
        // No keys: expandedState is remembered once, so the toggle never needs rebuilding.
        if (rememberedToggle == empty) {
            rememberedToggle = CicoActionLambda(expandedState, 9)
            c.i0(rememberedToggle)
        }
        val onToggle = rememberedToggle as () -> Unit
        c.q(false)
        val shiftedDirty = dirty shr 6
        // Shifting by 6 moves hideToggle's pair (2048/1024) into LegendHeader's second slot
        // (32/16); 0x180 marks onToggle as static.
        LegendHeader(expanded, hideToggle, onToggle, c, shiftedDirty and 0x70 or 0x180)
        app.callback.X(1128850697)
        if (expandedState.value) {
            app.callback.X(1128851971)
            // Null legends render no rows.
            for (legend in legends ?: emptyList()) {
                LegendItem(legend, c, 0)
            }
            c.q(false)
            // The handicap contacts appear only while expanded and only when a BAIM legend exists.
            if (TimetableLegend.hasBaimLegend(legends)) {
                // onClick's pair moves from 16384 to 32 (shift 9) and settingsFlow's from 256 to 4
                // (shift 6), matching ContactHandicapSection's slots.
                ContactHandicapSection(settingsFlow, onClick, c, dirty shr 9 and 0x70 or (shiftedDirty and 0xe))
            }
        }
        c.q(false)
        c.q(true)
        // Passed to the restart so a later recomposition knows the body has already run.
        defaultsApplied = true
    }
    val scope: d2_2? = c.s()
    if (scope != null) {
        scope.d = LegendsSectionRestart(defaultsApplied, legends, settingsFlow, hideToggle, onClick, changed)
    }
}

/**
 * One legend row: its icon or text label followed by its description.
 */
fun LegendItem(legend: TimetableLegend, composer: n_2, changed: Int) {
    val c = composer as u_2
    app.callback.Z(-1454274492)
    // Skips only when the legend is known unchanged and the call is not forced.
    if (((if (c.f(legend)) 4 else 2) or changed) and 3 == 2 && c.z()) {
        app.callback.Q()
    } else {
        val arrangement = p5.d_2.d
        val modifierBase = q_2.a
        val modifier: t = androidx.compose.foundation.layout.b_2.q(m1_2.c(modifierBase, 1.0f), 5f)
        val measurePolicy: j1_2 = h1_2.a(arrangement, androidx.compose.ui.b_2.j, c, 6)
        val hashCode = app.callback.S.hashCode()
        val localMap: x1_2 = c.l()
        val materialized: t = androidx.compose.ui.a_2.c(c, modifier)
        val factory: l_2 = m_2.b
        c.b0()
        if (app.callback.R) {
            c.k(factory)
        } else {
            c.l0()
        }
        androidx.compose.runtime.c_2.F(c, m_2.g, measurePolicy)
        androidx.compose.runtime.c_2.F(c, m_2.f, localMap)
        val setCompositeKeyHash: androidx.compose.ui.node.k_2 = m_2.j
        if (app.callback.R || app.callback.K() != hashCode) {
            unnamed.a_2.v(hashCode, c, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(c, m_2.d, materialized)
        // An image icon is drawn at 22 with the text colour as tint; a text icon is shown bold
        // instead.
        if (legend is TimetableLegend.ImageIcon) {
            app.callback.X(1921954223)
            val painter: androidx.compose.ui.graphics.painter.b_2 = qc.v_2.h(legend.iconId, 0, c)
            val tint = qc.t.e(c, R.color.textColor)
            g4_2.a(painter, null, m1_2.k(modifierBase, 22f), tint, c, 432, 0)
            c.q(false)
        } else {
            // A legend that is neither ImageIcon nor TextIcon throws after closing its group,
            // ending this composition.
            if (legend !is TimetableLegend.TextIcon) {
                app.callback.X(-215097628)
                c.q(false)
                throw i0_2()
            }
            app.callback.X(1922283567)
            val textLabel = legend.textLabel
            val style: n0_2 = (c.j(hb_2.a) as gb).k
            val fontWeight: w_2 = w_2.h
            fb_2.b(textLabel, m1_2.q(modifierBase, 22f, 0.0f, 2), 0L, 0L, null, fontWeight, null, 0L, null, androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, style, c, 196656, 0, 64988)
            c.q(false)
        }
        // The description follows the icon in the same row for both legend kinds.
        fb_2.b(legend.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (c.j(hb_2.a) as gb).k, c, 0, 0, 65534)
        c.q(true)
    }
    val scope: d2_2? = c.s()
    if (scope != null) {
        scope.d = TicketsRestartLambda(legend, changed, 3)
    }
}

/**
 * Legend title row with the show/hide arrow button, unless the toggle is hidden.
 */
fun LegendHeader(expanded: Boolean, hideToggle: Boolean, onClick: () -> Unit, composer: n_2, changed: Int) {
    val c = composer as u_2
    app.callback.Z(-458253109)
    // Each input is compared only when the caller did not already supply its state.
    var dirty = if (changed and 6 == 0) {
        (if (c.g(expanded)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (c.g(hideToggle)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (c.h(onClick)) 256 else 128)
    }
    // 0x93 == 146 means expanded, hideToggle and onClick are all known unchanged (2 + 16 + 128).
    if (dirty and 0x93 == 146 && c.z()) {
        app.callback.Q()
    } else {
        // Joined with ", ", for example the arrow label followed by the opened or closed label, so
        // it follows expanded.
        val contentDescription = n1_2.j(
            p9.f_2.L().getString(R.string.arrow_show_hide_accessibility),
            ", ",
            if (expanded) {
                p9.f_2.L().getString(R.string.accessibility_label_value_opened)
            } else {
                p9.f_2.L().getString(R.string.accessibility_label_value_closed)
            }
        )
        val arrangement = p5.d_2.d
        val modifierBase = q_2.a
        val modifier: t = androidx.compose.foundation.layout.b_2.q(m1_2.c(modifierBase, 1.0f), 5f)
        val measurePolicy: j1_2 = h1_2.a(arrangement, androidx.compose.ui.b_2.j, c, 6)
        val hashCode = app.callback.S.hashCode()
        val localMap: x1_2 = c.l()
        val materialized: t = androidx.compose.ui.a_2.c(c, modifier)
        val factory: l_2 = m_2.b
        c.b0()
        if (app.callback.R) {
            c.k(factory)
        } else {
            c.l0()
        }
        androidx.compose.runtime.c_2.F(c, m_2.g, measurePolicy)
        androidx.compose.runtime.c_2.F(c, m_2.f, localMap)
        val setCompositeKeyHash: androidx.compose.ui.node.k_2 = m_2.j
        if (app.callback.R || app.callback.K() != hashCode) {
            unnamed.a_2.v(hashCode, c, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.F(c, m_2.d, materialized)
        val title = qc.z_2.i(c, R.string.legend_title)
        app.callback.X(1611164364)
        var rememberedSemantics = app.callback.K()
        // Created once with no keys, since it captures no inputs.
        if (rememberedSemantics == androidx.compose.runtime.m_2.a) {
            rememberedSemantics = TicketsUnaryLambda(11)
            c.i0(rememberedSemantics)
        }
        val semanticsProperties = rememberedSemantics as (Any?) -> Unit
        c.q(false)
        fb_2.b(title, androidx.compose.ui.semantics.l_2.a(modifierBase, false, semanticsProperties), 0L, 0L, null, w_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 196608, 0, 131036)
        // Spacer between the title and the toggle button.
        androidx.compose.foundation.layout.b_2.e(c, k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifierBase))
        app.callback.X(1611168859)
        // With hideToggle set only the title is shown, so the expanded state cannot be changed
        // from this header.
        if (!hideToggle) {
            z4_2.h(
                onClick,
                m1_2.k(modifierBase, 20f),
                false,
                null,
                null,
                b0.f_2.e(-1641977873, ExpandArrowIcon(expanded, contentDescription), c),
                c,
                dirty shr 6 and 0xe or 0x30030,
                28
            )
        }
        c.q(false)
        c.q(true)
    }
    val scope: d2_2? = c.s()
    if (scope != null) {
        scope.d = LegendHeaderRestart(expanded, hideToggle, onClick, changed)
    }
}

/**
 * Accessibility contact menu: collects the legends and settings and shows them inside the app theme.
 */
fun AccessibilityContactMenu(
    legendsFlow: o_2<List<TimetableLegend>?>,
    showScaffold: Boolean,
    accessibilityContactMenuViewModel: AccessibilityViewModel,
    hideToggle: Boolean,
    composer: n_2,
    changed: Int,
    changed1: Int
) {
    var hideToggle = hideToggle
    val c = composer as u_2
    app.callback.Z(-1417623338)
    val legendsDirty = (if (c.h(legendsFlow)) 4 else 2) or changed
    var dirty = (if (changed and 0x30 == 0) legendsDirty or (if (c.g(showScaffold)) 32 else 16) else legendsDirty) or
        (if (c.h(accessibilityContactMenuViewModel)) 256 else 128)
    // Bit 8 of changed1 means the caller omitted hideToggle; it then resolves to false and is
    // marked static (0xc00).
    val hideToggleDefault = changed1 and 8
    if (hideToggleDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (c.g(hideToggle)) 2048 else 1024)
    }
    // 0x493 == 1170 means legendsFlow, showScaffold, the view model and hideToggle are all known
    // unchanged.
    if (dirty and 0x493 == 1170 && c.z()) {
        app.callback.Q()
    } else {
        val resolvedHideToggle = if (hideToggleDefault != 0) false else hideToggle
        // Starts with an empty list, so the first frame shows no legend rows rather than null.
        val legendsState: l1_2<List<TimetableLegend>?> = androidx.compose.runtime.c_2.l(
            legendsFlow,
            emptyList<TimetableLegend>(),
            null,
            c,
            dirty and 0xe or 0x30,
            2
        )
        // The settings LiveData is consumed as a Flow so it can be collected like the legends.
        val settingsFlow: o_2<Settings?> = o1_2.a(accessibilityContactMenuViewModel.settingsLiveData)
        // The restart lambda then receives the resolved value rather than the omitted default.
        hideToggle = resolvedHideToggle
        kb.a_2.T(
            false,
            b0.f_2.e(
                1946751220,
                ContactMenuContent(showScaffold, legendsState, settingsFlow, hideToggle, accessibilityContactMenuViewModel),
                c
            ),
            c,
            48
        )
    }
    val scope: d2_2? = c.s()
    if (scope != null) {
        scope.d = AccessibilityContactMenuRestart(
            legendsFlow,
            showScaffold,
            accessibilityContactMenuViewModel,
            hideToggle,
            changed,
            changed1
        )
    }
}
