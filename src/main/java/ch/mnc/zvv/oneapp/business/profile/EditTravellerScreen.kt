package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The countries a traveller can live in, by ISO code, with their names. */
private val travellerCountries = listOf(
    "CH" to R.string.country_switzerland,
    "DE" to R.string.country_germany,
    "AT" to R.string.country_austria,
    "FR" to R.string.country_france,
    "IT" to R.string.country_italy,
    "LI" to R.string.country_liechtenstein,
)

/**
 * The compose part of the traveller editor: the traveller's name, the country to choose (while
 * [countryEnabledState] allows it; the choice goes into [countryState]) and, when
 * [receiptScreenState] is given, the receipt settings of the card holder. A choice clears the
 * focus of the text fields through [focusManager]. [saveButtonState] (whether the form can be
 * saved) is the activity's to show on its save button.
 */
@Composable
fun EditTravellerScreen(
    screenState: StateFlow<Traveller>,
    countryState: MutableStateFlow<String?>,
    saveButtonState: StateFlow<Boolean>,
    countryEnabledState: StateFlow<Boolean>,
    receiptScreenState: StateFlow<ReceiptFormState>? = null,
    focusManager: FocusManager? = null,
) {
    val traveller by screenState.collectAsState()
    val country by countryState.collectAsState()
    val countryEnabled by countryEnabledState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(traveller.fullname)
        travellerCountries.forEach { (code, name) ->
            Row(
                Modifier.fillMaxWidth().selectable(
                    selected = country == code,
                    enabled = countryEnabled,
                    onClick = {
                        focusManager?.clearFocus()
                        countryState.value = code
                    }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = country == code, onClick = null, enabled = countryEnabled)
                Text(stringResource(name))
            }
        }
        receiptScreenState?.let { receiptState ->
            val receipt by receiptState.collectAsState()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.refund_receipt_email), Modifier.weight(1f))
                Switch(checked = receipt.automaticInvoice, onCheckedChange = null)
            }
            receipt.email?.let { Text(it) }
        }
    }
}
