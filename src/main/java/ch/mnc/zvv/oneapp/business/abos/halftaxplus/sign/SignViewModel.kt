/*
 * Signs a held contract offer for the current session: signContract sets _isSigning, fetches a
 * SwissPass token, sends the offer id to the API and then clears the ticket repository cache. The
 * three dependencies are resolved lazily, on first use, through n0.c_2.J.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.lifecycle.ViewModel

import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository

import kotlinx.coroutines.flow.MutableStateFlow

import app.network.ApiClient

class SignViewModel(
    private val offer: HtaPlusContractOffer
) : ViewModel() {
    private val helpers: Lazy<SwissPassSession> = n0.c_2.J(SwissPassSession::class.java)
    private val ticketRepository: Lazy<LeistungRepository> = n0.c_2.J(LeistungRepository::class.java)
    private val settingsRepository: Lazy<SettingsRepository> = n0.c_2.J(SettingsRepository::class.java)
    private val _isSigning = MutableStateFlow(false)

    suspend fun getGtcUrl(): String? {
        // Returns null when the settings, their urls or the htaPlusGtc entry are absent.
        return settingsRepository.value.getSettings()?.urls?.get("htaPlusGtc")
    }

    suspend fun signContract(): Boolean {
        _isSigning.value = true

        // With no token, the method returns false before any API call.
        val token = helpers.value.getSwissPassToken() ?: return false

        ApiClient.getApi()
            .signNovaHtaPlusContractOffer(
                offer.id,
                token,
                "sbb"
            )

        ticketRepository.value.clearCache()

        _isSigning.value = false
        return true
    }
}
