package io.sentry.config

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import ch.mnc.zvv.oneapp.business.cico.CicoUiState
import ch.mnc.zvv.oneapp.business.cico.SliderCheckContinuation
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState
import kotlin.math.roundToInt

/** The app's members of this R8 class; its other members are library calls (observeAsState). */
object a_2 {

    /** A label with a switch at its end; a tap on the row toggles the switch while enabled. */
    @Composable
    @JvmStatic
    fun j(
        modifier: Modifier? = null,
        enabled: Boolean = true,
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        Row(
            (modifier ?: Modifier)
                .fillMaxWidth()
                .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Switch(checked = checked, onCheckedChange = null, enabled = enabled)
        }
    }

    /** A card header: the title, the subtitle under it when there is one, and content at the row's end. */
    @Composable
    @JvmStatic
    fun l(
        modifier: Modifier? = null,
        title: String,
        subtitle: String? = null,
        padding: PaddingValues? = null,
        content: (@Composable () -> Unit)? = null,
    ) {
        Row(
            // The header stands on the primary colour, so its words and its content's icons (tinted
            // onPrimary, as the trip card's delete icon) read on it.
            (modifier ?: Modifier).fillMaxWidth().background(MaterialTheme.colorScheme.primary).padding(padding ?: PaddingValues()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleMedium)
                if (subtitle != null) Text(subtitle, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodySmall)
            }
            content?.invoke()
        }
    }

    /** The card header of [l] from string resources; a header of 0 shows none. */
    @Composable
    @JvmStatic
    fun k(
        modifier: Modifier? = null,
        @StringRes titleRes: Int,
        @StringRes headerRes: Int = 0,
        padding: PaddingValues? = null,
        content: (@Composable () -> Unit)? = null,
    ) {
        l(modifier, stringResource(titleRes), if (headerRes != 0) stringResource(headerRes) else null, padding, content)
    }

    /**
     * Opens the confirmation of a multi-ride card's manual refund request, made at [dateMillis] for
     * [amount]. The screen is named by its class name, as this file is built apart from the app's screens.
     */
    @JvmStatic
    fun L(context: Context, dateMillis: Long, amount: Int) {
        val intent = Intent().setClassName(context, "ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestSuccessActivity")
        intent.putExtra("BUNDLE_DATE", dateMillis).putExtra("BUNDLE_AMOUNT", amount)
        context.startActivity(intent)
    }
    /**
     * Opens the shop of a specific (city) ticket for the grouped [offer] of the [order]. The screen is
     * named by its class name, as this file is built apart from the app's screens.
     */
    @JvmStatic
    fun K(context: Context, offer: Parcelable, order: Parcelable) {
        val intent = Intent().setClassName(context, "ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity")
        intent.putExtra("BUNDLE_SPECIFIC_OFFER", offer).putExtra("BUNDLE_NOVA_ORDER", order)
        context.startActivity(intent)
    }
    /**
     * A section header: an icon ([painter] is a Painter or a drawable id), the title, the subtitle as the
     * description of an add button at the row's end, which runs [onClick] while [enabled].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(modifier: Modifier?, painter: Any, title: String, subtitle: String?, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Row((modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(if (painter is Int) painterResource(painter) else painter as Painter, null, Modifier.size(24.dp))
                Text(title, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = { onClick.invoke() }, enabled = enabled) {
                    Icon(Icons.Filled.Add, contentDescription = subtitle)
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A checkbox row: the checkbox, then [label]; a tap on the row hands the new value to [onCheckedChange]
     * while [enabled]. Bit 2 of [defaults] leaves [enabled] at its default, true.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(modifier: Modifier?, enabled: Boolean, label: Function2<Composer, Int, Any?>, checked: Boolean, onCheckedChange: Function1<Boolean, *>, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 2 != 0) true else enabled
        val content: @Composable () -> Unit = {
            Row(
                (modifier ?: Modifier).fillMaxWidth()
                    .toggleable(checked, enabled = isEnabled, role = Role.Checkbox) { onCheckedChange.invoke(it) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked, onCheckedChange = null, enabled = isEnabled)
                (label as @Composable () -> Unit)()
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The check-in slider's thumb: a circle of [size] dp at the slider's offset, a spinner while [isLoading].
     * Once the slider settles at an end that the check-in state doesn't match, it checks in or out.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    @JvmStatic
    fun h(
        checkoutState: CheckoutState,
        sliderState: AnchoredDraggableState<CicoUiState>,
        isLoading: Boolean,
        isDisabled: Boolean,
        isSliderEnabled: Boolean,
        size: Float,
        onCheckIn: () -> Unit,
        onCheckOut: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val state = rememberUpdatedState(checkoutState)
        LaunchedEffect(sliderState.settledValue) {
            SliderCheckContinuation(sliderState, state, onCheckIn, onCheckOut).invoke()
        }
        Box(
            modifier
                .offset { IntOffset(sliderState.offset.takeIf { !it.isNaN() }?.roundToInt() ?: 0, 0) }
                .size(size.dp)
                .background(colorResource(if (isSliderEnabled && !isDisabled) R.color.links else R.color.iconBorderColor), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size((size / 2).dp), color = Color.White)
            } else {
                Icon(painterResource(R.drawable.ic_cico_toggle_arrow_gray), contentDescription = null, tint = Color.White)
            }
        }
    }
}
