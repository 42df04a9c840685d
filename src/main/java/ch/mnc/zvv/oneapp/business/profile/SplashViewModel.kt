package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import di.AppComposables

class SplashViewModel(application: Application) : MulticardViewModel(application) {

    private val bonusService = AppComposables.lazyInject(KickbackRepository::class.java)

    init {
        // Every new SplashViewModel starts from a reset session, and its timestamps are zeroed.
        sessionState.reset()

        // reset the timestamps of the last API calls
        lastSuccessfulSettingsApiCall = 0L
        lastSuccessfulGetPaymentMethodsApiCall = 0L
        lastSuccessfulGetTravellersApiCall = 0L
        lastSuccessfulGetMfkApiCall = 0L
    }
}
