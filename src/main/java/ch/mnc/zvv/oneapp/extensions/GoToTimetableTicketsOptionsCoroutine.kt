/*
 * Builds a pending ticket purchase for a chosen timetable trip and, when one results, opens the
 * trip ticket options screen. The purchase service is fetched from the activity's Koin scope on
 * each call. Failures are handled by type: a user who is not logged in is sent to login, timetable
 * errors end quietly, and any other exception shows its message in a dialog.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableException
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserNotLoggedInException
import dialogs.DialogUtils
import org.koin.android.ext.android.getKoinScope

/**
 * This function triggers the trip purchase step.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
suspend fun goToTimetableTicketsOptions(
    activity: BaseActivity,
    loginActivityResultLauncher: ActivityResultLauncher<Intent>?,
    destination: Stop,
    origin: Stop,
    trip: TripResponse.Trip,
    saleFunnel: SaleFunnel,
    forceFirstClass: Boolean,
    viaList: String?,
    searchForArrival: Boolean
) {
    try {
        val purchaseService: TimetablePurchaseService = activity.getKoinScope().get()
        purchaseService.createPurchase(
            origin,
            destination,
            trip,
            saleFunnel,
            forceFirstClass,
            viaList,
            searchForArrival
        )
        // The options screen opens only when createPurchase left a pending purchase behind.
        if (purchaseService.pendingPurchase != null) {
            TimetableTicketOptionsActivity.openTimetableTicketOptions(activity)
        }
    } catch (e: UserNotLoggedInException) {
        // With a launcher, login runs through it so the caller receives the result; without one, a
        // plain startActivity opens login and no result comes back.
        loginActivityResultLauncher?.let {
            LoginActivity.launchLogin(loginActivityResultLauncher, activity)
        } ?: kotlin.run {
            activity.startActivity(Intent(activity, LoginActivity::class.java)
                .apply {
                    putExtras(androidx.core.os.bundleOf())
                })
        }
    } catch (e: TimetableException) {

        // NO OP

    } catch (e: Exception) {
        // An exception without a message shows nothing.
        e.message?.let { DialogUtils.showMessage(activity, it) }
    }
}
