package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import dialogs.DialogUtils
import io.sentry.config.a_2
import app.network.ApiClient

/**
 * Registers the manual refund details of [request]; on success opens the success screen, on failure shows the error dialog.
 */
suspend fun registerRefundInfoCoroutine(
        request: MulticardRefundRequest,
        iban: String,
        activity: MulticardRefundRequestIbanActivity,
        amount:Int
) {
    // Any exception from the call or the steps after it lands in the catch, so navigation and the
    // timer reset run only after a successful registration.
    try {
        // The holder name is sent as first and last name joined by one space, and the birth date
        // in technical date format.
        ApiClient.getApi().registerManualRefundInfos(request.mfkLeistungsId,iban,request.email,"${request.firstname} ${request.lastname}",request.birthdate.formatTechnicalDate(),request.phone,request.street,request.zipCode,request.city,request.countryCode)
        // The progress goes with the request, so the screen is free when the user comes back to it.
        activity.dismissProgress()
        activity.openHome()
        activity.lastSuccessfulMfkSettingsApiCall = 0L
        a_2.L(activity, currentCalendar().timeInMillis, amount)
    } catch (error: Exception) {
        activity.dismissProgress()
        // No dialog appears when the error maps to null.
        ApiClient.mapToErrorResult(error)?.let { result ->
            DialogUtils.showDialog(activity, DialogUtils.buildErrorDialog(activity, result))
        }
    }
}
