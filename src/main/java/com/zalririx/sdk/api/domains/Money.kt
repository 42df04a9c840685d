package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.Logger2
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * The [value] of money in terms of precision (4 decimal places).
 *
 * For example value 20000 in terms of 10000 precision means amount of 2.0000.
 */
@Serializable
@JvmInline
value class Money(val value: Int) {
    /**
     * Converts the fixed-point value to a decimal, for example 20000 / 10000.0 = 2.0 and 12345
     * gives 1.2345.
     */
    val amount: Double get() = value / 10_000.0

    /**
     * Output follows the device's default locale, so separators and symbol placement differ
     * between devices.
     */
    fun getMoneyFormattedString(currency: String?): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Shows at most two decimals, so 1.2345 is rounded and printed as about 1.23.
        format.maximumFractionDigits = 2

        try {
            if (currency != null) format.currency = Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            if (Logger2.enabled) e.printStackTrace()
        }
        return format.format(amount)
    }
}
