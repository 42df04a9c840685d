/*
 * Holds two composable bodies in one two-argument function object, and the mode set by the
 * constructor decides which one invoke runs. Each constructor stores its eight arguments in the
 * same untyped fields, and invoke casts them back to the types of its own mode. Because the fields
 * hold different kinds of values per mode, reading one in the other mode's branch throws
 * ClassCastException. Mode 0 emits a header and four rows from state values and adds a modal sheet
 * while a boolean state is true. Mode 1 mirrors whether a collection state is non-empty into a
 * flag that drives animated shop content.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context

import androidx.compose.material3.m8_2

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketListActions
import ch.mnc.zvv.oneapp.models.PaymentMethod
import lambdas.ComposableLambdas

/**
 * Composable content selected by [mode]: 0 renders the settings column and the optional sheet,
 * 1 shows animated content while [primaryState] holds any items.
 */
class CicoComposableLambda : (Any?, Any?) -> Any {
    /**
     * 0 comes from the constructor taking a CicoSettingsHandler and 1 from the one taking
     * TicketListActions; invoke treats any value other than 0 as mode 1.
     */
    val mode: Int
    val leadingArg: Any
    val hostArg: Any
    /**
     * Declared as r3_2 but filled with l1_2 values by both constructors; mode 0 reads a
     * PaymentMethod from it and mode 1 reads a Collection.
     */
    val primaryState: androidx.compose.runtime.r3_2<*>
    val secondaryState: androidx.compose.runtime.r3_2<*>
    val stateArg: Any
    val handlerArg: Any
    /**
     * Mode 0 reads the first row's title from it as a String, while mode 1 overwrites it with the
     * item check on every invoke.
     */
    val mutableValue: androidx.compose.runtime.l1_2<*>
    val trailingArg: Any

    constructor(
        leadingArg: m8_2,
        hostArg: androidx.appcompat.app.p_2,
        primaryState: androidx.compose.runtime.l1_2<*>,
        secondaryState: androidx.compose.runtime.l1_2<*>,
        stateArg: androidx.compose.runtime.l1_2<*>,
        handlerArg: CicoSettingsHandler,
        mutableValue: androidx.compose.runtime.l1_2<*>,
        trailingArg: androidx.compose.runtime.l1_2<*>
    ) {
        this.mode = 0
        this.leadingArg = leadingArg
        this.hostArg = hostArg
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.stateArg = stateArg
        this.handlerArg = handlerArg
        this.mutableValue = mutableValue
        this.trailingArg = trailingArg
    }

    constructor(
        primaryState: androidx.compose.runtime.l1_2<*>,
        mutableValue: androidx.compose.runtime.l1_2<*>,
        leadingArg: Function0<*>,
        hostArg: TicketListActions,
        stateArg: androidx.activity.compose.m_2<*, *>,
        handlerArg: Context,
        trailingArg: Function0<*>,
        secondaryState: androidx.compose.runtime.l1_2<*>
    ) {
        this.mode = 1
        this.primaryState = primaryState
        this.mutableValue = mutableValue
        this.leadingArg = leadingArg
        this.hostArg = hostArg
        this.stateArg = stateArg
        this.handlerArg = handlerArg
        this.trailingArg = trailingArg
        this.secondaryState = secondaryState
    }

    /**
     * Both branches return Unit, and the second argument must be a Number whose low two bits
     * decide whether the body is composed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val sheetVisible = trailingArg as androidx.compose.runtime.l1_2<*>
                // With changed = 6, 6 and 3 = 2, so the body is skipped through Q() if z() also
                // returns true; changed = 0 or 1 always composes the body.
                if (changed and 3 == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    composer.Q()
                } else {
                    val activity = hostArg as androidx.appcompat.app.p_2
                    val switchState = stateArg as androidx.compose.runtime.r3_2<*>
                    val handler = handlerArg as CicoSettingsHandler
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composer, 0)
                    val keyHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
                    val constructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    // The key hash is written when R is set or when K() returns something other
                    // than keyHash; on a pass where neither holds, the call is skipped.
                    if (composerImpl.R || composerImpl.K() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)

                    CicoSheetHeader(composer, 0)

                    // A null title is passed on as is, and the cast fails only if the state holds
                    // a non-String.
                    val title = mutableValue.value as String?
                    composerImpl.X(-1981780634)
                    val titleKeyChanged = composerImpl.h(activity)
                    var titleAction = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    // The action is rebuilt only when h reports a change for activity or K()
                    // returns the empty value. The same pattern with codes 1 and 2 follows for the
                    // payment and option rows, so the three actions differ only in that number.
                    if (titleKeyChanged || titleAction == empty) {
                        titleAction = ActivityAction(activity, 0)
                        composerImpl.i0(titleAction)
                    }
                    val onTitleClick = titleAction as Function0<*>
                    composerImpl.q(false)
                    CicoTextRow(title, onTitleClick, composer, 0)

                    val paymentMethod = primaryState.value as PaymentMethod?
                    composerImpl.X(-1981776087)
                    val paymentKeyChanged = composerImpl.h(activity)
                    var paymentAction = composerImpl.K()
                    if (paymentKeyChanged || paymentAction == empty) {
                        paymentAction = ActivityAction(activity, 1)
                        composerImpl.i0(paymentAction)
                    }
                    val onPaymentClick = paymentAction as Function0<*>
                    composerImpl.q(false)
                    CicoPaymentMethodRow(paymentMethod, onPaymentClick, composer, 0)

                    val option = secondaryState.value as CicoOption?
                    composerImpl.X(-1981767623)
                    val optionKeyChanged = composerImpl.h(activity)
                    var optionAction = composerImpl.K()
                    if (optionKeyChanged || optionAction == empty) {
                        optionAction = ActivityAction(activity, 2)
                        composerImpl.i0(optionAction)
                    }
                    val onOptionClick = optionAction as Function0<*>
                    composerImpl.q(false)
                    CicoOptionRow(option, onOptionClick, composer, 0)

                    // The cast to the non-null Boolean throws if the switch state holds null.
                    val checked = switchState.value as Boolean
                    composerImpl.X(-1981759571)
                    var toggleAction = composerImpl.K()
                    // This action has no key check, so a new StateToggleAction is created only
                    // when K() returns the empty value.
                    if (toggleAction == empty) {
                        toggleAction = StateToggleAction(sheetVisible, 0)
                        composerImpl.i0(toggleAction)
                    }
                    val onToggle = toggleAction as Function0<*>
                    composerImpl.q(false)
                    composerImpl.X(-1981757694)
                    // Unlike ||, or evaluates both h(handler) and f(switchState) on every pass, so
                    // the second check still runs when the first reports a change.
                    val switchKeysChanged = composerImpl.h(handler) or composerImpl.f(switchState)
                    var changeAction = composerImpl.K()
                    if (switchKeysChanged || changeAction == empty) {
                        changeAction = androidx.compose.runtime.h2_2(18, handler, switchState)
                        composerImpl.i0(changeAction)
                    }
                    val onChange = changeAction as Function0<*>
                    composerImpl.q(false)
                    CicoSwitchRow(checked, onToggle, onChange, composer, 432)
                    composerImpl.q(true)

                    // The sheet is composed after the rows, while the boolean in trailingArg is
                    // true. Its dismiss action is StateToggleAction with code 1 on the same state,
                    // whereas the row toggle above uses code 0.
                    if (sheetVisible.value as Boolean) {
                        val sheetState = leadingArg as m8_2
                        composerImpl.X(-815767537)
                        var dismissAction = composerImpl.K()
                        if (dismissAction == empty) {
                            dismissAction = StateToggleAction(sheetVisible, 1)
                            composerImpl.i0(dismissAction)
                        }
                        val onDismiss = dismissAction as Function0<*>
                        composerImpl.q(false)
                        CicoModalSheet(sheetState, onDismiss, composer, 48)
                    }
                }

                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                if ((changedArg as Number).toInt() and 3 == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    composer.Q()
                } else {
                    // primaryState must hold a non-null Collection. Three items give hasItems
                    // true, an empty list gives false, and null makes the cast throw.
                    val items = primaryState.value
                    val hasItems = (items as Collection<*>).size > 0
                    @Suppress("UNCHECKED_CAST")
                    val visibleState = mutableValue as androidx.compose.runtime.l1_2<Boolean>
                    // The flag is written on every pass and then read back, so the visibility
                    // passed to j0_2.b matches the current item count.
                    visibleState.value = hasItems
                    val visible = visibleState.value as Boolean
                    val onAction = leadingArg as Function0<*>
                    val tickets = hostArg as TicketListActions
                    val launcher = stateArg as androidx.activity.compose.m_2<*, *>
                    val context = handlerArg as Context
                    val onSecondAction = trailingArg as Function0<*>
                    // The content lambda receives primaryState and secondaryState themselves
                    // rather than their current values, along with both callbacks, the ticket
                    // actions, the launcher and the context.
                    androidx.compose.animation.j0_2.b(visible, null, null, null, "", null,
                        ComposableLambdas.rememberLambda(314194410,
                            ShopContentLambda(onAction, primaryState, tickets, launcher, context, onSecondAction, secondaryState),
                            composer),
                        composer, 1597440, 46)
                }

                return Unit
            }
        }
    }
}
