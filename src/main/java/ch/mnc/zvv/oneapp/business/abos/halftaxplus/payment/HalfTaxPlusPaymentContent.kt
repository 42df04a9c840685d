package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.map.LiveStateSetter
import ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt
import ch.mnc.zvv.oneapp.extensions.GeoFormatKt
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller


/**
 * One three-argument lambda that renders one of two column bodies, picked by kind: 0 draws the half-fare plus
 * purchase summary with email, terms and submit; 1 draws four map-layer toggles. In kind 1 the
 * fields keep the kind 0 names but hold other values, so read them by position, not by name.
 */
class HalfTaxPlusPaymentContent private constructor(
    val kind: Int,
    val contractOffer: Any?,
    val readOnly: Boolean,
    val traveller: Any?,
    val emailState: State<*>?,
    val acceptedState: Any?,
    val onEmailChange: Any?,
    val context: Any?,
    val onTermsClick: Any?,
    val onSubmitClick: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1. Arguments come in pairs, a Boolean state followed by the object its setter is
     * built on: contractOffer with traveller, emailState with acceptedState, onEmailChange with
     * context, onTermsClick with onSubmitClick. Keep this pairing or a toggle will show one state
     * and write another.
     */
    constructor(
        contractOffer: State<Boolean?>,
        readOnly: Boolean,
        traveller: MutableLiveData<*>?,
        emailState: State<Boolean?>?,
        acceptedState: MutableLiveData<*>?,
        onEmailChange: State<Boolean?>,
        context: MutableLiveData<*>?,
        onTermsClick: State<Boolean?>,
        onSubmitClick: MutableLiveData<*>?
    ) : this(1, contractOffer, readOnly, traveller, emailState, acceptedState, onEmailChange, context, onTermsClick, onSubmitClick)

    /**
     * Builds kind 0. Every argument must be non-null and of the declared type when invoke runs,
     * because that branch casts each field without a null check.
     */
    constructor(
        contractOffer: HtaPlusContractOffer,
        traveller: Traveller,
        emailState: MutableState<String?>?,
        onEmailChange: Function1<Any?, Any?>?,
        context: Context,
        onTermsClick: Function0<Any?>?,
        readOnly: Boolean,
        acceptedState: MutableState<Boolean?>?,
        onSubmitClick: Function0<Any?>?
    ) : this(0, contractOffer, readOnly, traveller, emailState, acceptedState, onEmailChange, context, onTermsClick, onSubmitClick)

    /**
     * p1 is the column scope, p2 the composer and p3 the change flags as a Number. Both branches
     * always return Unit. A field holding a type its kind does not expect fails with
     * ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        if (kind == 0) PurchaseSummary() else MapLayerToggles()
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun PurchaseSummary() {
        val contract = contractOffer as HtaPlusContractOffer
        io.sentry.config.a_2.l(
            null,
            stringResource(R.string.halbtax_plus_title),
            stringResource(R.string.halbtax_plus_purchase_contract_subtitle, contract.id),
            null,
            null
        )
        val cardPadding = theme.Dimens.cardPadding
        val modifier = Modifier
        val paddedModifier = modifier.padding(horizontal = cardPadding).padding(bottom = cardPadding)
        val travellerValue = traveller as Traveller
        val emailStateValue = emailState as MutableState<String?>
        val onEmailChangeValue = onEmailChange as Function1<Any?, Any?>
        val contextValue = context as Context
        val onTermsClickValue = onTermsClick as Function0<Any?>
        val readOnlyValue = readOnly
        val acceptedStateValue = acceptedState as MutableState<Boolean?>
        val onSubmitClickValue = onSubmitClick as Function0<Any?>
        Column(paddedModifier, verticalArrangement = theme.Spacings.sectionSpacing, horizontalAlignment = Alignment.Start) {
            // The traveller: name, birth date when known, and the fare.
            Column(modifier, verticalArrangement = theme.Spacings.itemSpacing, horizontalAlignment = Alignment.Start) {
                Text(travellerValue.fullname, style = MaterialTheme.typography.labelMedium)
                val birthdate = travellerValue.birthdate
                val birthdateStr = if (birthdate != null) DateUtilsKt.technicalDateFormat().format(birthdate) else null
                if (birthdateStr != null) {
                    Text(birthdateStr, style = MaterialTheme.typography.bodyMedium)
                }
                val priceStr = stringResource(if (travellerValue.isReduced()) R.string.fare_half_price else R.string.fare_full_price)
                Text(priceStr, style = MaterialTheme.typography.bodyMedium)
            }
            // The credit row is read as one element; SemanticsBlock(6) is built once.
            val updateTrigger = remember<Any> { SemanticsBlock(6) } as (SemanticsPropertyReceiver) -> Unit
            Row(
                modifier.semantics(true, updateTrigger),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(stringResource(R.string.halbtax_plus_purchase_summary_credit), style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.weight(1.0f))
                val formattedPrice = GeoFormatKt.formatCoordinate(30, contract.totalAmount)
                Text(stringResource(R.string.price_with_currency, formattedPrice), style = MaterialTheme.typography.labelMedium)
            }
            val emailToDisplay = emailStateValue.value ?: ""
            // Rebuilt when the change callback changes.
            val onEmailValueChange = remember<Any>(onEmailChangeValue) { g2_2(16, emailStateValue, onEmailChangeValue) } as (Any?) -> Unit
            val emailLabel = stringResource(R.string.abo_purchase_overview_email_placeholder)
            forms.FormComponents.InputField(emailToDisplay, onEmailValueChange, null, emailLabel, false, null, 6, null, 0, null)
            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val termsDesc = stringResource(R.string.abo_purchase_overview_accept_terms_accessibility)
                val termsText = stringResource(R.string.abo_purchase_overview_accept_terms)
                val termsClick = remember<Any>(onTermsClickValue) { androidx.room.x_2(2, onTermsClickValue) } as (Any?) -> Unit
                val annotatedText = spans.SpanBuilder.clickableText(termsText, contextValue, termsClick, 4)
                Row(Modifier.weight(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    val accessibilityCallback = remember<Any>(termsDesc) {
                        androidx.work.impl.utils.j_2(termsDesc, 21)
                    } as (SemanticsPropertyReceiver) -> Unit
                    widgets.Widgets.SpannedText(annotatedText, true, modifier.semantics(false, accessibilityCallback), 0, 0)
                }
                val enabled = !readOnlyValue
                val checked = acceptedStateValue.value as Boolean
                val checkboxColors = forms.FormComponents.checkboxColors()
                val termsDescCallback = remember<Any>(termsDesc) {
                    androidx.work.impl.utils.j_2(termsDesc, 22)
                } as (SemanticsPropertyReceiver) -> Unit
                val onCheckedChange = remember<Any> { HalftaxPlusStateSetter(acceptedStateValue, 2) } as (Boolean) -> Unit
                Checkbox(checked, onCheckedChange, modifier.semantics(false, termsDescCallback), enabled, colors = checkboxColors)
            }
            Box(modifier, contentAlignment = Alignment.TopStart) {
                val onClickCallback = remember<Any>(onSubmitClickValue) {
                    androidx.work.impl.constraints.d_2(3, onSubmitClickValue)
                } as () -> Unit
                // Submitting needs a valid e-mail address, accepted terms and no payment running.
                val emailToValidate = emailStateValue.value ?: ""
                val isEmailValid = CommonExtensionsKt.isValidEmail(emailToValidate)
                val isSubmitButtonEnabled = isEmailValid && acceptedStateValue.value as Boolean && !readOnlyValue
                val btnComposable = PaymentComposeLambda(contract, 0)
                buttons.Buttons.PrimaryButton(
                    onClickCallback, null, isSubmitButtonEnabled, null, null,
                    rememberComposableLambda(-1508190712, true, btnComposable)
                )
                if (readOnlyValue) {
                    widgets.Widgets.ProgressSpinner(modifier.align(Alignment.Center), 0f, 0L, 0L)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun MapLayerToggles() {
        val contractOfferState = contractOffer as State<Boolean?>
        val travellerState = traveller as MutableLiveData<*>
        val emailStateVal = emailState as State<Boolean?>
        val acceptedStateVal = acceptedState as MutableLiveData<*>
        val onEmailChangeCallback = onEmailChange as State<Boolean?>
        val contextState = context as MutableLiveData<*>
        val onTermsClickState = onTermsClick as State<Boolean?>
        val onSubmitClickState = onSubmitClick as MutableLiveData<*>
        Text(
            stringResource(R.string.map_layer_title_public_transport_info),
            Modifier.padding(vertical = 3.dp),
            fontWeight = FontWeight.Medium
        )
        // Each toggle shows its state, and one that is off can only be turned on while readOnly
        // is true. Its setter is rebuilt when its live data changes.
        val tariffZonesStr = stringResource(R.string.map_layer_option_tariff_zones)
        val showTariffZones = contractOfferState.value as Boolean
        val tariffZonesEnabled = contractOfferState.value as Boolean || readOnly
        val travellerSetter = remember<Any>(travellerState) { LiveStateSetter(0, travellerState) } as (Any?) -> Unit
        io.sentry.config.a_2.j(null, tariffZonesEnabled, tariffZonesStr, showTariffZones, travellerSetter)

        val stopsStr = stringResource(R.string.map_layer_option_stops)
        val showStops = emailStateVal.value as Boolean
        val stopsEnabled = emailStateVal.value as Boolean || readOnly
        val stopsSetter = remember<Any>(acceptedStateVal) { LiveStateSetter(1, acceptedStateVal) } as (Any?) -> Unit
        io.sentry.config.a_2.j(null, stopsEnabled, stopsStr, showStops, stopsSetter)

        val networkStr = stringResource(R.string.map_layer_option_network)
        val showNetwork = onEmailChangeCallback.value as Boolean
        val networkEnabled = onEmailChangeCallback.value as Boolean || readOnly
        val networkSetter = remember<Any>(contextState) { LiveStateSetter(2, contextState) } as (Any?) -> Unit
        io.sentry.config.a_2.j(null, networkEnabled, networkStr, showNetwork, networkSetter)

        val liveMapStr = stringResource(R.string.map_layer_option_live_map)
        val showLiveMap = onTermsClickState.value as Boolean
        val liveMapEnabled = onTermsClickState.value as Boolean || readOnly
        val liveMapSetter = remember<Any>(onSubmitClickState) { LiveStateSetter(3, onSubmitClickState) } as (Any?) -> Unit
        io.sentry.config.a_2.j(null, liveMapEnabled, liveMapStr, showLiveMap, liveMapSetter)
    }
}
