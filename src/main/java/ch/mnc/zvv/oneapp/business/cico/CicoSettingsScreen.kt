/*
 * Lays out the check-in settings screen and the cards and sheet it is built from.
 * PaymentScreenBody stacks the cards in a scrolling column and sends each card's action to the
 * activity or to the view model; the smaller composables draw single cards and the smart stop
 * info. The only local state is showSheet: the toggle's info button sets it, and dismissing the
 * sheet clears it. Actions that need an activity do nothing when activity is null or of another
 * type.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.FragmentActivity
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.PaymentMethodSelector
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils
import kotlinx.coroutines.launch
import theme.LayoutDimens

/**
 * The check-in settings: the payment method, the location accuracy while it is not good enough,
 * the registered phone number and smart stop, whose info opens in a modal sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreenBody(
    sheetState: SheetState,
    activity: FragmentActivity?,
    paymentMethod: PaymentMethod?,
    validationState: LocationAccuracy,
    isBeOutEnabled: Boolean,
    viewModel: PaymentViewModel,
    registeredPhoneNumber: MutableState<String?>,
    isLoading: Boolean,
) {
    // remember keeps the flag across recompositions only, so the sheet starts closed each time
    // this body enters the composition.
    val showSheet = remember { mutableStateOf(false) }
    // Coroutines launched from the card clicks belong to this scope and are cancelled when the
    // body leaves the composition.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LayoutDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LayoutDimens.listSpacing),
    ) {
        Text(stringResource(R.string.cico_settings_subtitle), style = MaterialTheme.typography.titleMedium)
        // The indicator is added above the cards rather than in their place, so the cards stay on
        // screen while loading.
        if (isLoading) {
            LoadingIndicator()
        }
        // The click does nothing unless activity is a BaseActivity; a null activity is handled the
        // same way.
        PaymentMethodCard(paymentMethod) {
            // The choice goes through the app's payment method selection; the view model stores it.
            val host = activity as? BaseActivity ?: return@PaymentMethodCard
            scope.launch {
                // The selection callback launches a second coroutine in the same scope. There a
                // progress dialog is shown on host and passed, with the chosen method and host, to
                // submitPaymentMethod.
                PaymentMethodSelector().selectPaymentMethod(host, false, false, { method ->
                    scope.launch { viewModel.submitPaymentMethod(method, DialogUtils.showProgressDialog(host), host) }
                }, null)
            }
        }
        // Only VALID hides this card. WRONG_ACCURACY and NOT_AVAILABLE both show it, and its
        // action opens the system location settings.
        if (validationState != LocationAccuracy.VALID) {
            LocationAccuracyCard(validationState) {
                activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
        components.ContentCard {
            // Tapping the whole row opens RegisterPhoneNumberActivity. registeredPhoneNumber is
            // MutableState, so a later change to it recomposes the number shown here.
            TextButton(
                onClick = { activity?.startActivity(Intent(activity, RegisterPhoneNumberActivity::class.java)) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.cico_onboarding_phone_label), style = MaterialTheme.typography.labelMedium)
                    // A null number shows as a dash.
                    Text(registeredPhoneNumber.value ?: "-", style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
        // The switch keeps no state of its own. It asks CicoSettingsActivity for the negation of
        // isBeOutEnabled and then shows whatever value comes back in, so with any other activity
        // type the toggle stays as it is.
        ToggleCard(
            checked = isBeOutEnabled,
            changeChecked = { (activity as? CicoSettingsActivity)?.onSmartStopChanged(!isBeOutEnabled) },
            changeZalririxState = { showSheet.value = true },
        )
    }
    // The sheet is placed outside the Column, so it is not part of the scrolling content. Its
    // dismiss callback resets showSheet, which removes it from the composition.
    if (showSheet.value) {
        SheetContent(sheetState) { showSheet.value = false }
    }
}

/** Why the location is not good enough for check-in, with a way to the system's location settings. */
@Composable
fun CicoValidationCard(validationState: LocationAccuracy, onClick: () -> Unit) {
    Column(Modifier.padding(LayoutDimens.cardPadding)) {
        Text(stringResource(R.string.onboarding_cico_accuracy_state_title_warning), style = MaterialTheme.typography.titleSmall)
        // Every state other than WRONG_ACCURACY, including VALID, gets the cannot-detect text.
        val reason = if (validationState == LocationAccuracy.WRONG_ACCURACY) {
            R.string.cico_not_ready_reason_location_services_wrong_accuracy
        } else {
            R.string.cico_cannot_detect_position
        }
        Text(stringResource(reason), style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onClick) { Text(stringResource(R.string.cico_enable_location_access)) }
    }
}

/** An error text with a button that opens what can mend it. */
@Composable
fun CicoErrorContent(errorString: String, openIntent: () -> Unit) {
    Column(Modifier.padding(LayoutDimens.cardPadding)) {
        // The error colour comes from the theme's color scheme, so it follows light and dark mode.
        Text(errorString, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
        TextButton(onClick = openIntent) { Text(stringResource(R.string.cico_settings_change_button)) }
    }
}

/** A modal bottom sheet; without content it shows the smart stop info. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CicoModalSheet(sheetState: SheetState, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit = { ModalSheetBody() }) {
    // A caller's content replaces ModalSheetBody completely; the two are never combined.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, content = content)
}

/** What smart stop does. */
@Composable
fun ModalSheetBody() {
    Column(Modifier.padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.spacing)) {
        Text(stringResource(R.string.cico_smart_stop_info_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.cico_smart_stop_activation_content), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The smart stop switch with its info button. initChecked keeps the state the switch had when it
 * was first shown.
 */
@Composable
fun CicoToggleContent(
    checked: Boolean,
    changeChecked: () -> Unit,
    changeZalririxState: () -> Unit,
    initChecked: MutableState<Boolean?>,
) {
    // Only a composition that finds null records checked. Later ones leave it alone, so it keeps
    // the first value even after the switch has been flipped.
    if (initChecked.value == null) {
        initChecked.value = checked
    }
    Row(Modifier.fillMaxWidth().padding(LayoutDimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.cico_settings_smart_stop_title), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.cico_smart_stop_activation_subtitle), style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = changeZalririxState) {
            Icon(painterResource(R.drawable.ic_information_24_black), contentDescription = stringResource(R.string.cico_smart_stop_info_title))
        }
        val label = stringResource(R.string.cico_settings_smart_stop_title)
        // The new value is ignored, and changeChecked must work out the flip itself. The semantics
        // label gives the switch its own screen reader description, since the title text sits in a
        // separate Column.
        Switch(checked = checked, onCheckedChange = { changeChecked() }, modifier = Modifier.semantics { contentDescription = label })
    }
}

/** A settings row: the label, composed by the given lambda, and a switch at the end. */
@Composable
fun settingsSwitch(label: (Composer, Int) -> Any, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // label is called directly with the current composer and 0, and its result is discarded.
        // weight(1f) gives the label all the width the switch does not take.
        Box(Modifier.weight(1f)) { label(currentComposer, 0) }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
