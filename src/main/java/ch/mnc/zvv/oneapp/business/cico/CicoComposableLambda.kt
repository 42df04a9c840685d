package ch.mnc.zvv.oneapp.business.cico

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketListActions
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Composable content selected by [mode]: 0 renders the settings column and the optional sheet,
 * 1 shows animated content while [primaryState] holds any items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class CicoComposableLambda : (Any?, Any?) -> Any {
    /**
     * Field meaning depends on mode: in mode 0 leadingArg is the sheet state and trailingArg the
     * sheet visibility; in mode 1 leadingArg and trailingArg are actions.
     */
    val mode: Int
    val leadingArg: Any
    val hostArg: Any
    val primaryState: State<*>
    val secondaryState: State<*>
    val stateArg: Any
    val handlerArg: Any
    val mutableValue: MutableState<*>
    val trailingArg: Any

    constructor(
        leadingArg: SheetState,
        hostArg: AppCompatActivity,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        stateArg: MutableState<*>,
        handlerArg: CicoSettingsHandler,
        mutableValue: MutableState<*>,
        trailingArg: MutableState<*>
    ) {
        // Mode 0: the settings column with its optional modal sheet.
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
        primaryState: MutableState<*>,
        mutableValue: MutableState<*>,
        leadingArg: Function0<*>,
        hostArg: TicketListActions,
        stateArg: ManagedActivityResultLauncher<*, *>,
        handlerArg: Context,
        trailingArg: Function0<*>,
        secondaryState: MutableState<*>
    ) {
        // Mode 1: animated content driven by whether primaryState holds items.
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

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // The content as a composable lambda; invoke hands it the caller's composer.
        (body as (Composer, Int) -> Unit)(composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    private val body: @Composable () -> Unit = { if (mode == 0) SettingsColumn() else ShopContent() }

    @Composable
    private fun SettingsColumn() {
        val sheetVisible = trailingArg as MutableState<Boolean>
        val activity = hostArg as AppCompatActivity
        val switchState = stateArg as State<*>
        val handler = handlerArg as CicoSettingsHandler
        Column {
            CicoSheetHeader()

            // A null title is passed through to the row unchanged.
            val title = mutableValue.value as String?
            // Codes 0, 1 and 2 pick the action for title, payment and option; each is rebuilt
            // only when activity changes.
            val onTitleClick = remember(activity) { ActivityAction(activity, 0) } as () -> Unit
            CicoTextRow(title, onTitleClick)

            val paymentMethod = primaryState.value as PaymentMethod?
            val onPaymentClick = remember(activity) { ActivityAction(activity, 1) } as () -> Unit
            CicoPaymentMethodRow(paymentMethod, onPaymentClick)

            val option = secondaryState.value as CicoOption?
            val onOptionClick = remember(activity) { ActivityAction(activity, 2) } as () -> Unit
            CicoOptionRow(option, onOptionClick)

            // The switch state must hold a Boolean; a null value throws here.
            val checked = switchState.value as Boolean
            // Built once with no keys, so it keeps the first sheetVisible; a different state
            // object passed later is not picked up.
            val onToggle = remember { StateToggleAction(sheetVisible, 0) } as () -> Unit
            // Rebuilt when the handler or the switch state changes, so the change action always
            // targets the current pair.
            val onChange = remember(handler, switchState) {
                androidx.compose.runtime.h2_2(18, handler, switchState)
            } as () -> Unit
            CicoSwitchRow(checked, onToggle, onChange)
        }

        // The modal sheet exists only while sheetVisible is true; its dismiss action is the
        // second toggle on the same state.
        if (sheetVisible.value) {
            val sheetState = leadingArg as SheetState
            val onDismiss = remember { StateToggleAction(sheetVisible, 1) } as () -> Unit
            CicoModalSheet(sheetState, onDismiss)
        }
    }

    @Composable
    private fun ShopContent() {
        val items = primaryState.value
        // primaryState must hold a non-null collection, or the cast throws; an empty list gives
        // false.
        val hasItems = (items as Collection<*>).size > 0
        val visibleState = mutableValue as MutableState<Boolean>
        // Written during composition so mutableValue always mirrors whether items exist; the
        // next line reads it back.
        visibleState.value = hasItems
        val visible = visibleState.value
        val onAction = leadingArg as Function0<*>
        val tickets = hostArg as TicketListActions
        val launcher = stateArg as ManagedActivityResultLauncher<*, *>
        val context = handlerArg as Context
        val onSecondAction = trailingArg as Function0<*>
        // The shop content animates between the states of visible rather than being swapped
        // abruptly.
        AnimatedContent(
            visible,
            label = "",
            content = rememberComposableLambda(
                314194410, true,
                ShopContentLambda(onAction, primaryState, tickets, launcher, context, onSecondAction, secondaryState)
            ) as @Composable AnimatedContentScope.(Boolean) -> Unit
        )
    }
}
