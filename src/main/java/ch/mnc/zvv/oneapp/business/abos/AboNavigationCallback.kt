package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The action code decides which type the result must have. A result of another type fails its cast
 * with ClassCastException.
 */
class AboNavigationCallback constructor(
        val activity: BaseActivity,
        val action: Int
) : (Any) -> Unit, androidx.lifecycle.Observer<Any?> {

    /** As an Observer of the home screen's selections; a null value does nothing. */
    override fun onChanged(value: Any?) {
        if (value != null) invoke(value)
    }

    override fun invoke(objekt: Any) {
        // Codes 0, 3 and 5, and unknown codes, only dismiss the progress. Codes 1, 2 and 4
        // navigate and leave the progress as it is.
        when (action) {
            1 -> navigateToCompanionAboList(objekt as Traveller)
            2 -> handleHtaPlusBalance(objekt as HtaPlusBalanceInfo)
            3 -> handleBonusBalance(objekt as BonusPassFlex)
            4 -> handleZoneUpgrade(objekt as Activity)
            5 -> {
                /*
                 * 5 and else are the same behavior.
                 */
                activity.dismissProgress()
            }
            0 -> handleBasicNavigation(objekt as String)
            else -> activity.dismissProgress()
        }
    }

    /**
     * Navigate to the companion abo view to the passed traveller
     */
    private fun navigateToCompanionAboList(traveller: Traveller) {
        val intent = Intent(activity, CompanionAboListActivity::class.java)

        intent.putExtras(
                bundleOf("BUNDLE_TRAVELLER" to traveller)
        )

        activity.startActivity(intent)
    }

    /**
     * Open the half-fare plus view matching the passed balance info
     */
    private fun handleHtaPlusBalance(htaPlusBalanceInfo: HtaPlusBalanceInfo) {
        HalftaxPlusNavigator.open(activity, htaPlusBalanceInfo)
    }

    /**
     * Dismiss the progress once the bonus balance arrived
     */
    private fun handleBonusBalance(bfa: BonusPassFlex) {
        activity.dismissProgress()
    }

    /**
     * Handle zone upgrade by starting the ticket zone upgrade activity
     */
    private fun handleZoneUpgrade(startActivityValue: Activity) {
        // The Activity passed in is not used; the upgrade screen is started from `activity`.
        val intent = Intent(activity, TicketZoneUpgradeActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Dismiss the progress once the string result arrived
     */
    private fun handleBasicNavigation(navigateTo: String) {
        activity.dismissProgress()
    }

}
