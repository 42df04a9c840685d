/*
 * Compose UI helpers that drive the Composer by hand, plus a few plain utilities: a card expiry
 * date, float rounding, launching the half-fare shop and logging a Sentry breadcrumb. Each
 * composable follows the same order of calls. It opens a restart group, merges its caller's
 * changed bits with the composer's own change checks into a dirty mask, and either skips to the
 * group end or emits its UI. It then closes the group and registers a restart lambda that reruns
 * it with the same arguments. Lambdas handed to children are kept in remembered slots inside keyed
 * replace groups, and are rebuilt only when their inputs report a change. The private leaf helper
 * calls library composables with the held composer, and the SharedHelpers object and the top-level
 * AppTheme overloads are the entry points for screens.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("UNCHECKED_CAST")

package app.ui.helpers

import androidx.lifecycle.MutableLiveData as y0_2
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState as k1_2
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.abos.AbosLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusMapContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopComposableContent
import ch.mnc.zvv.oneapp.business.bonus.BonusEventContent
import ch.mnc.zvv.oneapp.business.cico.CicoSetupLambda as CicoLinkHandler
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ScreenContentLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.SemanticsStateLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ShowTimePickerAction
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ViewModelEventHandler
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback as CameraStateInitializer
import ch.mnc.zvv.oneapp.business.home.views.timetable.CameraPositionInitializer as CameraPositionStateFactory
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction as OpenTripMapAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableComposables
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore as TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.MapLayerFactory as TimetableViewModelAction
import ch.mnc.zvv.oneapp.business.map.MapValueUpdater
import ch.mnc.zvv.oneapp.business.shop.ShopScreenContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.isNightMode
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapKt
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerKt
import io.sentry.Sentry
import kotlinx.coroutines.flow.Flow
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * Top-level mutable flag that JvmField exposes to Java as a plain static field, so every caller in
 * the process shares one value.
 */
@JvmField
var debugEnabled = false

/**
 * Shared process-wide like debugEnabled, with no synchronisation of its own around reads or
 * writes.
 */
@JvmField
var counter: Int = 0

/**
 * Turns a saved card's expiry into a Date at midnight on the first day of the stored year and
 * month, using the caller's calendar and its time zone; the calendar is left holding that date.
 */
fun SavedPaymentMethod.toExpiryDate(calendar: Calendar): Date? {
    // Only a SavedCard carries an expiry, so any other saved payment method yields null, and so
    // does a card whose cardExpiryDate is null.
    val card = this as? SavedCard ?: return null
    val expiry = card.cardExpiryDate ?: return null
    // Clearing first drops the time of day and any field left over from the calendar's earlier
    // use, so only year, month and day 1 decide the result.
    calendar.clear()
    calendar[Calendar.YEAR] = expiry.year
    calendar[Calendar.MONTH] = expiry.month
    calendar[Calendar.DAY_OF_MONTH] = 1
    return calendar.time
}

/**
 * Builds a dark and a light Material 3 color scheme and one typography from app resources, picks a
 * scheme by darkTheme and runs content inside MaterialTheme. Content arrives as a raw (Composer,
 * Int) function and is cast back to a composable for that call.
 */
fun AppTheme(
    useDarkTheme: Boolean,
    content: Function2<Composer, Int, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // Kept as a var because the defaults block may replace it, and the restart lambda at the end
    // captures whatever value it finally holds.
    var darkTheme = useDarkTheme
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-951167919)
    // Content is never checked here, so its unchanged bit (16) must come from the caller. With
    // changed 48, (48 or 2) and 0x13 is 18 and the body can be skipped. With changed 0, the result
    // is 2, so the body always runs.
    if (((changed or 2) and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // Bit 1 of changed is set only by the restart lambda below; in that case the darkTheme
        // captured from the previous run is kept instead of being read again.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            // Follows the system dark-mode setting
            darkTheme = leaf(composerImpl) { isSystemInDarkTheme() }
        }
        composerImpl.endDefaults()
        // Both schemes read the same resource ids. Which value an id yields comes from the current
        // resource configuration, not from darkTheme, so the two schemes differ only where those
        // resources do.
        val primary = colorRes(composerImpl, R.color.primary)
        val onPrimary = colorRes(composerImpl, R.color.textColorOnPrimary)
        val secondary = colorRes(composerImpl, R.color.secondary)
        val background = colorRes(composerImpl, R.color.background)
        val textError = colorRes(composerImpl, R.color.textErrorColor)
        val error = colorRes(composerImpl, R.color.error)
        val contentBackground = colorRes(composerImpl, R.color.contentBackground)
        val textColor = colorRes(composerImpl, R.color.textColor)
        // Only the dark scheme sets surfaceTint to the primary colour; the light scheme keeps the
        // library default.
        val darkColors =
            darkColorScheme(
                primary = primary, onPrimary = onPrimary, secondary = secondary, background = background,
                surface = contentBackground, onSurface = textColor, surfaceTint = primary, error = textError,
                errorContainer = error,
            )
        val lightPrimary = colorRes(composerImpl, R.color.primary)
        val lightOnPrimary = colorRes(composerImpl, R.color.textColorOnPrimary)
        val lightSecondary = colorRes(composerImpl, R.color.secondary)
        val lightBackground = colorRes(composerImpl, R.color.background)
        val lightTextError = colorRes(composerImpl, R.color.textErrorColor)
        val lightError = colorRes(composerImpl, R.color.error)
        val lightColors =
            lightColorScheme(
                primary = lightPrimary,
                onPrimary = lightOnPrimary,
                secondary = lightSecondary,
                background = lightBackground,
                surface = colorRes(composerImpl, R.color.contentBackground),
                onSurface = colorRes(composerImpl, R.color.textColor),
                error = lightTextError,
                errorContainer = lightError,
            )
        // A false darkTheme selects the light scheme, and anything else selects the dark one.
        val colorScheme = if (!darkTheme) lightColors else darkColors
        // Every style below shares fontFamily and the textColor resource; only the size and the
        // weight vary.
        composerImpl.startReplaceGroup(96444552)
        val fontFamily = p5.b_2.a
        val bold = FontWeight.Bold
        val largeSize = p5.a_2.f
        val displayStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = largeSize, fontWeight = bold, fontFamily = fontFamily,
            )
        val mediumSize = p5.a_2.e
        val headlineLargeStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = mediumSize, fontWeight = bold, fontFamily = fontFamily,
            )
        val smallSize = p5.a_2.d
        val headlineSmallStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = smallSize, fontWeight = bold, fontFamily = fontFamily,
            )
        val titleLargeStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = mediumSize, fontWeight = bold, fontFamily = fontFamily,
            )
        val titleMediumStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = smallSize, fontWeight = bold, fontFamily = fontFamily,
            )
        val tinySize = p5.a_2.c
        val titleSmallStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = tinySize, fontWeight = bold, fontFamily = fontFamily,
            )
        val regular = FontWeight.Normal
        val bodyLargeStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = mediumSize, fontWeight = regular, fontFamily = fontFamily,
            )
        val bodyMediumStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = smallSize, fontWeight = regular, fontFamily = fontFamily,
            )
        val bodySmallStyle =
            TextStyle(
                color = colorRes(composerImpl, R.color.textColor), fontSize = tinySize, fontWeight = regular, fontFamily = fontFamily,
            )
        // The title slots get bold large, medium and small sizes. The label slots reuse bold
        // medium, small and tiny, and the body slots use regular medium, small and tiny.
        // Typography slots not named here keep the library defaults.
        val typography =
            Typography(
                titleLarge = displayStyle,
                titleMedium = headlineLargeStyle,
                titleSmall = headlineSmallStyle,
                bodyLarge = bodyLargeStyle,
                bodyMedium = bodyMediumStyle,
                bodySmall = bodySmallStyle,
                labelLarge = titleLargeStyle,
                labelMedium = titleMediumStyle,
                labelSmall = titleSmallStyle,
            )
        composerImpl.endReplaceGroup()
        leaf(composerImpl) { MaterialTheme(colorScheme = colorScheme, typography = typography, content = content as @Composable () -> Unit) }
    }
    // endRestartGroup returns null when nothing in the body can trigger a restart; otherwise the
    // lambda reruns AppTheme with bit 1 set so the resolved darkTheme is reused.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> AppTheme(darkTheme, content, c, changed or 1) }
    }
}

/**
 * Rounds with Math.round semantics, after rejecting NaN.
 */
fun roundFloatToInt(value: Float): Int {
    // Math.round would silently turn NaN into 0, so NaN is rejected here with an
    // IllegalArgumentException.
    require(!value.isNaN()) { "Cannot round NaN value." }
    // Halves round up, so 2.5 gives 3 and -2.5 gives -2, while values outside the Int range clamp
    // to Int.MAX_VALUE or Int.MIN_VALUE.
    return Math.round(value)
}

/**
 * Draws a clickable column with a label and, when both time and duration are known, a "start -
 * end" line; a disabled row greys both texts.
 */
fun DepartureTimeRow(
    labelRes: Int,
    time: LocalTime?,
    durationMinutes: Long?,
    enabled: Boolean,
    onClick: Function0<Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1753286637)
    // Each parameter gets its own pair of bits: the higher bit means changed and the lower bit
    // means unchanged. labelRes gets no check, so its unchanged bit (2) can only come from the
    // caller's changed.
    val dirty0 =
        (if (composerImpl.changedInstance(time)) 32 else 16) or changed or (if (composerImpl.changed(durationMinutes)) 256 else 128)
    // Enabled is queried only when the caller leaves 0xc00 clear. With changed 6 and nothing
    // changed, dirty is 6|16|128|1024|8192, and masking with 0x2493 gives 9362, so the row is
    // skipped. With changed 3078, the caller's 0x400 stands in for the enabled check.
    val dirty =
        (if ((changed and 0xc00) == 0) dirty0 or (if (composerImpl.changed(enabled)) 2048 else 1024) else dirty0) or
            (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
    // The body is bypassed only when every tracked parameter reports unchanged and
    // composerImpl.skipping holds; otherwise the whole row is emitted again.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Uses a 24-hour pattern; the formatter is created anew on each composition of the body.
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val paddedModifier = Modifier.padding(p5.c_2.d)
        composerImpl.startReplaceGroup(-1784343083)
        // This is true only when the onClick bits in dirty read "changed" (16384); the unchanged
        // value 8192 keeps the remembered lambda.
        val onClickChanged = (dirty and 0xe000) == 16384
        var clickSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        // On the first composition the slot holds Empty, so a lambda is always built once before
        // it can be reused.
        if (onClickChanged || clickSlot === empty) {
            clickSlot = androidx.room.x_2(7, onClick)
            composerImpl.updateRememberedValue(clickSlot)
        }
        val clickLambda = clickSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The padded modifier is combined with enabled and the click lambda, and the result is
        // stretched to the full width.
        val clickableModifier = pb.j0_2.w(paddedModifier, enabled, clickLambda as (Modifier) -> Modifier).fillMaxWidth(1.0f)
        composerImpl.startReplaceGroup(-1784338911)
        // With changed 3078, dirty carries 0xc00, and masking with 0x1c00 gives 3072 rather than
        // 2048, so the semantics lambda is built once and then kept.
        val enabledChanged = (dirty and 0x1c00) == 2048
        var semanticsSlot = composerImpl.rememberedValue()
        if (enabledChanged || semanticsSlot === empty) {
            semanticsSlot = SemanticsStateLambda(enabled, 0)
            composerImpl.updateRememberedValue(semanticsSlot)
        }
        val semanticsLambda = semanticsSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // mergeDescendants is false, so the label and range texts keep their own semantics nodes
        // under the row's node.
        val rowModifier = clickableModifier.semantics(false, semanticsLambda as SemanticsPropertyReceiver.() -> Unit)
        leaf(composerImpl) { Column(rowModifier, verticalArrangement = p5.d_2.b, horizontalAlignment = Alignment.Start) {
        val label = stringRes(composerImpl, labelRes)
        val labelStyle = typography(composerImpl).bodyMedium
        // The label uses one size when the range line follows it and another when it stands alone;
        // both sizes come from p5.a_2.
        val labelSize = if (time != null && durationMinutes != null) p5.a_2.a else p5.a_2.d
        composerImpl.startReplaceGroup(84849552)
        // An enabled row passes Color.Unspecified, so the colour of the bodyMedium style applies.
        // A disabled row uses the darkGrayText resource.
        val labelColor =
            if (enabled) Color.Unspecified else colorRes(composerImpl, R.color.darkGrayText)
        composerImpl.endReplaceGroup()
        leaf(composerImpl) { Text(label, color = labelColor, fontSize = labelSize, style = labelStyle) }
        composerImpl.startReplaceGroup(84852951)
        if (time != null && durationMinutes != null) {
            // The end time wraps past midnight. For example, time 07:45 with 20 minutes shows
            // "07:45 - 08:05", and 23:50 with 20 minutes shows "23:50 - 00:10".
            val range = "${time.format(formatter)} - ${time.plusMinutes(durationMinutes).format(formatter)}"
            val rangeStyle = typography(composerImpl).bodyMedium
            composerImpl.startReplaceGroup(84861296)
            val rangeColor =
                if (enabled) Color.Unspecified else colorRes(composerImpl, R.color.darkGrayText)
            composerImpl.endReplaceGroup()
            leaf(composerImpl) { Text(range, color = rangeColor, style = rangeStyle) }
        }
        composerImpl.endReplaceGroup()
        } }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda is built from the same six arguments, so a recomposition redraws the
        // row with the values of the last call.
        scope.updateScope(ShopComposableContent(labelRes, time, durationMinutes, enabled, onClick, changed) as (Composer, Int) -> Unit)
    }
}

/**
 * Shows the outward and return time rows and an "outward only" checkbox, all fed by the view
 * model's flows; ticking the checkbox disables the return row.
 */
fun CommuterRouteTimesSection(
    viewModel: AddCommuterRouteViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-77793164)
    // Only viewModel is a parameter: with changed 0 and the same view model, (2 and 3) is 2, so
    // the section is skipped when the composer allows it.
    if (((changed or (if (composerImpl.changedInstance(viewModel)) 4 else 2)) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext) as Context
        // Until each flow first emits, the states hold false or null, so both rows first show just
        // their labels and the return row starts enabled.
        val outwardOnlyState =
            leaf(composerImpl) { (viewModel.outwardOnly as Flow<Any?>).collectAsState(false) }
        val outwardTimeState =
            leaf(composerImpl) { (viewModel.outwardDeparture as Flow<Any?>).collectAsState(null) }
        val outwardDurationState =
            leaf(composerImpl) { (viewModel.outwardDuration as Flow<Any?>).collectAsState(null) }
        val returnTimeState =
            leaf(composerImpl) { (viewModel.returnDeparture as Flow<Any?>).collectAsState(null) }
        val returnDurationState =
            leaf(composerImpl) { (viewModel.returnDuration as Flow<Any?>).collectAsState(null) }
        val modifier = Modifier
        leaf(composerImpl) { Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val spacing = p5.c_2.a
        p9.f_2.x(verticalPadding = spacing)
        val outwardTime = outwardTimeState.value as LocalTime?
        val outwardDuration = outwardDurationState.value as Long?
        composerImpl.startReplaceGroup(-1945746666)
        // The picker action captures both states, the view model and the context, so a change in
        // any of them replaces the remembered action.
        val outwardChanged =
            composerImpl.changed(outwardTimeState) or composerImpl.changed(outwardDurationState) or
                composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
        var outwardSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (outwardChanged || outwardSlot === empty) {
            // The outward action is built with a trailing 0 and the return action at 366 with 1;
            // otherwise both take the same kinds of arguments.
            val action = ShowTimePickerAction(outwardTimeState as l1_2<LocalTime?>, outwardDurationState as l1_2<Long?>, viewModel, context, 0)
            composerImpl.updateRememberedValue(action)
            outwardSlot = action
        }
        val onOutwardClick = outwardSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        // Changed 3078 sets 0x400 and 0x800, so DepartureTimeRow never asks whether the constant
        // true for enabled changed. It also sets 0x2, which stands in for the unchecked labelRes.
        DepartureTimeRow(
            R.string.add_commuter_route_outward_departure_time,
            outwardTime,
            outwardDuration,
            true,
            onOutwardClick,
            composerImpl,
            3078,
        )
        p9.f_2.x(verticalPadding = spacing)
        val returnTime = returnTimeState.value as LocalTime?
        val returnDuration = returnDurationState.value as Long?
        val returnEnabled = !(outwardOnlyState.value as Boolean)
        composerImpl.startReplaceGroup(-1945720685)
        val returnChanged =
            composerImpl.changed(returnTimeState) or composerImpl.changed(returnDurationState) or
                composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
        var returnSlot = composerImpl.rememberedValue()
        if (returnChanged || returnSlot === empty) {
            returnSlot = ShowTimePickerAction(returnTimeState as l1_2<LocalTime?>, returnDurationState as l1_2<Long?>, viewModel, context, 1)
            composerImpl.updateRememberedValue(returnSlot)
        }
        val onReturnClick = returnSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        // Changed 6 leaves 0xc00 clear, so the row checks returnEnabled itself, because that value
        // follows the checkbox.
        DepartureTimeRow(
            R.string.add_commuter_route_return_departure_time,
            returnTime,
            returnDuration,
            returnEnabled,
            onReturnClick,
            composerImpl,
            6,
        )
        p9.f_2.x(verticalPadding = spacing)
        val checkboxModifier = modifier.padding(horizontal = p5.c_2.d)
        val outwardOnlyLabel = stringRes(composerImpl, R.string.add_commuter_route_outward_only)
        val outwardOnly = outwardOnlyState.value as Boolean
        composerImpl.startReplaceGroup(-1945695010)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var toggleSlot = composerImpl.rememberedValue()
        // The toggle handler depends only on the view model, so ticking the box does not rebuild
        // it.
        if (viewModelChanged || toggleSlot === empty) {
            toggleSlot = ViewModelEventHandler(viewModel, 0)
            composerImpl.updateRememberedValue(toggleSlot)
        }
        val onToggle = toggleSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The checkbox shows the collected outward-only value and reports each toggle through the
        // remembered handler; its state updates only once the view model's flow emits again.
        io.sentry.config.a_2.j(checkboxModifier, label = outwardOnlyLabel, checked = outwardOnly, onCheckedChange = onToggle as (Boolean) -> Unit)
        } }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ScreenContentLambda(viewModel, changed, 0) as (Composer, Int) -> Unit)
    }
}

/**
 * Starts the half-fare shop activity from the given context.
 */
fun openHalftaxPlusShop(context: Context, unsigned: Boolean) {
    context.startActivity(
        Intent(
            context,
            HalftaxPlusShopActivity::class.java,
        ).apply {
            // The flag travels as a Boolean extra under the key "UNSIGNED".
            putExtras(bundleOf("UNSIGNED" to unsigned))
        },
    )
}

/**
 * Centres the marker and camera on the selected stop if there is one, otherwise on the current
 * location, otherwise on the view model's default location.
 * The view model is the tab's TimetableStore (imported under the name this code gives it): its statusFlow is
 * the chosen stop, pendingData the current location.
 */
fun TimetableMap(
    viewModel: TimetableViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-2143416742)
    // Only viewModel is tracked, so with the same view model and changed 0 the map is skipped when
    // the composer allows it.
    if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext) as Context
        // The state starts as null, so the first frames use the current location or the default
        // until the flow emits a stop.
        val stopState = leaf(composerImpl) { (viewModel.statusFlow as Flow<Any?>).collectAsState(null) }
        val stop = stopState.value as Stop?
        val stopLocation = if (stop != null) LatLng(stop.latitude, stop.longitude) else null
        // The LiveData's present value seeds the state, so a location already known is used on the
        // first frame instead of null.
        val currentLocation = viewModel.pendingData
        val currentLocationState =
            leaf(composerImpl) { currentLocation.observeAsState(currentLocation.value) }
        composerImpl.startReplaceGroup(463411289)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var refreshSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (viewModelChanged || refreshSlot === empty) {
            // The refresh action depends only on the view model and is handed to both the
            // lifecycle effect and the map content.
            refreshSlot = TimetableViewModelAction(viewModel, 0)
            composerImpl.updateRememberedValue(refreshSlot)
        }
        val refreshAction = refreshSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(463449199)
        // A new view model or refresh action rebuilds the effect lambda, and OnLifecycleEvent then
        // swaps its observer because the lambda is one of its keys.
        val effectChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(refreshAction)
        var effectSlot = composerImpl.rememberedValue()
        if (effectChanged || effectSlot === empty) {
            effectSlot = androidx.compose.runtime.v_2(15, viewModel, refreshAction)
            composerImpl.updateRememberedValue(effectSlot)
        }
        val lifecycleEffect = effectSlot as Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        leaf(composerImpl) { OnLifecycleEvent(lifecycleEffect) }
        val mapModifier =
            Modifier.background(Color.Gray, RectangleShape).fillMaxWidth(1.0f).height(280.dp)
        leaf(composerImpl) { Box(mapModifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
        // The stop wins over the current location, which wins over the default location.
        val target: LatLng =
            stopLocation ?: (currentLocationState.value as LatLng? ?: viewModel.defaultLocation)
        val cameraInitializer = CameraStateInitializer(11)
        composerImpl.startReplaceableGroup(-1911106014)
        val saver = CameraPositionState.Saver
        val cameraPositionState =
            leaf(composerImpl) { rememberSaveable(saver = saver, init = CameraPositionStateFactory(cameraInitializer) as () -> CameraPositionState) }
        composerImpl.endReplaceGroup()
        // The marker state is created once with target as its first position; the next line keeps
        // it in step with later targets.
        val markerState = MarkerKt.rememberMarkerState(null, target, composerImpl, 0, 1)
        markerState.position = target
        // Zoom 16 is applied each time, together with the target chosen above.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(target, 16.0f)
        val fillModifier = Modifier.fillMaxSize()
        // Zero is PackageManager.PERMISSION_GRANTED, so the flag is true only when fine location
        // is granted; the result goes into the map properties.
        val locationGranted =
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        // The style follows isNightMode(), not the darkTheme resolved by AppTheme.
        val styleOptions =
            MapStyleOptions.loadRawResourceStyle(
                context,
                if (isNightMode()) R.raw.google_maps_dark else R.raw.google_maps_light,
            )
        GoogleMapKt.GoogleMap(
            false,
            fillModifier,
            cameraPositionState,
            null,
            null,
            MapProperties(
                true,
                false,
                locationGranted,
                styleOptions,
            ),
            null,
            MapUiSettings(false, false, false, false, false, false, false, false, false, false),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            composableLambda(
                composerImpl,
                -1521510117,
                true,
                HalftaxPlusMapContent(viewModel, stopState, stopLocation, refreshAction, markerState, context),
            ),
            composerImpl,
            (CameraPositionState.`$stable` shl 6) or 0x30 or (MapProperties.`$stable` shl 15) or
                (MapUiSettings.`$stable` shl 21),
            1572864,
            65369,
        )
        // The button below is composed after the map in the same Box, so it lies on top of it.
        composerImpl.startReplaceGroup(496274105)
        val openMapLabel = stringRes(composerImpl, R.string.timetable_open_trip_map_accessibility)
        composerImpl.startReplaceGroup(-1893645099)
        // The open action reads the stop through stopState, so a new context or state object
        // replaces it.
        val openChanged = composerImpl.changedInstance(context) or composerImpl.changed(stopState)
        var openSlot = composerImpl.rememberedValue()
        if (openChanged || openSlot === empty) {
            openSlot = OpenTripMapAction(0, context, stopState)
            composerImpl.updateRememberedValue(openSlot)
        }
        val openTripMap = openSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1893639654)
        val labelChanged = composerImpl.changed(openMapLabel)
        var descriptionSlot = composerImpl.rememberedValue()
        if (labelChanged || descriptionSlot === empty) {
            // The content-description lambda is rebuilt only when the localised label text
            // changes.
            descriptionSlot = androidx.work.impl.utils.j_2(openMapLabel, 26)
            composerImpl.updateRememberedValue(descriptionSlot)
        }
        val contentDescription = descriptionSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        leaf(composerImpl) {
            // fillModifier fills the whole box, so the icon button covers the entire map and any
            // tap on it opens the trip map.
            IconButton(
                openTripMap as () -> Unit,
                fillModifier.semantics(false, contentDescription as SemanticsPropertyReceiver.() -> Unit),
                content = TimetableComposables.openMapIcon as @Composable () -> Unit,
            )
        }
        composerImpl.endReplaceGroup()
        } }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(androidx.compose.runtime.x_2(viewModel, changed, 25) as (Composer, Int) -> Unit)
    }
}

/**
 * Wraps the list and its per-item content in a padded card container through nf.c_2.l.
 */
fun ListCard(
    list: ArrayList<*>,
    content: Function2<Any?, Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-183916716)
    // List is checked as 4 or 2 and content as 32 or 16. With changed 0 and both unchanged, 2|16
    // masked with 0x13 gives 18, so the card is skipped.
    if ((((if (composerImpl.changedInstance(list)) 4 else 2) or changed or (if (composerImpl.changedInstance(content)) 32 else 16)) and 0x13) ==
        18 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        // The composable lambda binds the list and the content, so the items are laid out inside
        // the container's column.
        leaf(composerImpl) { nf.c_2.l(
            null,
            0L,
            null,
            0.dp,
            0.dp,
            p5.c_2.a,
            null,
            composableLambda(composerImpl, -1599101748, true, AbosLambda(5, list, content)) as @Composable ColumnScope.() -> Unit,
        ) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(androidx.compose.runtime.v_2(list, content, changed, 12) as (Composer, Int) -> Unit)
    }
}

/**
 * Shows the last-purchases placeholder text with a link handler bound to the current context.
 */
fun LastPurchasesPlaceholder(
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-1856317020)
    // With no parameters, changed 0 means the caller forces nothing, so the composer alone decides
    // whether to skip.
    if (changed == 0 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext) as Context
        val placeholder = stringRes(composerImpl, R.string.last_purchases_placeholder)
        composerImpl.startReplaceGroup(-2059465901)
        // The link handler is rebuilt only when the context instance changes; the trailing 2
        // selects how CicoLinkHandler handles the link.
        val contextChanged = composerImpl.changedInstance(context)
        var linkSlot = composerImpl.rememberedValue()
        if (contextChanged || linkSlot === m_2.Empty) {
            linkSlot = CicoLinkHandler(context, 2)
            composerImpl.updateRememberedValue(linkSlot)
        }
        val onLinkClick = linkSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The text and the handler are combined by n1.c_2.X and drawn full-width with padding.
        leaf(composerImpl) { z9.d_2.k(
            n1.c_2.X(placeholder, context, onLinkClick as (String) -> Unit, 4),
            true,
            Modifier.padding(p5.c_2.d).fillMaxWidth(1.0f),
        ) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> LastPurchasesPlaceholder(c, changed or 1) }
    }
}

/**
 * Renders the shop screen content inside the app theme, passing onAction through to it.
 */
fun ShopThemedContent(
    onAction: Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(44728167)
    if ((((if (composerImpl.changedInstance(onAction)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Changed 48 sets the content-unchanged bit 16: (48 or 2) and 0x13 is 18, so AppTheme can
        // skip when nothing else changed. The false argument is replaced by the system setting on
        // a fresh run.
        AppTheme(
            false,
            composableLambda(composerImpl, -2097427575, true, ShopScreenContent(onAction, 1)),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(androidx.compose.runtime.x_2(onAction, changed, 29) as (Composer, Int) -> Unit)
    }
}

/**
 * Draws text in bold with the textColor resource when highlighted, or in normal weight with
 * darkGrayText otherwise. Bit 4 of defaults means that no style was given.
 */
fun HighlightedText(
    text: String,
    highlighted: Boolean,
    style: TextStyle?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1250595204)
    // Text is checked as 4 or 2 and highlighted as 32 or 16.
    val dirty0 = changed or (if (composerImpl.changed(text)) 4 else 2) or (if (composerImpl.changed(highlighted)) 32 else 16)
    var currentStyle = style
    // A defaulted style is never compared, and always counts as unchanged (128).
    val styleFlag =
        if ((defaults and 4) == 0) {
            if (composerImpl.changed(style)) 256 else 128
        } else {
            128
        }
    var dirty = dirty0 or styleFlag
    // 0x93 keeps bit 1 and the three unchanged bits, so with changed 0 and all inputs unchanged,
    // 2|16|128 gives 146 and the text is skipped.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // A restart (bit 1 set) reuses the style captured in the restart lambda, and the style
        // bits are cleared so a defaulted style does not count as changed.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else if ((defaults and 4) != 0) {
            // A missing style becomes the theme's titleMedium, read at composition time.
            currentStyle = typography(composerImpl).titleMedium
            dirty = dirty and 0x380.inv()
        }
        composerImpl.endDefaults()
        val weight =
            if (highlighted) FontWeight.Bold else FontWeight.Normal
        val colorRes: Int
        // Each branch opens its own keyed group, so the colour lookup keeps a separate slot for
        // the highlighted and plain cases.
        if (highlighted) {
            composerImpl.startReplaceGroup(1125756676)
            colorRes = R.color.textColor
        } else {
            composerImpl.startReplaceGroup(1125758055)
            colorRes = R.color.darkGrayText
        }
        val color = colorRes(composerImpl, colorRes)
        composerImpl.endReplaceGroup()
        // The explicit colour and weight take precedence over those in the style;
        // TextStyle.Default is used only if the style is still null.
        leaf(composerImpl) { Text(text, color = color, fontWeight = weight, style = currentStyle ?: TextStyle.Default) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The resolved style is passed back with bit 1 set, so the restart keeps it rather than
        // reading titleMedium again.
        scope.updateScope { c, _ -> HighlightedText(text, highlighted, currentStyle, c, changed or 1, defaults) }
    }
}

/**
 * Adds the message to Sentry's breadcrumbs, which are attached to events reported afterwards and
 * are not sent on their own.
 */
fun logMessage(message: String) {
    Sentry.addBreadcrumb(message)
}

/** Runs a library composable with the composer that the hand-written code holds, and returns what it returns. */
private fun <T> leaf(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 0)

/**
 * Resolves a colour resource through leaf, so the read takes part in the held composition.
 */
private fun colorRes(composer: Composer, id: Int): Color = leaf(composer) { colorResource(id) }

/**
 * Resolves a string resource the same way, so it follows the current locale configuration.
 */
private fun stringRes(composer: Composer, id: Int): String = leaf(composer) { stringResource(id) }

/**
 * Returns the typography of the nearest MaterialTheme, which inside AppTheme is the one built
 * there.
 */
private fun typography(composer: Composer): Typography = leaf(composer) { MaterialTheme.typography }

/** Hands each event of the lifecycle owner's lifecycle, with the owner, to onEvent while in the composition. */
@Composable
private fun OnLifecycleEvent(onEvent: Function2<Any?, Any?, Any?>) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new owner or callback disposes the old effect, removing its observer, before the new
    // observer is added.
    DisposableEffect(lifecycleOwner, onEvent) {
        // Lifecycle replays the events up to the owner's current state to a newly added observer,
        // so onEvent also sees those.
        val observer = LifecycleEventObserver { owner, event -> onEvent(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removal on dispose keeps the lifecycle from holding the callback after it leaves the
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * The names under which the screens call these helpers. Java callers hand over their composer and change flags.
 */
object SharedHelpers {

    /**
     * Changed 0 gives AppTheme no content-unchanged bit, so the theme body runs again whenever its
     * caller recomposes.
     */
    @Composable
    @JvmStatic
    fun AppTheme(useDarkTheme: Boolean, content: @Composable () -> Unit) =
        AppTheme(useDarkTheme, content as Function2<Composer, Int, Any?>, currentComposer, 0)

    /**
     * Behaves the same as AppTheme above; only the name differs for callers.
     */
    @Composable
    @JvmStatic
    fun AppThemeWrapper(useDarkTheme: Boolean, content: @Composable () -> Unit) =
        AppTheme(useDarkTheme, content as Function2<Composer, Int, Any?>, currentComposer, 0)

    /** The app theme around [content], for Java callers that hand over their composer and change flags. */
    @JvmStatic
    fun wrapContent(useDarkTheme: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        AppTheme(useDarkTheme, content, composer, changed)

    /**
     * A null style sets bit 4 of defaults, so HighlightedText falls back to titleMedium.
     */
    @Composable
    @JvmStatic
    fun StyledText(text: String, highlighted: Boolean, style: TextStyle? = null) =
        HighlightedText(text, highlighted, style, currentComposer, 0, if (style == null) 4 else 0)

    /**
     * Passes its arguments straight to DepartureTimeRow, including the caller's changed bits.
     */
    @JvmStatic
    fun TimeRangeRow(
        labelRes: Int,
        time: LocalTime?,
        durationMinutes: Long?,
        enabled: Boolean,
        onClick: Function0<Any?>?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = DepartureTimeRow(labelRes, time, durationMinutes, enabled, onClick, composer, changed)

    /**
     * The fully qualified name is needed because an unqualified call would resolve to this member
     * and recurse.
     */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = app.ui.helpers.roundFloatToInt(value)

    /**
     * Same launch as openHalftaxPlusShop, exposed as a static method for Java callers.
     */
    @JvmStatic
    fun startHalftaxPlusShop(context: Context, unsigned: Boolean) = openHalftaxPlusShop(context, unsigned)
}

/** The theme around content, for composable callers; without an argument it follows the system setting. */
@Composable
fun AppTheme(content: @Composable () -> Unit) =
    AppTheme(false, content as Function2<Composer, Int, Any?>, currentComposer, 0)

/** The theme around content with the given dark setting, for composable callers. */
@Composable
@JvmName("AppThemeComposable")
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) =
    AppTheme(darkTheme, content as Function2<Composer, Int, Any?>, currentComposer, 0)
