/*
 * Renders a manual refund form inside a column, backed by state holders that the caller owns. It
 * shows a title, a description, text fields for name, birthdate, address, phone and email, and a
 * country dropdown. A hint for an invalid email address follows, then a card whose click action
 * receives every state holder together with the zone and traveller index. Input is written
 * straight back into the caller's MutableState objects. The submitted state is shared between the
 * email field's focus handler and the visibility of the hint.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.runtime.internal.ComposableLambda
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.cico.CicoStateUpdater
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.Country as ManualRefundCountries
import phoneinput.FftUtils
import pickers.BottomSheetHost
import textfields.SearchTextField
import theme.LayoutArrangements
import theme.LayoutDimens

/**
 * Each form field is a MutableState supplied by the caller, so edits made here land directly in
 * the caller's state. The values zone, travellerIndex and enabled are plain values, fixed for the
 * lifetime of this instance.
 */
class ManualRefundCardContent(
    val firstName: MutableState<String?>,
    val lastName: MutableState<String?>,
    val birthdate: MutableState<Long?>,
    val context: Context,
    val street: MutableState<String?>,
    val postcode: MutableState<String?>,
    val city: MutableState<String?>,
    val country: MutableState<Country?>,
    val phone: MutableState<String?>,
    val email: MutableState<String?>,
    val zone: String,
    val travellerIndex: Int,
    val enabled: Boolean,
    val submitted: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Makes this object usable wherever column content of type (ColumnScope, Composer, Int) ->
     * Unit is expected. It forwards the caller's composer and changed flags to the composable body
     * unchanged.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as ComposableLambda).invoke(columnScope, composer, changed)
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        io.sentry.config.a_2.l(
            null,
            stringResource(R.string.multicard_manual_refund_title),
            stringResource(R.string.multicard_manual_refund_subtitle),
            null,
            null
        )
        Column(
            modifier = Modifier.padding(LayoutDimens.cardPadding),
            verticalArrangement = LayoutArrangements.cardSpacing,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(
                    R.string.multicard_manual_refund_description
                ),
                style = MaterialTheme.typography.bodyMedium
            )
            // Each text field shows an empty string while its state is null and writes every
            // change back. A field therefore holds null until its first edit and a string,
            // possibly empty, afterwards.
            SearchTextField(
                value = firstName.value
                    ?: "",
                onValueChange = { firstName.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_firstname
                ),
                keyboardType = KeyboardType.Text
            )
            SearchTextField(
                value = lastName.value
                    ?: "",
                onValueChange = { lastName.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_lastname
                ),
                keyboardType = KeyboardType.Text
            )
            // The birthdate field ignores typed input because its onValueChange does nothing, so
            // the date only changes through onDateClick. That handler receives the birthdate state
            // itself. Wrapping the handler in remember keyed on context keeps one instance across
            // recompositions until the context changes.
            val birthdateValue = birthdate.value
            SearchTextField(
                value = birthdateValue?.let { technicalDateFormat().format(it) } ?: "",
                onValueChange = {},
                label = stringResource(
                    R.string.multicard_manual_refund_birthdate
                ),
                enabled = true,
                onDateClick = remember(context) {
                    androidx.compose.runtime.v_2(
                        18,
                        context,
                        birthdate
                    )
                },
                keyboardType = KeyboardType.Number
            )
            SearchTextField(
                value = street.value
                    ?: "",
                onValueChange = { street.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_street
                ),
                keyboardType = KeyboardType.Text
            )
            SearchTextField(
                value = postcode.value
                    ?: "",
                onValueChange = { postcode.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_postcode
                ),
                keyboardType = KeyboardType.Text
            )
            SearchTextField(
                value = city.value ?: "",
                onValueChange = { city.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_city
                ),
                keyboardType = KeyboardType.Text
            )
            // The dropdown offers the fixed Country.ALL list. The selected item is null until a
            // country has been picked.
            BottomSheetHost.SelectionDropdown(
                items = ManualRefundCountries.ALL,
                selectedItem = country.value,
                onItemSelected = { country.value = it },
                modifier = Modifier.fillMaxWidth(1.0f),
                label = stringResource(
                    R.string.multicard_manual_refund_country
                )
            )
            // Unlike the text fields, this field takes positional arguments: the current value or
            // an empty string, the label, a callback that writes back to phone, and a full-width
            // modifier.
            FftUtils.PhoneNumberField(
                phone.value ?: "",
                stringResource(R.string.multicard_manual_refund_phone),
                { phone.value = it },
                Modifier.fillMaxWidth(1.0f)
            )
            var emailVal = email.value
            // The focus handler is remembered without keys, so one instance is created for the
            // lifetime of this composition. It receives the same submitted state that hides the
            // hint below.
            SearchTextField(
                value = if (emailVal == null) "" else emailVal,
                onValueChange = { email.value = it },
                label = stringResource(
                    R.string.multicard_manual_refund_email
                ),
                onFocusChange = remember { CicoStateUpdater(1, submitted) },
                keyboardType = KeyboardType.Email
            )
            // Reading email again here makes the hint depend on the same state that the field
            // writes. An edit therefore recomposes the field and the hint together.
            emailVal = email.value
            // Hint for a non-empty address that is not valid, hidden once submitted
            if (emailVal != null && !submitted.value && emailVal.length > 0 && !isValidEmail(
                    emailVal
                )
            ) {
                // For example, "abc" with submitted false shows this error. A null or empty
                // address, or any address once submitted is true, shows nothing.
                Text(
                    text = stringResource(R.string.text_input_is_invalid_email),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            AppUtils2.ClickableCard(
                remember(context, zone, travellerIndex) {
                    // The action receives the MutableState holders rather than their current
                    // values. Because the only remember keys are context, zone and travellerIndex,
                    // edits to the fields do not rebuild it.
                    StartRefundRequestAction(
                        context,
                        zone,
                        firstName,
                        lastName,
                        birthdate,
                        street,
                        postcode,
                        city,
                        country,
                        phone,
                        email,
                        travellerIndex
                    )
                },
                null,
                enabled,
                null,
                null,
                AccountStatusResult.contentLambda
            )
        }
    }
}

// The address check in the call form this form uses.
private fun isValidEmail(email: String) = email.isValidEmail()
