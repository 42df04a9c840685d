/*
 * Holds a single scanner helper for as long as this view model lives.
 */
package ch.datatrans.payment

import androidx.lifecycle.ViewModel

internal class CreditCardScannerViewModel : ViewModel() {
    val creditCardScannerHelper = CreditCardScannerHelper()
}
