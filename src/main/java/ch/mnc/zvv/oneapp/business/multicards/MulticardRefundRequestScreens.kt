package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.ralderel.sdk.core.internal.utils.MultiCardsScreen
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import components.FilledButton
import components.LoadingIndicator
import kotlinx.coroutines.launch
import notices.NoticeDialogs
import pb.j0_2
import theme.LayoutDimens

/**
 * The manual refund request of a multi-ride card: a loading indicator until the main traveller is
 * read, then the form with the traveller's data filled in.
 */
@Composable
fun MulticardRefundRequestScreen(viewModel: RegisteredPhoneViewModel) {
    val activity = j0_2.D(LocalContext.current)
    val traveller by viewModel.phoneNumberFlow.collectAsState()
    val loaded by viewModel.isLoading.observeAsState(false)
    if (loaded) {
        val amount = activity.intent.extras?.getInt(MulticardRefundRequestActivity.EXTRA_AMOUNT) ?: 0
        MulticardRefundRequestForm(viewModel.multicard.leistungId, traveller, viewModel.phoneNumber, amount)
    } else {
        LoadingIndicator()
    }
}

/**
 * The refund form for the card [leistungId]: each field starts with the traveller's value, and
 * sending it opens the IBAN step with the request and [amount].
 */
@Composable
fun MulticardRefundRequestForm(leistungId: String?, traveller: Traveller?, phoneNumber: String?, amount: Int = 0) {
    val context = LocalContext.current
    val firstName = remember { mutableStateOf<String?>(traveller?.firstname) }
    val lastName = remember { mutableStateOf<String?>(traveller?.lastname) }
    val birthdate = remember { mutableStateOf(traveller?.birthdate) }
    val street = remember { mutableStateOf(traveller?.street) }
    val postcode = remember { mutableStateOf(traveller?.zipCode ?: traveller?.zip) }
    val city = remember { mutableStateOf(traveller?.city) }
    val country = remember { mutableStateOf<Country?>(Country.ALL.firstOrNull { it.code == traveller?.countryCode } ?: Country.ALL.first()) }
    val phone = remember { mutableStateOf(phoneNumber) }
    val email = remember { mutableStateOf(traveller?.email) }
    val submitted = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        ManualRefundCardContent(
            firstName, lastName, birthdate, context, street, postcode, city,
            country, phone, email,
            leistungId.orEmpty(), amount, true, submitted,
        ).invoke(this, currentComposer, 0)
    }
}

/** The IBAN step: the account that receives the refund of the request the activity was given, checked as it is typed. */
@Composable
fun MulticardRefundRequestIbanScreen(activity: MulticardRefundRequestIbanActivity) {
    val extras = activity.intent.extras!!
    val request = BundleCompat.getParcelable(extras, MulticardRefundRequestIbanActivity.EXTRA_REFUND_REQUEST, MulticardRefundRequest::class.java)!!
    val amount = extras.getInt(MulticardRefundRequestIbanActivity.EXTRA_AMOUNT)
    MultiCardsScreen(amount) { iban ->
        // Spaces are left out of the IBAN, e.g. "CH93 0076" is sent as "CH930076".
        val job = activity.lifecycleScope.launch {
            registerRefundInfoCoroutine(request, iban.replace(" ", ""), activity, amount)
        }
        activity.showProgressForJob(job, null)
    }
}

/** The confirmation of a sent refund request, with the day and amount the activity was given. */
@Composable
fun MulticardRefundSuccessScreen(onClose: () -> Unit) {
    val extras = j0_2.D(LocalContext.current).intent.extras
    Column(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding)) {
        NoticeDialogs.refundSuccess(extras?.getLong("BUNDLE_DATE") ?: 0L, extras?.getInt("BUNDLE_AMOUNT") ?: 0, currentComposer, 0)
        FilledButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.ok))
        }
    }
}
