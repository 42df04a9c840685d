/*
 * Runs a user check-in as a suspending call: it checks that the subject and stored phone number
 * are present and valid, runs a quarantine check, syncs travellers, then sends one check-in
 * request through cicoState. The request covers either the traveller drafts plus the main user, or
 * the main user alone. Errors returned by checkIn2 go to CicoService.handleCheckInError, while
 * thrown exceptions show a snackbar, set the state to CHECKED_OUT and call checkOut2.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.location.Location
import app.network.ApiClient
import checkin.CheckInReason
import checkin.CheckoutState
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * All inputs are fixed at construction, so invoke uses the location, station and settings given
 * then, not newer values.
 */
class OnUserCheckinSuspend(
    private val cicoService: CicoService,
    private val onlyMainUserCheckinIsAllowed: Boolean,
    private val latestLocation: Location,
    private val checkinStation: Station,
    private val ticketSettings: TicketSettings) {

    suspend operator fun invoke() {
        try {
            cicoService.apply {
                if (cicoState.cicoSubject == null || registeredPhoneNumberPref == null) {
                    cicoState.reportCheckInReason(CheckInReason.SUBJECT_OR_PHONE_NULL)
                    Timber.e("${if (cicoState.cicoSubject == null) "ZalririxManager.subject" else "ZalririxRegisterer.phoneNumber"} should not be null - ${cicoState.cicoSubject} / ${registeredPhoneNumberPref} / ${ApiClient.getClientApiIdentification()}")
                    return
                }
                // Clearing a number without a leading "+" means the next attempt stops at the null
                // check above and reports SUBJECT_OR_PHONE_NULL until a number is registered
                // again.
                if (registeredPhoneNumberPref?.startsWith("+") == false) {
                    Timber.e("wrong phone number format ${AppHelpers.getPreferences().getString("registered phone number", null)} me=${ApiClient.getClientApiIdentification()}")
                    AppHelpers.getPreferences().edit().putString("registered phone number", null).apply()
                    cicoState.reportCheckInReason(CheckInReason.WRONG_PHONE_NUMBER)
                    return
                }
                // The non-null assertions rely on the null check above having returned early.
                if (checkQuarantine(cicoState.cicoSubject!!, registeredPhoneNumberPref!!, true)) {
                    cicoState.reportCheckInReason(CheckInReason.QUARANTINE)
                    return
                }
                configService.value.syncAllTravellers()

                // Co-travellers are only checked in when allowed and at least one is present
                if (!onlyMainUserCheckinIsAllowed && sessionService.value.getTravellerDrafts().isNotEmpty()) {
                    // The main user is appended as TravellerDraft.User after the drafts. If the
                    // station has no communities, first() throws, and the generic catch below
                    // handles it.
                    val error = cicoState.checkIn2(latestLocation, CheckInParams(
                        checkinStation.communities().first(),
                        checkinStation,
                        ticketSettings,
                        beOutEnabledPref,
                        null,
                        sessionService.value.getTravellerDrafts() + listOf(TravellerDraft.User)))
                    error?.let {
                        CicoService.handleCheckInError(this, it)
                    }

                } else {
                    val error = cicoState.checkIn2(latestLocation,
                        CheckInParams(
                            checkinStation.communities().first(),
                            checkinStation,
                            ticketSettings,
                            beOutEnabledPref))
                    error?.let {
                        CicoService.handleCheckInError(this, it)
                    }
                }
            }
        } catch (e: StringResourceException) {
            // The exception carries its own message resource, which is shown in place of the
            // generic failure text.
            AppHelpers.showSnackbarRes(e.stringResId)
            cicoService.cicoState.setState(CheckoutState.CHECKED_OUT)
            cicoService.cicoState.checkOut2()

        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it must be rethrown here before the
            // generic catch would swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            Timber.e("onUserCheckin failed $e")
            AppHelpers.showSnackbarRes(R.string.cico_checkin_failed)
            cicoService.apply {
                cicoState.setState(CheckoutState.CHECKED_OUT)
                cicoState.checkOut2()
            }
        }
    }
}
