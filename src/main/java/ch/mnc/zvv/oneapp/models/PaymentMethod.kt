/*
 * Wraps a saved payment method in a Room entity keyed by a random UUID, and maps its type to
 * display styling and expiry checks. The expiry methods call toExpiryDate on a clone of the given
 * calendar and then move the given calendar forward, so a caller-supplied Calendar is changed by
 * the call. When no expiry date can be derived, the on-CICO check falls back to isValid, while the
 * expiry-window checks return false. Styles come from a per-type table in the companion, and
 * several borders depend on night mode at the moment the style is built.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.annotation.Keep
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.PaymentMethodType.*
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.integration.R.drawable
import ch.mnc.zvv.oneapp.integration.R.string
import app.ui.helpers.toExpiryDate
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * Wrapper for [SavedPaymentMethod].
 * */
@Keep
@Parcelize
@Entity
data class PaymentMethod(
    val aliasPaymentMethod: SavedPaymentMethod,
    @PrimaryKey val uuid: String = java.util.UUID.randomUUID().toString()
) : Parcelable {

    /**
     * Cards and Boncards return their masked number; every other type returns its enum name
     * instead, for example "TWINT".
     */
    val maskedCardNumber: String? get() {
        return when (aliasPaymentMethod) {
            is SavedCard -> aliasPaymentMethod.maskedCardNumber
            is SavedBoncard -> aliasPaymentMethod.maskedCardNumber
            else -> aliasPaymentMethod.type.name
        }
    }

    /**
     * Rebuilt on each read, so the night-mode-dependent border follows the current theme.
     */
    val paymentMethodStyle: Style? get() = style(aliasPaymentMethod.type)

    val isGpay: Boolean get() = aliasPaymentMethod.type == GOOGLE_PAY

    val isHTA: Boolean get() = aliasPaymentMethod.type == HALF_FARE_PLUS

    val isValid: Boolean get() = aliasPaymentMethod.isValid

    /**
     * Valid only if now plus 52 hours is still before expiry: with 60 hours left this returns
     * true, with 50 hours left it returns false.
     */
    fun isValidOnCico(calendar: Calendar = currentCalendar()): Boolean {
        val expiryDate =
            aliasPaymentMethod.toExpiryDate(calendar.clone() as Calendar) ?: return isValid
        val validityTreshHold = 52 // hours the payment method must still be valid after now
        // Mutates the passed calendar; only the default fresh calendar is unaffected for the
        // caller.
        calendar.add(Calendar.HOUR, validityTreshHold)
        return calendar.time.before(expiryDate)
    }

    /**
     * The window is one calendar month from the given time, so its length varies. From 15 January
     * it is 31 days; from 15 April it is 30.
     */
    fun willExpireInOneMonth(calendar: Calendar = currentCalendar()): Boolean {
        if (!isValid) return false
        val nextMonthCal = calendar.clone() as Calendar
        nextMonthCal.add(Calendar.MONTH, 1)
        return willExpireWithin(nextMonthCal.timeInMillis - calendar.timeInMillis, calendar)
    }

    /**
     * The window end is inclusive: an expiry exactly at now plus timeInMs counts as expiring.
     */
    fun willExpireWithin(timeInMs: Long, calendar: Calendar = currentCalendar()): Boolean {
        if (!isValid) return false
        val expiryDate = aliasPaymentMethod.toExpiryDate(calendar.clone() as Calendar) ?: return false
        // Advances the caller's calendar by the window; the expiry was already read from a clone.
        calendar.timeInMillis += timeInMs
        val futureTime = calendar.time
        return expiryDate.before(futureTime) || expiryDate.time == futureTime.time
    }

    companion object {
        /**
         * A getter, so the day-mode border decision is re-evaluated on every access.
         */
        val applePayStyle get() = Style(drawable.ic_apple_pay,
            R.string.settings_payment_method_name_apple_pay,
            borderColor = { Color.Black },
            withBorder = !isNightMode(),
            borderWidth = 1f )
        val dummyHtaAlias = "HALF_FARE_PLUS"

        fun mock(): PaymentMethod {
            val paymentMethod = SavedPaymentMethod(
                type = PaymentMethodType.POST_FINANCE_CARD,
                alias = "fake-alias"
            )
            return PaymentMethod(paymentMethod)
        }

        /**
         * Types without an entry get null, so callers must handle a missing style.
         */
        fun style(from: PaymentMethodType): Style? = when (from) {
            VISA -> Style(drawable.ic_visa, string.settings_payment_method_name_visa, withBorder = !isNightMode())

            AMERICAN_EXPRESS -> Style(
                drawable.ic_amex,
                string.settings_payment_method_name_amex,
                withBorder = false
            )

            MASTER_CARD -> Style(drawable.ic_mastercard, string.settings_payment_method_name_master, withBorder = !isNightMode())
            GOOGLE_PAY -> Style(drawable.ic_google_pay, string.settings_payment_method_name_google_pay)
            SAMSUNG_PAY -> Style(drawable.ic_samsung_pay, string.settings_payment_method_name_samsung_pay, withBorder = !isNightMode())
            CEMBRA_PAY -> Style(drawable.ic_invoice, string.settings_payment_method_name_invoice, withBorder = !isNightMode())
            REKA -> Style(drawable.ic_reka, string.settings_payment_method_name_reka, withBorder = !isNightMode())
            POST_FINANCE_CARD -> Style(drawable.ic_postfinance, string.settings_payment_method_name_postfinance_card)
            // The border is drawn only in night mode, lightened against the background.
            TWINT -> Style(
                drawable.ic_twint,
                string.settings_payment_method_name_twint,
                borderColor = {
                    Color(0.4f, 0.4f, 0.4f)
                },
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.LIGHTEN
            )

            HALF_FARE_PLUS -> Style(
                drawable.ic_hta_plus,
                string.settings_payment_method_name_hta_plus,
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.OVERLAY
            )

            BONCARD -> Style(
                drawable.ic_boncard,
                string.settings_payment_method_name_boncard,
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.OVERLAY
            )

            else -> null
        }
    }

    /**
     * logo and logoAccessibility hold resource ids. borderColor is a composable lambda, so the
     * colour resource is resolved during composition rather than when the style is built.
     */
    data class Style(
        val logo: Int,
        val logoAccessibility: Int,
        val borderColor: @Composable () -> Color = {
            colorResource(id = R.color.paymentMethodBorder)
        },
        val withBorder: Boolean = false,
        val borderWidth: Float = .5f,
        val borderBlendMode: BlendMode? = null,
    ) {
        enum class BlendMode {
            LIGHTEN, OVERLAY
        }
    }
}
