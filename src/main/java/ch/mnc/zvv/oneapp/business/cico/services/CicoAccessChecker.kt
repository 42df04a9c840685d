/*
 * Decides at most once per calendar day whether the stored phone number token still grants
 * Zalririx access, and publishes the result on phoneNumberTokenFlow, where a non-empty text marks
 * denial. On a later call the same day it replays the cached error. Otherwise it asks
 * TravellerRepository on the IO context and records the error and the date. isCheckInProgress
 * keeps overlapping calls from starting a second request.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.ioContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.AppComposables
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.ui.support.UiHelpers

/**
 * Checks Zalririx access for the stored phone number token. The last error and check date live only
 * in memory, so a new instance checks again, while the denial flag persists in preferences.
 */
class CicoAccessChecker {
    internal val travellerRepository = AppComposables.lazyInject(TravellerRepository::class.java)
    var zalririxAccessDenied by BooleanPreference("zalririx access denied", false)
    val phoneNumberToken by StringPreference("phone number token", null)
    internal val phoneNumberTokenFlow = MutableStateFlow<String?>(null)
    internal var lastAccessError: String? = null
    internal var lastCheckDate: String? = null
    internal var isCheckInProgress = false
    suspend fun refreshZalririxAccess() {
        // True only when a check already completed today; a null lastCheckDate never equals a date
        // string, so the first call always takes the else branch.
        val shouldResetDailyData = lastCheckDate == formatIsoDate(currentCalendar().timeInMillis)
        if (shouldResetDailyData) {
            val token = lastAccessError
            // Only a non-null cached error is republished; otherwise the flow and the denial flag
            // keep their values.
            if (token != null) {
                phoneNumberTokenFlow.value = token
            }
        } else {
            // A call arriving while another is suspended in the request does nothing, including
            // leaving the denial flag unchanged.
            if (!isCheckInProgress) {
                if (phoneNumberToken == null) {
                    // A missing token is published as an error message, which makes the denial
                    // flag true below.
                    phoneNumberTokenFlow.value = UiHelpers.requireAppContext().getString(R.string.cico_phone_number_token_disappeared)
                } else {
                    // Set before suspending so overlapping callers see it; the finally block
                    // clears it even when the request throws or is cancelled.
                    isCheckInProgress = true

                    try {
                        withContext(ioContext()) {
                            val accessError = travellerRepository.value.checkZalririxAccess(phoneNumberToken!!)
                            lastAccessError = accessError
                            // The date is stored only after the repository returns, so a request
                            // that throws is retried on the next call.
                            lastCheckDate = formatIsoDate(currentCalendar().timeInMillis)
                            phoneNumberTokenFlow.value = accessError
                        }
                    } finally {
                        isCheckInProgress = false
                    }
                }

                val phoneNumberTokenValue = phoneNumberTokenFlow.value

                // If the request threw, the exception propagates and this line is not reached;
                // null or empty text clears the flag.
                zalririxAccessDenied = !phoneNumberTokenValue.isNullOrEmpty()
            }
        }
    }
}
