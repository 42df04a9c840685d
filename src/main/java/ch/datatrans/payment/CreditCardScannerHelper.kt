package ch.datatrans.payment

import androidx.lifecycle.MutableLiveData

/**
 * Stand-in for the camera card scanner, which this app doesn't ship: a scan ends at once without
 * a card number.
 */
internal class CreditCardScannerHelper {
    val scannedNumber = MutableLiveData<String?>()

    val isAvailable = false

    fun launch() {
        scannedNumber.postValue(null)
    }
}
