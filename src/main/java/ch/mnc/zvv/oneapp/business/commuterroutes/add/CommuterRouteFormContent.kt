/*
 * Draws one of two composable bodies, chosen by the variant each constructor sets. Variant 0 draws
 * a row: an earliest-departure time picker, a separator, then a duration selector. Variant 1 draws
 * a country dropdown: an anchor text field plus a menu. Both constructors fill the same fields, so
 * value, label, state, options and extra hold different types per variant, and invoke casts them
 * back to match. Each handler object is built only when the slot read through K() equals the
 * sentinel from m_2.a, then stored with i0, so the same instance is handed on while that slot
 * keeps it.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.q0
import androidx.compose.material3.a3_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.g3_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.i3
import androidx.compose.material3.p2_2
import androidx.compose.material3.z2_2
import androidx.compose.runtime.l1_2
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.DropdownMenuItemsContent
import ch.mnc.zvv.oneapp.business.shop.ShopComposableContent
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambdaDispatcher
import ch.mnc.zvv.oneapp.integration.R
import components.ZvvComponents
import theme.LayoutArrangements
import theme.LayoutDimens
import timepicker.TimePickerComponents
import java.time.LocalTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CommuterRouteFormContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Set to 0 by the time/duration constructor and to 1 by the dropdown constructor; invoke runs
     * the 0 branch for 0 and the dropdown branch for any other value.
     */
    @JvmField val variant: Int
    /**
     * Holds a LocalTime? in variant 0 and the selected Country, or null, in variant 1; label next
     * to it holds the time state in variant 0 and the field label string in variant 1.
     */
    @JvmField val value: Any?
    @JvmField val label: Any?
    @JvmField val index: Int
    /**
     * Shared by both variants: every click, dismiss and setter object built in invoke receives
     * this same state, and variant 1 also reads it as a Boolean to decide whether the menu is
     * open.
     */
    @JvmField val state: l1_2<*>
    /**
     * Holds the duration-index state in variant 0 and the option list in variant 1; extra holds
     * the minute durations or the onSelect callback in the same way.
     */
    @JvmField val options: Any?
    @JvmField val extra: Any?

    constructor(value: Any?, label: String, index: Int, state: l1_2<*>, options: List<*>, onSelect: Function1<*, *>) {
        // The dropdown constructor stores its arguments under their own names, with onSelect kept
        // in extra.
        variant = 1
        this.value = value
        this.label = label
        this.index = index
        this.state = state
        this.options = options
        extra = onSelect
    }

    /**
     * The argument order does not match the field names: timeState goes into label, durations into
     * extra and durationIndexState into options, which is where variant 0 of invoke reads them
     * back.
     */
    constructor(
        time: LocalTime?,
        state: l1_2<*>,
        timeState: l1_2<*>,
        durations: ArrayList<Long>,
        index: Int,
        durationIndexState: l1_2<*>
    ) {
        variant = 0
        value = time
        this.state = state
        label = timeState
        extra = durations
        this.index = index
        options = durationIndexState
    }

    // Variant 0 renders the card body, variant 1 the dropdown anchor field and its menu.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val empty = androidx.compose.runtime.m_2.a
        val modifier = androidx.compose.ui.q_2.a
        when (variant) {
            // Variant 0 never reads p1. p2 is taken as the composer and p3 as the changed flags.
            0 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // If the masked flags equal 16 and z() returns true, Q() is called and the whole
                // card body is left out for this pass.
                if ((changed and 0x11) == 16) {
                    val skipImpl = composer as androidx.compose.runtime.u_2
                    if (skipImpl.z()) {
                        skipImpl.Q()
                        return
                    }
                }
                // The row passes q0.Max to b_2.l, and this row modifier is used only for the outer
                // row node.
                val rowModifier = androidx.compose.foundation.layout.b_2.l(modifier, q0.Max)
                val time = value as LocalTime?
                val timeState = label as l1_2<*>
                val durations = extra as ArrayList<*>
                val durationIndexState = options as l1_2<*>
                val rowPolicy = h1_2.a(
                    androidx.compose.foundation.layout.i_2.a,
                    androidx.compose.ui.b_2.j,
                    composer,
                    0
                )
                // The row node opens with b0(). It then calls k(nodeFactory) when R is set, or
                // l0() otherwise. Next, the measure policy, locals and materialized modifier are
                // written through c_2.F. The key-hash setter runs only when R is set or K()
                // differs from the hash read here. Both columns below repeat this exact sequence.
                val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
                val impl = composer as androidx.compose.runtime.u_2
                val rowLocals = impl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(nodeFactory)
                } else {
                    impl.l0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
                val setLocals = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
                val setKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != rowKeyHash) {
                    unnamed.a_2.v(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.c_2.F(composer, setModifier, rowMaterialized)
                val rowScope = androidx.compose.foundation.layout.l1_2.a
                // Both columns get their base modifier from the same k1_2.a(rowScope, modifier)
                // call, so whatever it yields applies equally to the start and end column.
                val startColumnWeight = k1_2.a(rowScope, modifier)
                val verticalPadding = LayoutDimens.verticalPadding
                val horizontalPadding = LayoutDimens.horizontalPadding
                // Used only on the side of each column that faces the other. The start column
                // takes it in the third padding slot, and the end column takes it in the first.
                val innerPadding = 2f
                val startColumnModifier = androidx.compose.foundation.layout.b_2.u(
                    startColumnWeight,
                    horizontalPadding,
                    verticalPadding,
                    innerPadding,
                    0.0f,
                    8
                )
                val centerHorizontally = androidx.compose.ui.b_2.n
                val columnArrangement = LayoutArrangements.columnArrangement
                val startColumnPolicy = androidx.compose.foundation.layout.z_2.a(
                    columnArrangement,
                    centerHorizontally,
                    composer,
                    54
                )
                val startColumnKeyHash = androidx.compose.runtime.c_2.r(composer)
                val startColumnLocals = impl.l()
                val startColumnMaterialized = androidx.compose.ui.a_2.c(composer, startColumnModifier)
                impl.b0()
                if (impl.R) {
                    impl.k(nodeFactory)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, startColumnPolicy)
                androidx.compose.runtime.c_2.F(composer, setLocals, startColumnLocals)
                if (impl.R || impl.K() != startColumnKeyHash) {
                    unnamed.a_2.v(startColumnKeyHash, impl, startColumnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.F(composer, setModifier, startColumnMaterialized)
                // The start column shows the earliest-departure label, its semantics block and the
                // time selector, all stacked with columnArrangement and centred horizontally.
                val timeLabel = qc.z_2.i(composer, R.string.add_commuter_route_earliest_departure_time)
                val typography = hb_2.a
                val timeLabelStyle = (impl.j(typography) as gb).l
                impl.X(2063255985)
                var timeLabelSemantics = impl.K()
                if (timeLabelSemantics == empty) {
                    // Built once with selector 18 and reused while the slot holds it; the end
                    // column uses selector 19 for its own label.
                    timeLabelSemantics = CicoActionLambda2(18)
                    impl.i0(timeLabelSemantics)
                }
                val timeLabelSemanticsBlock = timeLabelSemantics as Function1<*, *>
                impl.q(false)
                fb_2.b(
                    timeLabel,
                    androidx.compose.ui.semantics.l_2.a(modifier, false, timeLabelSemanticsBlock),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    timeLabelStyle,
                    composer,
                    0,
                    0,
                    65532
                )
                impl.X(2063261571)
                var onTimeClick = impl.K()
                if (onTimeClick == empty) {
                    // The click handler toggles the shared state with selector 2, and the duration
                    // field uses the same class with selector 3.
                    onTimeClick = ToggleStateAction(state, 2)
                    impl.i0(onTimeClick)
                }
                val timeClick = onTimeClick as Function0<*>
                // This slot is read through m0_2.g with the next group key, unlike the separate
                // X/K pair above, and is then checked against the same sentinel.
                var onTimeChange = m0_2.g(impl, false, 2063264182)
                if (onTimeChange == empty) {
                    // Selector 0 makes this setter write into the time state. The duration setter
                    // below uses selector 1 with the duration-index state, and both also receive
                    // the shared state.
                    onTimeChange = CommuterRouteStateSetter(timeState, state, 0)
                    impl.i0(onTimeChange)
                }
                val timeChange = onTimeChange as Function1<*, *>
                impl.q(false)
                // The picker shows the time passed to the constructor, not the value held in the
                // time state; picks flow back only through timeChange.
                TimePickerComponents.TimeSelector(null, time, timeClick, timeChange, composer, 3456)
                // Closes the start column, so the separator below becomes a sibling of the two
                // columns inside the row.
                impl.q(true)
                // The separator takes R.color.separator, is padded by verticalPadding and receives
                // 1f through m1_2.o; it is the only child between the two columns.
                androidx.compose.foundation.layout.p_2.a(
                    m1_2.o(
                        androidx.compose.foundation.q_2.e(
                            androidx.compose.foundation.layout.b_2.q(m1_2.b, verticalPadding),
                            qc.t.e(composer, R.color.separator),
                            androidx.compose.ui.graphics.e0_2.a
                        ),
                        1f
                    ),
                    composer,
                    0
                )
                // Mirrors the start column's padding: innerPadding first and horizontalPadding
                // third, so both columns keep horizontalPadding on their outer side.
                val endColumnModifier = androidx.compose.foundation.layout.b_2.u(
                    k1_2.a(rowScope, modifier),
                    innerPadding,
                    verticalPadding,
                    horizontalPadding,
                    0.0f,
                    8
                )
                val endColumnPolicy = androidx.compose.foundation.layout.z_2.a(
                    columnArrangement,
                    centerHorizontally,
                    composer,
                    54
                )
                val endColumnKeyHash = androidx.compose.runtime.c_2.r(composer)
                val endColumnLocals = impl.l()
                val endColumnMaterialized = androidx.compose.ui.a_2.c(composer, endColumnModifier)
                impl.b0()
                if (impl.R) {
                    impl.k(nodeFactory)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, endColumnPolicy)
                androidx.compose.runtime.c_2.F(composer, setLocals, endColumnLocals)
                if (impl.R || impl.K() != endColumnKeyHash) {
                    unnamed.a_2.v(endColumnKeyHash, impl, endColumnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.F(composer, setModifier, endColumnMaterialized)
                val durationLabel = qc.z_2.i(composer, R.string.add_commuter_route_duration)
                val durationLabelStyle = (impl.j(typography) as gb).l
                impl.X(2063299953)
                var durationLabelSemantics = impl.K()
                if (durationLabelSemantics == empty) {
                    durationLabelSemantics = CicoActionLambda2(19)
                    impl.i0(durationLabelSemantics)
                }
                val durationLabelSemanticsBlock = durationLabelSemantics as Function1<*, *>
                impl.q(false)
                fb_2.b(
                    durationLabel,
                    androidx.compose.ui.semantics.l_2.a(modifier, false, durationLabelSemanticsBlock),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    durationLabelStyle,
                    composer,
                    0,
                    0,
                    65532
                )
                // Durations under an hour show minutes only, longer ones hours and the remaining minutes.
                val durationTexts = durations.map {
                    // Each duration is read as a whole number of minutes. For example, 45 becomes
                    // "45m", and 150 gives 150 / 60.0 = 2.5, truncated to 2, then "2h" plus 150 %
                    // 60 = 30 as "30m", giving "2h 30m".
                    val minutes = (it as Number).toLong()
                    if (minutes < 60L) {
                        minutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)
                    } else {
                        // Exactly 60 takes this branch and yields "1h 0m", because the remaining
                        // minutes are printed even when they are zero.
                        val hoursText = (minutes / 60.0).toLong().toDuration(DurationUnit.HOURS)
                            .toString(DurationUnit.HOURS)
                        val remainingMinutes = minutes % 60
                        "$hoursText ${remainingMinutes.toDuration(DurationUnit.MINUTES).toString(DurationUnit.MINUTES)}"
                    }
                }
                impl.X(2063308291)
                var onDurationClick = impl.K()
                if (onDurationClick == empty) {
                    onDurationClick = ToggleStateAction(state, 3)
                    impl.i0(onDurationClick)
                }
                val durationClick = onDurationClick as Function0<*>
                var onDurationSelect = m0_2.g(impl, false, 2063310911)
                if (onDurationSelect == empty) {
                    onDurationSelect = CommuterRouteStateSetter(durationIndexState, state, 1)
                    impl.i0(onDurationSelect)
                }
                val durationSelect = onDurationSelect as Function1<*, *>
                impl.q(false)
                // SelectionField receives the index field as its selection, which
                // CommuterRouteSheetContent fills from its rowCount, together with the formatted
                // duration texts and the two handlers.
                ZvvComponents.SelectionField(null, index, durationTexts, 0L, durationClick, durationSelect, composer, 221184, 9)
                // The first q(true) closes the end column and the second closes the row that was
                // opened at the top of this branch.
                impl.q(true)
                impl.q(true)
                return
            }
            else -> {
                // In variant 1, p1 is the dropdown scope. It is later cast to a3_2 as well to read
                // the anchor fields.
                val dropdownScope = p1 as p2_2
                val composer = p2 as androidx.compose.runtime.n_2
                var changed = (p3 as Number).toInt()
                // When the low flag bits are clear, the scope's change is worked out here. f is
                // used when bit 8 is clear and h when it is set, and the result ORs in 4 if the
                // scope changed or 2 if not.
                if ((changed and 6) == 0) {
                    val scopeChanged = if ((changed and 8) == 0) {
                        (composer as androidx.compose.runtime.u_2).f(dropdownScope)
                    } else {
                        (composer as androidx.compose.runtime.u_2).h(dropdownScope)
                    }
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // Drawing is left out only when the masked flags equal 18, meaning the scope was
                // marked unchanged (2) and bit 16 is set, and z() returns true.
                if ((changed and 0x13) == 18) {
                    val skipImpl = composer as androidx.compose.runtime.u_2
                    if (skipImpl.z()) {
                        skipImpl.Q()
                        return
                    }
                }
                val selectedName: String?
                if (value == null) {
                    selectedName = null
                } else {
                    val country = value as Country
                    val nameImpl = composer as androidx.compose.runtime.u_2
                    nameImpl.X(-514314565)
                    selectedName = qc.z_2.i(nameImpl, country.nameRes)
                    nameImpl.q(false)
                }
                val text = selectedName ?: ""
                val anchorScope = dropdownScope as a3_2
                // The anchor modifier combines a focus link to anchorScope.a, a pointer handler
                // tied to the expanded flag with the "PrimaryNotEditable" tag, and a semantics
                // block built from the scope's remaining fields.
                val focusModifier = androidx.compose.ui.focus.a_2.k(modifier, anchorScope.a)
                val menuExpanded = anchorScope.b
                val anchorState = z2_2(anchorScope.g, anchorScope.h, menuExpanded)
                val anchorModifier = focusModifier.i(
                    androidx.compose.ui.semantics.l_2.a(
                        androidx.compose.ui.input.pointer.e0_2.a(
                            modifier,
                            anchorState,
                            g3_2(anchorState, "PrimaryNotEditable", null)
                        ),
                        false,
                        i3(menuExpanded, anchorScope.c, anchorScope.d, anchorScope.e, anchorState, anchorScope.f)
                    )
                )
                val impl = composer as androidx.compose.runtime.u_2
                impl.X(2029437657)
                var onValueChange = impl.K()
                if (onValueChange == empty) {
                    // The value-change handler is built once with selector 27 and does not depend
                    // on any field of this object.
                    onValueChange = TicketsLambdaDispatcher(27)
                    impl.i0(onValueChange)
                }
                val valueChange = onValueChange as Function1<*, *>
                impl.q(false)
                // The field gets the country text, the anchor modifier and label, with a
                // composable part built from ShopComposableContent over the shared state.
                n0.c_2.s(
                    text,
                    valueChange,
                    anchorModifier,
                    label as String?,
                    true,
                    null,
                    0,
                    b0.f_2.e(979416842, ShopComposableContent(state, 12), impl),
                    0,
                    null,
                    impl,
                    12607536,
                    864
                )
                // The menu's open flag is read fresh from the shared state on every pass, so any
                // toggle of that state opens or closes it.
                val isExpanded = state.value as Boolean
                impl.X(2029453227)
                var onDismiss = impl.K()
                if (onDismiss == empty) {
                    // Dismissing the menu uses selector 14 on the shared state.
                    onDismiss = ToggleStateAction(state, 14)
                    impl.i0(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                impl.q(false)
                // The menu items receive the option list, the onSelect callback, the index and the
                // shared state. The last flags shift the scope bits into the next slot: a changed
                // value of 4 gives (4 shl 3) and 0x70 = 32, so 6 or 32 = 38.
                dropdownScope.a(
                    isExpanded,
                    dismiss,
                    null,
                    null,
                    false,
                    null,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    b0.f_2.e(
                        447379827,
                        DropdownMenuItemsContent(options as List<*>, extra as Function1<*, *>, index, state),
                        impl
                    ),
                    impl,
                    48,
                    6 or ((changed shl 3) and 0x70),
                    1020
                )
                return
            }
        }
    }
}
