package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

internal suspend fun HalftaxPlusActivationActivity.resetRefillStateCoroutine() {
        // Assumes the injected value is the concrete repository; any other type throws
        // ClassCastException.
        val repository = paymentViewModel.value as PaymentMethodRepositoryImpl
        // Clearing the timestamp makes the refresh below reload the payment methods
        repository.lastSuccessfulGetPaymentMethodsApiCall = 0
        repository.refreshIfExpired()
    }
