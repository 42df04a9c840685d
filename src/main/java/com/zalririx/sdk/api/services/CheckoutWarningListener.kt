package com.zalririx.sdk.api.services

/**
 * Told when the SDK warns that the journey may be checked out soon.
 */
fun interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
