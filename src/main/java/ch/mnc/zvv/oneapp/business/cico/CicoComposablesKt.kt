/*
 * Builds the Compose payment screen. PaymentContent collects the selected payment method, the
 * be-out flag and the location accuracy from the view model's flows. It reads the stored phone
 * number and keeps a bottom sheet state, then hands all of it to PaymentScreenBody inside
 * AppTheme. On every resume it reloads the phone number and asks the view model to refresh. The
 * smaller composables each wrap one piece of content in a ContentCard or the modal sheet and pass
 * their callbacks through unchanged.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import ch.mnc.zvv.oneapp.business.cico.CicoModalSheet as m
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.PaymentMethod
import components.ContentCard
import effects.OnLifecycleEvent
import util.findActivity as getActivity
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentContent(viewModel: PaymentViewModel) {
    val context = LocalContext.current
    val activity = context.getActivity()
    val paymentMethod by (viewModel.paymentMethodService.value as ZalririxPaymentService).selectedPaymentMethod.collectAsState()
    val isBeOutEnabled by viewModel.beOutEnabledState.collectAsState()
    val validationState by viewModel.accuracyState.collectAsState()
    var registeredPhoneNumberPref by StringPreference("registered phone number", null)
    // The preference is copied into remembered state here and copied again on each resume, so the
    // body sees a number written while the screen was paused.
    val registeredPhoneNumber = remember { mutableStateOf(registeredPhoneNumberPref) }
    val isLoading by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = false lets the sheet rest half-open, and confirmValueChange
    // returning true accepts every state change, including dismissal.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false, confirmValueChange = { true })
    // Only ON_RESUME is acted on; all other lifecycle events are ignored.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            registeredPhoneNumber.value = registeredPhoneNumberPref
            viewModel.refreshState(activity, context)
        }
    }
    AppTheme(false) {
        PaymentScreenBody(
            sheetState,
            activity,
            paymentMethod,
            validationState,
            isBeOutEnabled,
            viewModel,
            registeredPhoneNumber,
            isLoading
        )
    }
}

@Composable
fun LoadingIndicator() {
    ContentCard(elevation = 0.dp) {
        CircularProgressIndicator()
    }
}

@Composable
fun PaymentMethodCard(
    paymentMethod: PaymentMethod?,
    onChangeClicked: () -> Unit,
) {
    // PaymentMethodCardContent returns a content lambda, which is invoked at once with the card's
    // own receiver scope.
    ContentCard { PaymentMethodCardContent(onChangeClick = onChangeClicked, paymentMethod = paymentMethod)(this) }
}

@Composable
fun LocationAccuracyCard(validationState: LocationAccuracy, onClick: () -> Unit) {
    ContentCard {
        CicoValidationCard(validationState, onClick)
    }
}

@Composable
fun ErrorCard(errorString: String, openIntent: () -> Unit) {
    ContentCard {
        CicoErrorContent(errorString, openIntent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetContent(sheet: SheetState, closeModal: () -> Unit) {
    m(sheet, closeModal) {
        ModalSheetBody()
    }
}

@Composable
fun ToggleCard(
    checked: Boolean,
    changeChecked: () -> Unit,
    changeZalririxState: () -> Unit,
) {
    // Starts as null and keeps its value across recompositions, so CicoToggleContent receives the
    // same state object each time.
    val initChecked = remember { mutableStateOf<Boolean?>(null) }
    ContentCard {
        CicoToggleContent(
            checked,
            changeChecked,
            changeZalririxState,
            initChecked
        )
    }
}
