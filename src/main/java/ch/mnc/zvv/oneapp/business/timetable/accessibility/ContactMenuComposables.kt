/*
 * Draws the timetable legend panel of the accessibility contact menu by driving the Compose
 * composer directly. Each function takes the composer and a `changed` bitmask, and opens a restart
 * group. It skips its body when every input is reported unchanged and the composer allows it. On
 * exit it registers itself for recomposition. AccessibilityContactMenu collects the legends and
 * turns the view model's settings LiveData into a flow, then hands both to ContactMenuContent
 * inside AppTheme. LegendsSection keeps an expanded flag in remembered state and draws
 * LegendHeader. While expanded, it draws one LegendItem per legend and ContactHandicapSection when
 * a BAIM legend is present, whose buttons report a ContactHandicapCardType to onClick.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues as c1_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.ScopeUpdateScope as d2_2
import androidx.compose.runtime.State as r3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.ui.helpers.AppTheme
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TimetableLegend
import com.ralderel.sdk.core.internal.utils.s
import kotlin.Any as e1_2
import kotlin.NoWhenBranchMatchedException as i0_2
import kotlinx.coroutines.flow.Flow as o_2

/** Runs a library composable with the composer that the code here holds, and returns what it returns. */
@Suppress("UNCHECKED_CAST")
private fun <T> leaf(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 0)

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
    // Every path, including the skip path, must reach the matching endRestartGroup below, or the
    // composer's group structure goes out of step.
    c.startRestartGroup(1578803909)
    // Each parameter owns a three-bit slot above bit 0; settingsFlow sits in bits 1–3. If the
    // caller left the slot at 0, the flow is compared here: 4 means a different instance, 2 the
    // same one. Otherwise the caller's bits are trusted.
    val flowDirty = if (changed and 6 == 0) {
        (if (c.changedInstance(settingsFlow)) 4 else 2) or changed
    } else {
        changed
    }
    // onClick uses the next slot, bits 4–6: 32 when it changed, 16 when it is the same instance.
    val dirty = if (changed and 0x30 == 0) flowDirty or (if (c.changedInstance(onClick)) 32 else 16) else flowDirty
    // Mask 0x13 keeps bit 0 plus the two "same" bits. Example: both inputs unchanged give 2 | 16 =
    // 18, so the body is skipped. A changed flow sets 4 instead of 2, giving 16 and forcing a run.
    // Bit 0, set by the restart lambda, also prevents skipping.
    if (dirty and 0x13 == 18 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        // Collection starts at null, so the form button stays hidden until the flow delivers
        // settings.
        val settings: r3_2<Settings?> = leaf(c) { settingsFlow.collectAsState(null) }
        val modifier = Modifier.fillMaxWidth(1.0f).padding(start = 40.dp, top = 20.dp)
        leaf(c) { Column(modifier, p5.d_2.a) {
        Text(stringResource(R.string.contact_center_handicap_title), fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.contact_center_handicap_explanation), style = MaterialTheme.typography.bodyMedium)
        val phoneLabel = stringResource(R.string.contact_center_handicap_sbb_phone)
        val buttonWidth = 400f
        val fillModifier = Modifier.fillMaxWidth()
        val ratio = 1f
        val mod = fillModifier
        val horizontalPadding = 15f
        val noPadding = 0f
        // PaddingValues takes start, top, end, bottom, so the button gets 15 dp on each side and
        // none vertically.
        val contentPadding = c1_2(horizontalPadding.dp, noPadding.dp, horizontalPadding.dp, noPadding.dp)
        c.startReplaceGroup(1985932194)
        val onClickDirty = dirty and 0x70
        // Only a changed onClick (slot value 32) rebuilds the remembered lambda. Otherwise the
        // stored lambda, which captured the same onClick, is reused across recompositions.
        val onClickChanged = onClickDirty == 32
        var rememberedPhoneClick = c.rememberedValue()
        val empty: e1_2 = Composer.Empty
        // Composer.Empty means this slot has never been written, which is the first composition.
        if (onClickChanged || rememberedPhoneClick == empty) {
            rememberedPhoneClick = { onClick(ContactHandicapCardType.callSP) }
            c.updateRememberedValue(rememberedPhoneClick)
        }
        val onPhoneClick = rememberedPhoneClick as () -> Unit
        c.endReplaceGroup()
        // The phone and form buttons are drawn by the same call with identical arguments apart
        // from label, click lambda and modifier.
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
        // Wrapping the conditional button in its own group lets its slots appear or disappear as a
        // unit when spHandicap changes between null and non-null.
        c.startReplaceGroup(1985935212)
        val value = settings.value
        // Reading settings.value here subscribes this body to the collected state. Either null
        // settings or a null spHandicap leaves out the form button.
        if (value?.spHandicap != null) {
            val formLabel = stringResource(R.string.contact_center_handicap_formular)
            // The negative vertical offset pulls the form button 10 dp up towards the phone
            // button.
            val formModifier = Modifier.fillMaxWidth().offset(noPadding.dp, (-10f).dp)
            val formPadding = c1_2(horizontalPadding.dp, noPadding.dp, horizontalPadding.dp, noPadding.dp)
            c.startReplaceGroup(1985949634)
            // The form lambda has its own remembered slot but follows the same rule: it is rebuilt
            // only when onClick changed.
            val formClickChanged = onClickDirty == 32
            var rememberedFormClick = c.rememberedValue()
            if (formClickChanged || rememberedFormClick == empty) {
                rememberedFormClick = { onClick(ContactHandicapCardType.openSP) }
                c.updateRememberedValue(rememberedFormClick)
            }
            val onFormClick = rememberedFormClick as () -> Unit
            c.endReplaceGroup()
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
        c.endReplaceGroup()
        } }
    }
    // endRestartGroup returns null when the body read no state. Otherwise the scope re-invokes
    // this function with `changed or 1`, whose bit 0 blocks the skip test and forces the body to
    // run.
    val scope: d2_2? = c.endRestartGroup()
    if (scope != null) {
        scope.updateScope { cc, _ -> ContactHandicapSection(settingsFlow, onClick, cc, changed or 1) }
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
    // This variable is captured by the restart lambda below, so it is reassigned after the body
    // runs.
    var defaultsApplied = defaultsApplied
    val c = composer as u_2
    c.startRestartGroup(42093181)
    // Unlike the other functions, caller bits never suppress a comparison here. The first slot is
    // pinned to 6, and every other parameter is always compared: legends 32/16, settingsFlow
    // 256/128, hideToggle 2048/1024, onClick 16384/8192.
    val dirty = changed or 6 or (if (c.changedInstance(legends)) 32 else 16) or (if (c.changedInstance(settingsFlow)) 256 else 128) or
        (if (c.changed(hideToggle)) 2048 else 1024) or (if (c.changedInstance(onClick)) 16384 else 8192)
    // Mask 0x2493 keeps bit 0 and the low bit of each slot. All inputs unchanged give 2 + 16 + 128
    // + 1024 + 8192 = 9362, so the body is skipped. Any "different" bit, or bit 0, breaks the
    // match.
    if (dirty and 0x2493 == 9362 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        c.startReplaceGroup(-681461488)
        var rememberedState = c.rememberedValue()
        val empty: e1_2 = Composer.Empty
        // The expanded flag is created once with true and is not keyed on any input, so the list
        // starts open and keeps its state when legends or settings change.
        if (rememberedState == empty) {
            rememberedState = mutableStateOf(true)
            c.updateRememberedValue(rememberedState)
        }
        val expandedState = rememberedState as l1_2<Boolean>
        c.endReplaceGroup()
        // The 200 ms tween animates the column's size as items are added or removed on toggle.
        val modifier = Modifier.animateContentSize(tween(200))
        leaf(c) { Column(modifier, p5.d_2.b) {
        val expanded: Boolean = expandedState.value
        c.startReplaceGroup(1128849080)
        var rememberedToggle = c.rememberedValue()
        // The toggle lambda only touches the remembered state object, so it is built once and
        // never needs rebuilding.
        if (rememberedToggle == empty) {
            rememberedToggle = { expandedState.value = !expandedState.value }
            c.updateRememberedValue(rememberedToggle)
        }
        val onToggle = rememberedToggle as () -> Unit
        c.endReplaceGroup()
        // Shifting by 6 moves hideToggle's slot (bits 10–12) to bits 4–6, the slot of
        // LegendHeader's second parameter.
        val shiftedDirty = dirty shr 6
        // LegendHeader reuses the hideToggle comparison made above. For example, unchanged
        // hideToggle is 1024 here and arrives as 16. 0x180 marks onToggle as static so it is not
        // compared, and expanded is left at 0 so the header compares it.
        LegendHeader(expanded, hideToggle, onToggle, c, shiftedDirty and 0x70 or 0x180)
        c.startReplaceGroup(1128850697)
        // Reading the flag here makes the items and the contact section recompose on every toggle.
        if (expandedState.value) {
            c.startReplaceGroup(1128851971)
            // Null legends are treated as an empty list, which draws no items.
            for (legend in legends ?: emptyList()) {
                LegendItem(legend, c, 0)
            }
            c.endReplaceGroup()
            if (TimetableLegend.hasBaimLegend(legends ?: emptyList())) {
                // Shifting moves onClick's slot (bits 13–15) to bits 4–6 and settingsFlow's slot
                // (bits 7–9) to bits 1–3, matching ContactHandicapSection's parameter order.
                // Example: both unchanged give 8192 >> 9 = 16 and 128 >> 6 = 2, a total of 18,
                // which lets that section skip.
                ContactHandicapSection(settingsFlow, onClick, c, dirty shr 9 and 0x70 or (shiftedDirty and 0xe))
            }
        }
        c.endReplaceGroup()
        } }
        // Because the restart lambda captures this variable, any later recomposition receives
        // true.
        defaultsApplied = true
    }
    val scope: d2_2? = c.endRestartGroup()
    if (scope != null) {
        scope.updateScope { cc, _ -> LegendsSection(defaultsApplied, legends, settingsFlow, hideToggle, onClick, cc, changed or 1) }
    }
}

/**
 * One legend row: its icon or text label followed by its description.
 */
fun LegendItem(legend: TimetableLegend, composer: n_2, changed: Int) {
    val c = composer as u_2
    c.startRestartGroup(-1454274492)
    // The legend is always compared and ORed with the caller's bits. Mask 3 equal to 2 means
    // "same" with no forced run.
    if (((if (c.changed(legend)) 4 else 2) or changed) and 3 == 2 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        val arrangement = p5.d_2.d
        val modifierBase = Modifier
        val modifier = Modifier.fillMaxWidth(1.0f).padding(5.dp)
        leaf(c) { Row(modifier, arrangement) {
        // ImageIcon and TextIcon are the two handled cases. Any other subtype throws
        // NoWhenBranchMatchedException, after first closing the group it opened.
        if (legend is TimetableLegend.ImageIcon) {
            c.startReplaceGroup(1921954223)
            val painter = painterResource(legend.iconId)
            val tint = colorResource(R.color.textColor)
            // The icon has no content description, so accessibility services read only the legend
            // text beside it.
            Icon(painter, null, Modifier.size(22.dp), tint)
            c.endReplaceGroup()
        } else {
            if (legend !is TimetableLegend.TextIcon) {
                c.startReplaceGroup(-215097628)
                c.endReplaceGroup()
                throw i0_2()
            }
            c.startReplaceGroup(1922283567)
            val textLabel = legend.textLabel
            val style = MaterialTheme.typography.bodyMedium
            val fontWeight = FontWeight.Bold
            // The 22 dp minimum width matches the icon size, so descriptions after short text
            // labels start where they do after icons. Longer labels widen the row.
            Text(textLabel, Modifier.widthIn(min = 22.dp), fontWeight = fontWeight, textAlign = TextAlign.Center, style = style)
            c.endReplaceGroup()
        }
        Text(legend.text, style = MaterialTheme.typography.bodyMedium)
        } }
    }
    val scope: d2_2? = c.endRestartGroup()
    if (scope != null) {
        scope.updateScope { cc, _ -> LegendItem(legend, cc, changed or 1) }
    }
}

/**
 * Legend title row with the show/hide arrow button, unless the toggle is hidden.
 */
fun LegendHeader(expanded: Boolean, hideToggle: Boolean, onClick: () -> Unit, composer: n_2, changed: Int) {
    val c = composer as u_2
    c.startRestartGroup(-458253109)
    var dirty = if (changed and 6 == 0) {
        (if (c.changed(expanded)) 4 else 2) or changed
    } else {
        changed
    }
    // hideToggle occupies bits 4–6 and onClick bits 7–9, and each is compared only when the caller
    // left its slot at 0.
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (c.changed(hideToggle)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (c.changedInstance(onClick)) 256 else 128)
    }
    // Mask 0x93 keeps bit 0 and the low bit of each of the three slots. 146 = 2 + 16 + 128 means
    // all three are the same and no forced run is pending.
    if (dirty and 0x93 == 146 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        // The description depends on expanded, so it is rebuilt whenever the header runs.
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
        val modifierBase = Modifier
        val modifier = Modifier.fillMaxWidth(1.0f).padding(5.dp)
        leaf(c) { Row(modifier, arrangement) {
        val title = stringResource(R.string.legend_title)
        c.startReplaceGroup(1611164364)
        var rememberedSemantics = c.rememberedValue()
        // The semantics block has no inputs, so it is remembered once; it marks the title as a
        // heading for accessibility navigation.
        if (rememberedSemantics == Composer.Empty) {
            rememberedSemantics = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
            c.updateRememberedValue(rememberedSemantics)
        }
        val semanticsProperties = rememberedSemantics as SemanticsPropertyReceiver.() -> Unit
        c.endReplaceGroup()
        Text(title, modifierBase.semantics(false, semanticsProperties), fontWeight = FontWeight.Bold)
        // The weighted spacer takes the remaining width and pushes the toggle button to the row's
        // end.
        Spacer(modifierBase.weight(1f))
        c.startReplaceGroup(1611168859)
        // With hideToggle true there is no button, so the list stays in whatever state
        // LegendsSection holds, which starts expanded.
        if (!hideToggle) {
            IconButton(
                onClick,
                Modifier.size(20.dp),
            ) {
                // The arrow is turned by 180 degrees while expanded.
                Icon(painterResource(R.drawable.ic_cico_toggle_arrow_gray), contentDescription, Modifier.rotate(if (expanded) 180f else 0f))
            }
        }
        c.endReplaceGroup()
        } }
    }
    val scope: d2_2? = c.endRestartGroup()
    if (scope != null) {
        scope.updateScope { cc, _ -> LegendHeader(expanded, hideToggle, onClick, cc, changed or 1) }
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
    c.startRestartGroup(-1417623338)
    // legendsFlow is always compared, whatever bits the caller passed for its slot.
    val legendsDirty = (if (c.changedInstance(legendsFlow)) 4 else 2) or changed
    // showScaffold is compared only when its slot is empty, while the view model is always
    // compared.
    var dirty = (if (changed and 0x30 == 0) legendsDirty or (if (c.changed(showScaffold)) 32 else 16) else legendsDirty) or
        (if (c.changedInstance(accessibilityContactMenuViewModel)) 256 else 128)
    // Bit value 8 of changed1 flags hideToggle as omitted by the caller. Its slot is then set to
    // 0xc00 (static) so it is never compared, and the body uses false.
    val hideToggleDefault = changed1 and 8
    if (hideToggleDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (c.changed(hideToggle)) 2048 else 1024)
    }
    // Mask 0x493 keeps bit 0 and the low bit of the four slots. 1170 = 2 + 16 + 128 + 1024 means
    // all are unchanged, and a static slot also counts as unchanged.
    if (dirty and 0x493 == 1170 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        val resolvedHideToggle = if (hideToggleDefault != 0) false else hideToggle
        // Legends collection starts at an empty list rather than null.
        val legendsState: r3_2<List<TimetableLegend>?> = leaf(c) { legendsFlow.collectAsState(emptyList<TimetableLegend>()) }
        val settingsFlow: o_2<Settings?> = (accessibilityContactMenuViewModel.settingsLiveData as androidx.lifecycle.LiveData<Settings?>).asFlow()
        // The restart lambda captures this variable, so recompositions pass the resolved value
        // along with the same changed1.
        hideToggle = resolvedHideToggle
        // The ContactMenuContent instance becomes the body of a tracked composable lambda under a
        // fixed key. The 48 passed with it marks that content parameter as static for AppTheme.
        AppTheme(
            false,
            leaf(c) { rememberComposableLambda(
                1946751220, true,
                ContactMenuContent(showScaffold, legendsState, settingsFlow, hideToggle, accessibilityContactMenuViewModel)
            ) },
            c,
            48
        )
    }
    val scope: d2_2? = c.endRestartGroup()
    if (scope != null) {
        scope.updateScope { cc, _ -> AccessibilityContactMenu(
            legendsFlow,
            showScaffold,
            accessibilityContactMenuViewModel,
            hideToggle,
            cc,
            changed or 1,
            changed1
        ) }
    }
}

/** The composables above under the names that the tickets, smart-stop and line-detail screens call. */
object ContactMenuComposables {

    /**
     * The star-projected arguments are cast without checks, so a list or flow of another element
     * type fails only when its elements are read. Passing 0 leaves all comparisons to
     * LegendsSection.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun LegendSelection(
        defaultsApplied: Boolean,
        legends: List<*>?,
        settingsFlow: o_2<*>,
        hideToggle: Boolean,
        onClick: (ContactHandicapCardType) -> Unit,
    ) = LegendsSection(defaultsApplied, legends as List<TimetableLegend>?, settingsFlow as o_2<Settings?>, hideToggle, onClick, currentComposer, 0)

    /**
     * Passing 0 makes LegendItem compare the legend itself.
     */
    @Composable
    fun LegendContent(legend: TimetableLegend) = LegendItem(legend, currentComposer, 0)

    /**
     * The composer and both bitmasks are forwarded unchanged, so callers must follow
     * AccessibilityContactMenu's slot layout and the default flag in changed1.
     */
    fun accessibilityOptions(
        legendsFlow: o_2<List<TimetableLegend>?>,
        showScaffold: Boolean,
        accessibilityContactMenuViewModel: AccessibilityViewModel,
        hideToggle: Boolean,
        composer: n_2,
        changed: Int,
        changed1: Int
    ) = AccessibilityContactMenu(legendsFlow, showScaffold, accessibilityContactMenuViewModel, hideToggle, composer, changed, changed1)
}
