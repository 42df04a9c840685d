/*
 * Builds and launches intents for the home activity. createIntent turns its arguments into named
 * extras and falls back to the stored home-tab preference when no tab is given. startHome maps its
 * wider argument set onto createIntent, adds traveller, QR, search and query extras, and starts
 * the activity, with a logo transition when a logo view is supplied.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.helpers.IntPreference

/**
 * Starters of the home screen; HomeActivity's companion object is one.
 */
open class HomeNavigator {
    fun createIntent(
        context: Context,
        clearTask: Boolean = false, ticketUuid: String? = null,
        showNavDrawer: Boolean = false, showAppReview: Boolean = false, serviceStatusMessage: String? = null,
        activeTab: Int? = null, push: Push.CommuterRoutePush? = null, leistungId: String? = null,
        notificationType: NotificationType? = null
    ): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        // Only a cleared start adds these flags, so the home activity begins a new task that
        // replaces the existing one.
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The ticket uuid, push, notification type and leistungId extras are written even when
        // they are null.
        intent.putExtra("ticket uuid", ticketUuid)
        if (showNavDrawer) intent.putExtra("SHOW DRAWER", true)
        if (showAppReview) intent.putExtra("SHOW APP REVIEW", true)
        if (serviceStatusMessage != null) intent.putExtra("MESSAGE", serviceStatusMessage)
        val homeTabPref by IntPreference("pref home tab", 0)
        // Example: with activeTab null and a stored preference of 2, HOME TAB gets 2; with neither
        // set, the preference default gives 0.
        intent.putExtra("HOME TAB", activeTab ?: homeTabPref)
        intent.putExtra("Push", push)
        intent.putExtra("NOTIFICATION TYPE", notificationType)
        intent.putExtra("leistungId", leistungId)
        return intent
    }

    fun startHome(
        activity: Activity,
        logoView: AppCompatImageView? = null,
        clearTask: Boolean = false, ticketUuid: String? = null,
        showNavDrawer: Boolean = false, showAppReview: Boolean = false, serviceStatusMessage: String? = null,
        isMainTraveller: Boolean = false, success: Boolean = false, customSuccessMsg: String? = null,
        qrCodeSignal: Boolean = false, restoreSearch: Boolean = false, openTicketDrawer: Boolean = false,
        query: String? = null, activeTab: Int? = null
    ) {
        // The logo is the shared element named logoTransition; without a logo the options stay
        // null and the activity starts without an options bundle.
        val options =
            if (logoView == null) null else ActivityOptions.makeSceneTransitionAnimation(
                activity,
                Pair.create<View, String>(logoView, "logoTransition")
            )
        // Without a tab, the stored preference picks the page.
        // A successful purchase shows its message like a service status message, and opening the
        // ticket drawer is the drawer flag.
        val intent = createIntent(
            activity, clearTask, ticketUuid, showNavDrawer || openTicketDrawer, showAppReview,
            serviceStatusMessage ?: customSuccessMsg.takeIf { success }, activeTab
        )
        // A given serviceStatusMessage wins over the success message, and customSuccessMsg is
        // dropped when success is false. No push, leistungId or notification type is passed, so
        // those extras stay null. The next three flags are always written, false included.
        intent.putExtra("IS MAIN TRAVELLER", isMainTraveller)
        intent.putExtra("QR CODE SIGNAL", qrCodeSignal)
        intent.putExtra("RESTORE SEARCH", restoreSearch)
        if (query != null) intent.putExtra("QUERY", query)
        activity.startActivity(intent, options?.toBundle())
    }
}
