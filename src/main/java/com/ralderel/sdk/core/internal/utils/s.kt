/*
 * Forwards each short-named entry point to an app composable or helper; the Composer-taking ones
 * rebuild every argument first and then run the call through compose. For each argument, isDefault
 * checks its mask bit: a set bit gives the parameter's default, and a clear bit gives the passed
 * value, with null objects replaced by a fallback. Colors arrive as Long and are rebuilt from
 * their unsigned bits into Color. Sizes arrive as Float and become Dp. The remaining functions
 * call one helper each, adding only the scroll deferral in L.
 */
package com.ralderel.sdk.core.internal.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.flow.Flow

/**
 * The app's helpers and binding adapters under the short names that their callers use. Each one
 * hands on to the function of the same job in SdkUtilsKt. The functions that take a Composer, a
 * changed word and a mask of defaulted arguments are the forms that compiled callers use; a set
 * bit of the mask means that the argument at that index takes its default.
 */
object s {

    /**
     * Tests the bit at index. Example: defaults 5 (binary 101) marks indices 0 and 2 as defaulted,
     * and index 1 as passed.
     */
    private fun isDefault(defaults: Int, index: Int) = defaults and (1 shl index) != 0

    /**
     * Runs a composable lambda by casting it to a function of Composer and the changed word;
     * composer must be non-null, since the !! throws on null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun compose(content: @Composable () -> Unit, composer: Composer?, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer!!, changed)
    }

    /** Close icon described by [contentDescription]. */
    @JvmStatic
    fun a(contentDescription: String, onClick: () -> Unit, composer: Composer?, changed: Int) {
        compose({ CloseIconButton(contentDescription, onClick) }, composer, changed)
    }

    @JvmStatic
    fun c(composer: Composer?, changed: Int) {
        compose({ SubscriptionScreen() }, composer, changed)
    }

    /**
     * Indices: 0 titleRes, 1 onConfirm.
     */
    @JvmStatic
    fun g(titleRes: Int, onConfirm: ((String) -> Unit)?, composer: Composer?, changed: Int, defaults: Int) {
        compose({
            // A null onConfirm is treated like a defaulted one, so the one-argument screen is
            // shown rather than passing null on.
            if (isDefault(defaults, 1) || onConfirm == null) MultiCardsScreen(titleRes) else MultiCardsScreen(titleRes, onConfirm)
        }, composer, changed)
    }

    /**
     * Bits 0 to 2 cover modifier, activityColor and enabled; onLoginSuccess has no default. A null
     * modifier with its bit clear becomes a plain Modifier, not the full-width one.
     */
    @JvmStatic
    fun h(modifier: Modifier?, activityColor: Long, enabled: Boolean, onLoginSuccess: () -> Unit, composer: Composer?, changed: Int, defaults: Int) {
        compose({
            SwissPassLoginButton(
                modifier = if (isDefault(defaults, 0)) Modifier.fillMaxWidth(1f) else modifier ?: Modifier,
                activityColor = if (isDefault(defaults, 1)) colorResource(R.color.swisspassBackground) else Color(activityColor.toULong()),
                enabled = if (isDefault(defaults, 2)) true else enabled,
                onLoginSuccess = onLoginSuccess,
            )
        }, composer, changed)
    }

    /**
     * The JvmName keeps this composable overload from clashing on the JVM with the static h above.
     */
    @Composable
    @JvmName("swissPassLoginButton")
    fun h(
        modifier: Modifier = Modifier.fillMaxWidth(1f),
        activityColor: Color = colorResource(R.color.swisspassBackground),
        enabled: Boolean = true,
        onLoginSuccess: () -> Unit,
    ) = SwissPassLoginButton(modifier, activityColor, enabled, onLoginSuccess)

    @JvmStatic
    fun i(composer: Composer?, changed: Int) {
        compose({ TicketsScreen() }, composer, changed)
    }

    /**
     * Bits 2 to 11 map to enabled through contentPadding in parameter order; text and onClick are
     * never defaulted. Example: defaults 12 (bits 2 and 3) gives enabled true and the theme's
     * primary color.
     */
    @JvmStatic
    fun k(
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
        color: Long,
        disabledColor: Long,
        fontWeight: FontWeight?,
        cornerRadius: Float,
        borderWidth: Float,
        modifier: Modifier?,
        textStyle: TextStyle?,
        textModifier: Modifier?,
        contentPadding: PaddingValues?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Only changed is passed on; changed1 plays no part in the call.
        compose({
            BorderedTextButton(
                text = text,
                onClick = onClick,
                enabled = if (isDefault(defaults, 2)) true else enabled,
                color = if (isDefault(defaults, 3)) MaterialTheme.colorScheme.primary else Color(color.toULong()),
                disabledColor = if (isDefault(defaults, 4)) colorResource(R.color.inactiveButton) else Color(disabledColor.toULong()),
                fontWeight = if (isDefault(defaults, 5)) FontWeight.Medium else fontWeight ?: FontWeight.Medium,
                cornerRadius = if (isDefault(defaults, 6)) 4.dp else Dp(cornerRadius),
                borderWidth = if (isDefault(defaults, 7)) 1.dp else Dp(borderWidth),
                modifier = if (isDefault(defaults, 8)) Modifier else modifier ?: Modifier,
                textStyle = if (isDefault(defaults, 9)) MaterialTheme.typography.bodyMedium else textStyle ?: MaterialTheme.typography.bodyMedium,
                textModifier = if (isDefault(defaults, 10)) Modifier.padding(4.dp) else textModifier ?: Modifier.padding(4.dp),
                contentPadding = if (isDefault(defaults, 11)) ButtonDefaults.ContentPadding else contentPadding ?: ButtonDefaults.ContentPadding,
            )
        }, composer, changed)
    }

    /**
     * Only these four arguments are passed; the button's remaining parameters are left to
     * BorderedTextButton's own defaults.
     */
    @Composable
    @JvmName("borderedTextButton")
    fun k(
        text: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
        modifier: Modifier = Modifier,
    ) = BorderedTextButton(text = text, onClick = onClick, enabled = enabled, modifier = modifier)

    @JvmStatic
    fun C(context: Context): Point = getDisplaySize(context)

    @JvmStatic
    fun D(context: Context) = getScreenSize(context)

    @JvmStatic
    fun G(activity: BaseActivity?, onLoginSuccess: () -> Unit) = startSwissPassLogin(activity, onLoginSuccess)

    @JvmStatic
    fun K(view: View, clickListener: View.OnClickListener?, clickable: Boolean) = view.setClickListenerClickable(clickListener, clickable)

    /** Binding adapter: scrolls [view] to [scrollY] once it is laid out. */
    @JvmStatic
    fun L(view: View, scrollY: Int) {
        // post queues the scroll on the view's message queue instead of running it now. The x
        // offset is always reset to 0.
        view.post { view.scrollTo(0, scrollY) }
    }

    @JvmStatic
    fun P(departureTime: Long): String = getAccessibilityDepartureText(departureTime)

    @JvmStatic
    fun Q(departureTime: Long): String = getDepartureLabel(departureTime)

    /**
     * Hands the flow and period unchanged to throttleLatest.
     */
    @JvmStatic
    fun <T> R(flow: Flow<T>, periodMillis: Long): Flow<T> = flow.throttleLatest(periodMillis)

    @JvmStatic
    fun S(jsonData: String) = parseCountries(jsonData)
}
