/*
 * Each function builds its content on an explicit Composer: it opens a restart group, ORs
 * per-parameter change bits into a mask, and either skips to the group end when every checked
 * parameter is unchanged and the composer is skipping, or composes its body. Most of them keep
 * local state and callbacks in remembered slots inside replace groups, filled on first use when
 * the slot holds Empty and rebuilt when a named input's change bit is set. After the group ends,
 * every top-level function gives a non-null scope a lambda holding its own arguments, so a restart
 * re-runs it with the same inputs. LiveDataStepper calls Stepper, and the two object members route
 * into those two functions; the other top-level functions do not call one another.
 */
package app.ui.helpers

import androidx.lifecycle.MutableLiveData as y0_2
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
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
import androidx.compose.material3.SheetState as m8_2
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState as k1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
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
import ch.mnc.zvv.oneapp.business.abos.AboDialogContent
import ch.mnc.zvv.oneapp.business.abos.AbosLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationScreenContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusMapContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopComposableContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopDateContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSectionContent
import ch.mnc.zvv.oneapp.business.bonus.BonusEventContent
import ch.mnc.zvv.oneapp.business.cico.CicoComposableLambda
import ch.mnc.zvv.oneapp.business.cico.CicoLinkHandler
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ScreenContentLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.SemanticsStateLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ShowTimePickerAction
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ViewModelEventHandler
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardCallback
import ch.mnc.zvv.oneapp.business.home.HomeSectionContent
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.TabIndicatorLambda
import ch.mnc.zvv.oneapp.business.home.views.common.CameraStateInitializer
import ch.mnc.zvv.oneapp.business.home.views.timetable.ActivityResultHandler
import ch.mnc.zvv.oneapp.business.home.views.timetable.CameraPositionStateFactory
import ch.mnc.zvv.oneapp.business.home.views.timetable.OpenTripMapAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableComposables
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModelAction
import ch.mnc.zvv.oneapp.business.livechat.SelectionConfirmAction
import ch.mnc.zvv.oneapp.business.map.MapValueUpdater
import ch.mnc.zvv.oneapp.business.shop.ShopScreenContent
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItemViewModel
import ch.mnc.zvv.oneapp.compose.components.AnimatedContentLambda
import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import ch.mnc.zvv.oneapp.compose.components.LiveDataStepperContent
import ch.mnc.zvv.oneapp.compose.components.StepperButtonAction
import ch.mnc.zvv.oneapp.compose.components.StepperContent
import ch.mnc.zvv.oneapp.compose.components.TabRowContent
import ch.mnc.zvv.oneapp.compose.components.TabsContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GlobalKt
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

// The composables of SharedHelpers that nothing calls, as they stood. Left out as code that nothing calls.

fun TicketsIconButton(
    onClick: Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // u_2 is an alias of Composer, so this cast keeps the same type and only gives the group and
    // slot calls a local name.
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-544452407)
    // onClick's bit group adds 4 when changedInstance sees a different object and 2 when it sees
    // the same one, and the caller's changed bits are ORed on top.
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    // Masking with 3 keeps bit 0 and the value-2 bit, so the result is 2 only when onClick is
    // unchanged and no forced recompose is requested. For example, changed = 0 with the same
    // onClick gives dirty 2, and 2 and 3 is 2.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        leaf(composerImpl) {
            IconButton(
                onClick as () -> Unit,
                content = TicketsComposables.iconButtonContent as @Composable () -> Unit,
            )
        }
    }
    // endRestartGroup gives null when there is no scope to restart. Otherwise updateScope stores a
    // block that calls this function again with onClick and the original changed value.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HomeSectionContent(changed, 2, onClick) as (Composer, Int) -> Unit)
    }
}

/**
 * Observes optionsEnabled, starting at true, and optionsVisible, starting at false, on the view
 * model, then hands both flags, a remembered change callback, the two stepper configs and both
 * stepper LiveData to k9.b_2.l.
 */
fun TravellerOptions(
    viewModel: TravellerSelectionViewModel,
    bikesStepperLiveData: y0_2<Any?>,
    dogsStepperLiveData: y0_2<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-998162743)
    // The three parameters use the bit pairs 2/4, 16/32 and 128/256. In each pair, the higher bit
    // is set when changedInstance sees a new object.
    val dirty =
        (if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or
            (if (composerImpl.changedInstance(bikesStepperLiveData)) 32 else 16) or
            (if (composerImpl.changedInstance(dogsStepperLiveData)) 256 else 128)
    // 0x93 selects bit 0 plus the three unchanged bits, and 146 = 2 + 16 + 128. The body is
    // skipped only when all three inputs are the same objects and nothing forces a recompose.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val enabledState = leaf(composerImpl) { viewModel.optionsEnabled.observeAsState(true) }
        val optionsVisible =
            leaf(composerImpl) { viewModel.optionsVisible.observeAsState(false) }.value as Boolean
        val optionsEnabled = enabledState.value as Boolean
        // The option callback is rebuilt only when viewModel is a different instance. Otherwise
        // the same lambda object is passed down on every recomposition.
        composerImpl.startReplaceGroup(-432457006)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var changeSlot = composerImpl.rememberedValue()
        if (viewModelChanged || changeSlot === m_2.Empty) {
            changeSlot = DepartureBoardCallback(viewModel, 29)
            composerImpl.updateRememberedValue(changeSlot)
        }
        val onOptionChanged = changeSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The last argument shifts dirty left by 12, which moves the 16/32 bits of
        // bikesStepperLiveData to 0x10000/0x20000 and the 128/256 bits of dogsStepperLiveData to
        // 0x80000/0x100000. The 0x3f0000 mask keeps only those two groups, which sit at the sixth
        // and seventh argument positions, and drops viewModel's shifted bits.
        k9.b_2.l(
            optionsVisible,
            optionsEnabled,
            onOptionChanged,
            viewModel.bikeStepperConfig,
            viewModel.dogStepperConfig,
            bikesStepperLiveData,
            dogsStepperLiveData,
            composerImpl,
            (dirty shl 12) and 0x3f0000,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block carries viewModel, both LiveData and the original changed mask, so a
        // restart repeats this call exactly.
        scope.updateScope(ActivationScreenContent(viewModel, bikesStepperLiveData, dogsStepperLiveData, changed, 9) as (Composer, Int) -> Unit)
    }
}

fun TicketSubmissionScreen(
    viewModel: TravellerSelectionItemViewModel,
    onSubmit: Function0<Any?>,
    onCancel: Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(408558025)
    // This is the same three-parameter test as in TravellerOptions, written inline: the 0x93 mask
    // must equal 146, which is 2 + 16 + 128.
    if (((changed or (if (composerImpl.changedInstance(viewModel)) 4 else 2) or (if (composerImpl.changedInstance(onSubmit)) 32 else 16) or
            (if (composerImpl.changedInstance(onCancel)) 256 else 128)) and 0x93) == 146 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-2067919460)
        var firstSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        // firstState starts true and secondState starts false; both are remembered once.
        if (firstSlot === empty) {
            firstSlot = mutableStateOf(true)
            composerImpl.updateRememberedValue(firstSlot)
        }
        val firstState = firstSlot as l1_2<Any?>
        var secondSlot = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, -2067917731)
        if (secondSlot === empty) {
            secondSlot = mutableStateOf(false)
            composerImpl.updateRememberedValue(secondSlot)
        }
        val secondState = secondSlot as l1_2<Any?>
        composerImpl.endReplaceGroup()
        // items starts as an empty list and isBusy as false until each LiveData holds a value.
        val itemsState = leaf(composerImpl) { viewModel.items.observeAsState(emptyList<Any>()) }
        val busyState = leaf(composerImpl) { viewModel.isBusy.observeAsState(false) }
        val resultContract = ActivityResultContracts.StartActivityForResult()
        // The result handler captures viewModel and firstState and is rebuilt only when viewModel
        // changes. firstState is the same remembered object on every pass, so viewModel alone
        // serves as the key.
        composerImpl.startReplaceGroup(-2067907128)
        val viewModelChanged = composerImpl.changedInstance(viewModel)
        var resultSlot = composerImpl.rememberedValue()
        if (viewModelChanged || resultSlot === empty) {
            resultSlot = ActivityResultHandler(10, viewModel, firstState)
            composerImpl.updateRememberedValue(resultSlot)
        }
        val onResult = resultSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The launcher uses the StartActivityForResult contract, so the remembered handler
        // receives an ActivityResult. The themed content below gets the launcher together with
        // context.
        val launcher = leaf(composerImpl) { rememberLauncherForActivityResult(resultContract, onResult as (ActivityResult) -> Unit) }
        val context = composerImpl.consume(LocalContext) as Context
        // The lifecycle effect is keyed the same way as the result handler: it is rebuilt only
        // when viewModel changes, and it also holds firstState.
        composerImpl.startReplaceGroup(-2067895461)
        val effectChanged = composerImpl.changedInstance(viewModel)
        var effectSlot = composerImpl.rememberedValue()
        if (effectChanged || effectSlot === empty) {
            effectSlot = androidx.compose.runtime.v_2(21, viewModel, firstState)
            composerImpl.updateRememberedValue(effectSlot)
        }
        val lifecycleEffect = effectSlot as Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        // OnLifecycleEvent receives the remembered two-argument function, so replacing viewModel
        // also replaces the function it holds.
        leaf(composerImpl) { OnLifecycleEvent(lifecycleEffect) }
        // The content lambda captures both observed states, secondState, onCancel, viewModel, the
        // launcher, context, onSubmit and busyState. The 48 passed as AppTheme's mask is 16 + 32,
        // which sets both flag bits of its second argument's group.
        AppTheme(
            false,
            composableLambda(
                composerImpl,
                588718311,
                true,
                CicoComposableLambda(
                    itemsState,
                    secondState,
                    onCancel,
                    viewModel,
                    launcher,
                    context,
                    onSubmit,
                    busyState,
                ),
            ),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block carries viewModel and both callbacks with the original changed mask.
        scope.updateScope(ActivationScreenContent(viewModel, onSubmit, onCancel, changed, 8) as (Composer, Int) -> Unit)
    }
}

/**
 * dateState is seeded from selectedDate only once, so a later selectedDate does not reset it.
 * validState starts true.
 */
fun DatePickerBottomSheet(
    sheetState: m8_2,
    selectedDate: Calendar,
    minDate: Calendar,
    calendar: Calendar?,
    onDateSelected: Function1<Any?, Any?>?,
    onDismiss: Function0<Any?>?,
    header: Function2<Any?, Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1486961707)
    // sheetState is compared with changed (equality), while the other arguments use
    // changedInstance (identity). The constant 0x180000 is ORed in without any check, and header's
    // group sits at 4194304/8388608.
    val dirty =
        changed or (if (composerImpl.changed(sheetState)) 4 else 2) or (if (composerImpl.changedInstance(selectedDate)) 32 else 16) or
            (if (composerImpl.changedInstance(minDate)) 256 else 128) or (if (composerImpl.changedInstance(calendar)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onDateSelected)) 16384 else 8192) or 0x180000 or
            (if (composerImpl.changedInstance(header)) 8388608 else 4194304)
    // 0x492493 selects bit 0 and the unchanged bit of each group from 2 up to 4194304, and 4793490
    // is those unchanged bits without bit 0. This function never sets the 65536 bit itself, so a
    // skip also needs that bit to arrive in the caller's changed.
    if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(1864170198)
        var dateSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (dateSlot === empty) {
            dateSlot = mutableStateOf(selectedDate)
            composerImpl.updateRememberedValue(dateSlot)
        }
        val dateState = dateSlot as l1_2<Any?>
        var validSlot = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 1864172302)
        if (validSlot === empty) {
            validSlot = mutableStateOf(true)
            composerImpl.updateRememberedValue(validSlot)
        }
        val validState = validSlot as l1_2<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1864177199)
        // onConfirm is rebuilt only when onDateSelected changes; dateState is the same remembered
        // object every time.
        val callbackChanged = (0xe000 and dirty) == 16384
        var confirmSlot = composerImpl.rememberedValue()
        if (callbackChanged || confirmSlot === empty) {
            confirmSlot = SelectionConfirmAction(onDateSelected, dateState, 1)
            composerImpl.updateRememberedValue(confirmSlot)
        }
        val onConfirm = confirmSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        // The picker content captures dateState, minDate, calendar and validState. It therefore
        // shares the same dateState object that onConfirm holds and the same validState that the
        // sheet call receives.
        val pickerContent =
            composableLambda(composerImpl, -795919509, true, AboDialogContent(dateState, minDate, calendar, validState, 1))
        // validState is passed as MutableState<Boolean> next to onConfirm, onDismiss, the picker
        // content and header.
        leaf(composerImpl) { pb.j0_2.a(
            sheetState,
            validState as MutableState<Boolean>,
            onConfirm as () -> Unit,
            onDismiss as (() -> Unit)?,
            pickerContent as @Composable () -> Unit,
            header as (@Composable () -> Unit)?,
        ) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block carries all seven arguments and the original changed mask, so a
        // restart sees the caller's selectedDate. The remembered dateState is still kept, not
        // reseeded.
        scope.updateScope(
            ShopDateContent(sheetState, selectedDate, minDate, calendar, onDateSelected, onDismiss, header, changed) as (Composer, Int) -> Unit,
        )
    }
}

/**
 * initialTab only seeds the remembered index on first composition; later values are ignored.
 * Defaults bit 8 starts at tab 0, and bit 0x10 uses a remembered default onTabSelected.
 */
fun TabbedContent(
    tabs: List<*>,
    content: ComposableLambda,
    modifier: Modifier,
    initialTab: Int,
    onTabSelected: Function1<Any?, Any?>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    // startTab and currentOnTabSelected begin as the arguments and may be replaced by defaults
    // below. The restart block receives these possibly replaced values.
    var startTab = initialTab
    var currentOnTabSelected = onTabSelected
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(-69953317)
    val dirty0 = (if (composerImpl.changedInstance(tabs)) 4 else 2) or changed
    // When the defaults bit 8 is set, initialTab's group is marked 0xc00 (1024 + 2048) and is not
    // compared. Otherwise changed(initialTab) picks 2048 or 1024.
    val initialTabDefault = defaults and 8
    var dirty =
        if (initialTabDefault != 0) {
            dirty0 or 0xc00
        } else {
            dirty0 or (if (composerImpl.changed(initialTab)) 2048 else 1024)
        }
    val onTabDefault = defaults and 0x10
    // An omitted onTabSelected marks its group 0x6000. A supplied one is compared only when the
    // caller's changed left that group at zero.
    if (onTabDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTabSelected)) 16384 else 8192)
    }
    // 0x2493 checks bit 0 and the unchanged bits of tabs (2), content (16), modifier (128),
    // initialTab (1024) and onTabSelected (8192), and 9362 is their sum. content and modifier are
    // never compared here, so their unchanged bits must come from changed.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (initialTabDefault != 0) {
            startTab = 0
        }
        val empty = m_2.Empty
        // The default callback DayIteratorFunction(3) is remembered once and replaces the missing
        // onTabSelected on every pass.
        if (onTabDefault != 0) {
            composerImpl.startReplaceGroup(-22910316)
            var defaultSlot = composerImpl.rememberedValue()
            if (defaultSlot === empty) {
                defaultSlot = DayIteratorFunction(3)
                composerImpl.updateRememberedValue(defaultSlot)
            }
            currentOnTabSelected = defaultSlot as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
        }
        composerImpl.startReplaceGroup(-22909439)
        var indexSlot = composerImpl.rememberedValue()
        if (indexSlot === empty) {
            indexSlot = mutableIntStateOf(startTab)
            composerImpl.updateRememberedValue(indexSlot)
        }
        // The same MutableIntState object goes to TabRowContent and also serves as
        // AnimatedContent's target.
        val selectedIndex = indexSlot as k1_2
        composerImpl.endReplaceGroup()
        // Reading intValue during composition subscribes this scope, so a write to selectedIndex
        // recomposes the row and indicator with the new index.
        val currentIndex = selectedIndex.intValue
        leaf(composerImpl) { Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TabRow(
            currentIndex,
            modifier,
            indicator = composableLambda(composerImpl, 768983913, true, TabIndicatorLambda(currentIndex, 3)) as @Composable (List<TabPosition>) -> Unit,
            tabs = composableLambda(composerImpl, -1041926807, true, TabRowContent(tabs, currentIndex, selectedIndex)) as @Composable () -> Unit,
        )
        // The target state is the MutableIntState object itself, not its int. The content lambda
        // receives that object along with currentOnTabSelected and content.
        AnimatedContent(
            selectedIndex,
            label = "",
            content = composableLambda(composerImpl, -1764776108, true, AnimatedContentLambda(currentOnTabSelected, content, 1)) as @Composable AnimatedContentScope.(k1_2) -> Unit,
        )
        } }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block gets startTab, which may already be 0, and currentOnTabSelected, which
        // may be the remembered default, plus the original defaults.
        scope.updateScope(TabsContent(tabs, content, modifier, startTab, currentOnTabSelected, changed, defaults) as (Composer, Int) -> Unit)
    }
}

/**
 * A null LiveData value starts the stepper at 0. Defaults are spacing 4 and R.color.textColor.
 */
fun LiveDataStepper(
    modifier: Modifier?,
    value: y0_2<Any?>,
    minValue: Int?,
    maxValue: Int?,
    step: Int,
    spacing: Float,
    textColorRes: Int,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    // These local copies start as the arguments. They are overwritten below wherever a defaults
    // bit says the argument was omitted.
    var currentModifier = modifier
    var currentStep = step
    var currentSpacing = spacing
    var currentColorRes = textColorRes
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(574521153)
    // Defaults bit 1 means modifier was omitted, so its group becomes 6 (2 + 4) without a
    // comparison. A supplied modifier is compared only if the caller left that group at zero.
    val modifierDefault = defaults and 1
    var dirty =
        if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(minValue)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(maxValue)) 2048 else 1024)
    }
    // step's group is always set to 0x6000 and step is never compared. The spacing-default branch
    // sets 0x36000, which is 0x30000 plus that same 0x6000.
    var stepperDirty = dirty or 0x6000
    val spacingDefault = defaults and 0x20
    if (spacingDefault != 0) {
        stepperDirty = 0x36000 or dirty
    } else if ((0x30000 and changed) == 0) {
        stepperDirty = stepperDirty or (if (composerImpl.changed(spacing)) 131072 else 65536)
    }
    val colorDefault = defaults and 0x40
    if (colorDefault != 0) {
        stepperDirty = stepperDirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        stepperDirty = stepperDirty or (if (composerImpl.changed(textColorRes)) 1048576 else 524288)
    }
    // 0x92493 is bit 0 plus the unchanged bits for modifier, value, minValue, maxValue, step,
    // spacing and textColorRes. 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288.
    if ((0x92493 and stepperDirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (spacingDefault != 0) {
            currentSpacing = 4f
        }
        if (colorDefault != 0) {
            currentColorRes = R.color.textColor
        }
        // value is read directly rather than observed, so posting to the LiveData does not by
        // itself recompose this function.
        val storedValue = value.value as Int?
        val startValue = storedValue ?: 0
        composerImpl.startReplaceGroup(-20479448)
        val valueChanged = composerImpl.changedInstance(value)
        var updateSlot = composerImpl.rememberedValue()
        if (valueChanged || updateSlot === m_2.Empty) {
            // Stepper updates go through a MapValueUpdater holding value, which is rebuilt
            // whenever value changes.
            updateSlot = MapValueUpdater(6, value)
            composerImpl.updateRememberedValue(updateSlot)
        }
        val onValueUpdated = updateSlot as Function1<Any?, Any?>
        composerImpl.endReplaceGroup()
        // The mask 0x3fff8e keeps modifier's bits 1 to 3 and the groups from minValue through
        // textColorRes. It clears bit 0 and value's 0x70 group, since Stepper receives startValue
        // instead of value, and it leaves onValueUpdated's group empty. Stepper therefore compares
        // startValue and the callback itself.
        Stepper(
            currentModifier,
            startValue,
            minValue,
            maxValue,
            currentSpacing,
            currentColorRes,
            onValueUpdated,
            composerImpl,
            stepperDirty and 0x3fff8e,
        )
        currentStep = 1
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block gets the possibly defaulted modifier, spacing and colour together with
        // the original changed and defaults. A restart applies the same substitutions again.
        scope.updateScope(
            LiveDataStepperContent(
                currentModifier, value, minValue, maxValue, currentStep, currentSpacing, currentColorRes,
                changed, defaults,
            ) as (Composer, Int) -> Unit,
        )
    }
}

/**
 * The displayed count is remembered without keys. It starts from the first value, and later
 * changes to value do not reset it.
 */
fun Stepper(
    modifier: Modifier?,
    value: Int,
    minValue: Int?,
    maxValue: Int?,
    spacing: Float,
    textColorRes: Int,
    onValueUpdated: Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(168665415)
    // Each group is compared only when the caller's changed left it at zero. A caller such as
    // LiveDataStepper can thereby pass on bits it has already worked out.
    var dirty =
        if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(minValue)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(maxValue)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The step slot is filled by comparing the constant 1, so after the first composition it
        // reads as unchanged.
        dirty = dirty or (if (composerImpl.changed(1)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(spacing)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(textColorRes)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onValueUpdated)) 8388608 else 4194304)
    }
    // This is the same nine-group test as in DatePickerBottomSheet. The unchanged bits 2 through
    // 4194304 must all be set and bit 0 must be clear, giving 4793490.
    if ((0x492493 and dirty) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-20469571)
        var countSlot = composerImpl.rememberedValue()
        val empty = m_2.Empty
        if (countSlot === empty) {
            countSlot = mutableStateOf(value)
            composerImpl.updateRememberedValue(countSlot)
        }
        val countState = countSlot as l1_2<Any?>
        composerImpl.endReplaceGroup()
        // countText shows the remembered count, not value. For example, a first value of 3
        // displays "3", and a later call with 5 still displays whatever countState holds.
        val countText = (countState.value as Number).toInt().toString()
        composerImpl.startReplaceGroup(-20463383)
        // stepFlag takes the step slot's bits and callbackFlag takes onValueUpdated's bits
        // 0x1c00000. The tests below use 0x380 for minValue and 0x1c00 for maxValue.
        val stepFlag = dirty and 0xe000
        val callbackFlag = dirty and 0x1c00000
        // Decrement is rebuilt when minValue, the step slot or onValueUpdated changes. Increment
        // is rebuilt on the same terms but with maxValue in place of minValue.
        val decrementChanged = ((dirty and 0x380) == 256) or (stepFlag == 16384) or (callbackFlag == 8388608)
        var decrementSlot = composerImpl.rememberedValue()
        if (decrementChanged || decrementSlot === empty) {
            // Both actions capture the same countState object, so they work on one shared count,
            // the same one countText is read from.
            decrementSlot = StepperButtonAction(minValue, onValueUpdated, countState, 0)
            composerImpl.updateRememberedValue(decrementSlot)
        }
        val onDecrement = decrementSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-20457879)
        val incrementChanged = (stepFlag == 16384) or ((dirty and 0x1c00) == 2048) or (callbackFlag == 8388608)
        var incrementSlot = composerImpl.rememberedValue()
        if (incrementChanged || incrementSlot === empty) {
            incrementSlot = StepperButtonAction(maxValue, onValueUpdated, countState, 1)
            composerImpl.updateRememberedValue(incrementSlot)
        }
        val onIncrement = incrementSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        val shiftedDirty = dirty shr 3
        // The modifier, countText, both remembered actions, spacing and textColorRes are what
        // a.a_2.j receives.
        leaf(composerImpl) { a.a_2.j(
            modifier,
            countText,
            onDecrement as () -> Unit,
            onIncrement as () -> Unit,
            spacing,
            textColorRes,
        ) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block carries all seven arguments and the original changed mask. The
        // remembered count survives the restart.
        scope.updateScope(
            StepperContent(modifier, value, minValue, maxValue, spacing, textColorRes, onValueUpdated, changed) as (Composer, Int) -> Unit,
        )
    }
}

fun LastPurchasesTabs(
    viewModel: ProductsViewModel,
    onClickAction: Function2<Any?, Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.startRestartGroup(1406311597)
    // This is the two-parameter skip test. 0x13 keeps bit 0 and the unchanged bits 2 and 16, and
    // 18 = 2 + 16 means viewModel and onClickAction are both the same instances.
    if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or (if (composerImpl.changedInstance(onClickAction)) 32 else 16)) and
            0x13) == 18 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-232986441)
        var tabSlot = composerImpl.rememberedValue()
        // The selected tab starts at 0 and is kept across recompositions.
        if (tabSlot === m_2.Empty) {
            tabSlot = mutableIntStateOf(0)
            composerImpl.updateRememberedValue(tabSlot)
        }
        val selectedTab = tabSlot as k1_2
        composerImpl.endReplaceGroup()
        // collectAsState is called without an initial value, so each list starts from its flow's
        // current value on first composition.
        val currentPurchases = leaf(composerImpl) { viewModel.currentPurchases.collectAsState() }
        val archivedPurchases = leaf(composerImpl) { viewModel.archivedPurchases.collectAsState() }
        // The titles are resolved on every pass, current first and archive second, so index 0,
        // where selectedTab starts, is the current-purchases tab.
        val tabTitles =
            listOf(
                *arrayOf(
                    stringRes(composerImpl, R.string.last_purchases_current_tab),
                    stringRes(composerImpl, R.string.last_purchases_archive_tab),
                ),
            )
        val tabModifier =
            Modifier.padding(horizontal = p5.c_2.d)
        // The themed content captures both collected states, the titles, the padded tab modifier,
        // selectedTab and onClickAction. 48 sets both bits of the second argument's group.
        AppTheme(
            false,
            composableLambda(
                composerImpl,
                -1764326449,
                true,
                HalftaxPlusMapContent(
                    archivedPurchases,
                    tabTitles,
                    tabModifier,
                    selectedTab,
                    currentPurchases,
                    onClickAction,
                    1,
                ),
            ),
            composerImpl,
            48,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block carries viewModel, onClickAction and the original changed mask.
        scope.updateScope(androidx.compose.runtime.v_2(viewModel, onClickAction, changed, 11) as (Composer, Int) -> Unit)
    }
}

/** The members of the SharedHelpers object that only the steppers' own restart lambdas call, as they stood. */
object SharedHelpersMembersUnbuilt {
    /**
     * Passes step 1, spacing 4f, R.color.textColor, changed 0 and defaults 0x60. Bits 0x20 and
     * 0x40 make LiveDataStepper substitute the same spacing and colour itself. Bit 1 is clear, so
     * the given modifier is kept and compared.
     */
    @Composable
    @JvmStatic
    fun NumberStepper(modifier: Modifier, value: MutableLiveData<*>, minValue: Int?, maxValue: Int?) =
        LiveDataStepper(modifier, value as y0_2<Any?>, minValue, maxValue, 1, 4f, R.color.textColor, currentComposer, 0, 0x60)

    /**
     * Forwards every argument, including the caller's changed mask, to Stepper unchanged. Stepper
     * then compares only the groups that mask leaves at zero.
     */
    @JvmStatic
    fun NumberStepperField(
        modifier: Modifier?,
        value: Int,
        minValue: Int?,
        maxValue: Int?,
        spacing: Float,
        textColorRes: Int,
        onValueUpdated: Function1<Any?, Any?>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = Stepper(modifier, value, minValue, maxValue, spacing, textColorRes, onValueUpdated, composer, changed)
}
