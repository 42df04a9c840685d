/*
 * Works out every display value of one payment method row once, at construction, from the method,
 * optional HTA+ balance info, the mode and the flags. Apart from selected, every property is a
 * val, so changed inputs need a new instance. All texts are read through
 * UiHelpers.requireAppContext(), so the app context must be available at creation.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import androidx.core.content.ContextCompat as DrawableLoader
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemMode as ItemMode

/**
 * Holds all data needed to render a single payment method row.
 */
open class PaymentMethodItemViewModel(
    application: Application,
    val paymentMethod: PaymentMethod?,
    val balanceLiveData: MutableLiveData<*>? = null,
    val isSelectable: Boolean,
    showCardDetails: Boolean = true,
    mode: ItemMode = ItemMode.EDITION,
    readOnly: Boolean = true,
    forceWarning: Boolean = false,
    val balanceInfo: HtaPlusBalanceInfo? = null,
    validate: Boolean = false
) : BaseViewModel(application) {

    val isHta: Boolean = paymentMethod?.isHTA == true
    /**
     * Only an explicit isValid of false counts, and validate set to true suppresses it; a null
     * method is never invalid.
     */
    val isInvalid: Boolean = paymentMethod?.isValid == false && !validate
    /**
     * A warning hides the checkmark. Without one, the checkmark shows when there is balance info
     * or in SELECTION mode, so a valid card in EDITION mode without balance shows none.
     */
    val hasWarning: Boolean = forceWarning || isInvalid
    val hasBalance: Boolean = balanceInfo != null
    val isRefillable: Boolean = balanceLiveData != null && mode == ItemMode.EDITION
    val isReadOnly: Boolean = readOnly

    /** Whether the row is ticked in the list. */
    var selected: Boolean = false

    /** Whether the row is the wallet payment row. */
    val isApplePay: Boolean
        get() = this is ApplePayMethodState

    init {
        paymentMethod?.isGpay
    }

    val refilledMessage: String? = run {
        val refillDate = balanceInfo?.newPackageFrom
        // Shown only in EDITION mode when the balance info reports a refill and newPackageFrom
        // parses as an ISO date. It is filled with the old package balance and end date, and the
        // date is null when oldPackageTo is null.
        if (balanceInfo != null && refillDate != null && parseIsoDate(refillDate) != null && mode == ItemMode.EDITION && balanceInfo.hasRefill) {
            UiHelpers.requireAppContext().getString(
                R.string.halbtax_plus_card_refilled_message,
                formatCoordinate(30, balanceInfo.oldPackageBalance),
                balanceInfo.oldPackageTo?.let { convertDateString(it) }
            )
        } else {
            null
        }
    }
    /**
     * SELECTION rows get the selectable list item drawable; every other mode gets a transparent
     * background.
     */
    val background: Drawable? = if (mode == ItemMode.SELECTION) {
        DrawableLoader.getDrawable(UiHelpers.requireAppContext(), R.drawable.background_selectable_list_item)
    } else {
        ColorDrawable(Color.TRANSPARENT)
    }
    open val style: PaymentMethod.Style? = paymentMethod?.paymentMethodStyle

    /**
     * Human-readable title of the payment method.
     */
    open val titleText: String? = when (paymentMethod?.aliasPaymentMethod?.type) {
        // A null method or alias type gives an empty title. Types other than these two named ones
        // take the logo accessibility text of a PaymentMethod rebuilt from the alias, or null when
        // its style has none.
        null -> ""
        PaymentMethodType.CEMBRA_PAY -> UiHelpers.requireAppContext().getString(R.string.invoice_payment_method_title)
        PaymentMethodType.HTA_PLUS -> UiHelpers.requireAppContext().getString(R.string.halbtax_plus_contract)
        else -> PaymentMethod(paymentMethod!!.aliasPaymentMethod).paymentMethodStyle?.logoAccessibility?.let {
            UiHelpers.requireAppContext().getString(it)
        }
    }
    /**
     * Masked card number or HTA+ validity text, depending on the selected mode.
     */
    val maskedNumber: String? = if (showCardDetails && paymentMethod != null) {
        // The cases are checked in order, so card and Boncard numbers win. HTA+ validity text
        // covers all validities in SELECTION mode and only the refill one otherwise.
        when {
            paymentMethod.aliasPaymentMethod is SavedCard ->
                (paymentMethod.aliasPaymentMethod as SavedCard).maskedCardNumber
            paymentMethod.aliasPaymentMethod is SavedBoncard ->
                (paymentMethod.aliasPaymentMethod as SavedBoncard).maskedCardNumber
            paymentMethod.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY ->
                UiHelpers.requireAppContext().getString(R.string.invoice_payment_method_subtitle)
            hasBalance && balanceInfo != null ->
                balanceInfo.validityText(
                    UiHelpers.requireAppContext(),
                    if (mode == ItemMode.SELECTION) HtaPlusBalanceInfo.ValiditySelection.ALL
                    else HtaPlusBalanceInfo.ValiditySelection.REFILL
                )
            else -> null
        }
    } else {
        null
    }
    /**
     * Saved card expiry date formatted for display.
     */
    val expiryText: String? = if (showCardDetails) {
        (paymentMethod?.aliasPaymentMethod as? SavedCard)?.cardExpiryDate?.let { expiryDate ->
            String.format("%02d", expiryDate.month) + "/" + expiryDate.year
        }
    } else {
        // Only SavedCard aliases give expiry text, with the month zero-padded, so month 3 with
        // year 2027 reads 03/2027.
        null
    }
    /**
     * Subtitle text for the HTA+ balance.
     */
    val subtitleText: String? = balanceInfo?.subtitleText(UiHelpers.requireAppContext(), mode == ItemMode.EDITION)
    /**
     * Link text shown for HTA+ cards.
     */
    val linkText: String? = balanceInfo?.linkText(UiHelpers.requireAppContext(), mode == ItemMode.EDITION)
    /**
     * Whether the checkmark should be shown.
     */
    val showCheckmark: Boolean = !hasWarning && (hasBalance || mode == ItemMode.SELECTION)
}
