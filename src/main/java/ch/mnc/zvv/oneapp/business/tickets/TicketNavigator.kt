/*
 * Opens the ticket summary or ticket options screen, passing the offers and the order as intent
 * extras. Each entry point first checks its offer list. An empty list shows the offer_not_found
 * message dialog and starts no activity. The new screen is started from the activity that was
 * passed in.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import dialogs.DialogUtils

object TicketNavigator {

    fun startTicketSummary(activity: Activity, offers: List<TravellerOffer>, novaOrder: NovaOrder) {
        // With zero offers the dialog is shown and the method returns, so the summary screen never
        // opens with nothing to show.
        if (offers.isEmpty()) {
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.offer_not_found))
            return
        }
        val intent = Intent(activity, TimetableTicketSummaryActivity::class.java).apply {
            // The offers are copied into an ArrayList so that bundleOf can store them as a
            // Serializable value.
            putExtras(
                bundleOf(
                    "traveller offers" to ArrayList(offers),
                    "BUNDLE_NOVA_ORDER" to novaOrder,
                )
            )
        }
        activity.startActivity(intent)
    }

    fun startTicketOptions(
        context: Activity,
        novaOffers: List<NovaOffer>,
        novaOrder: NovaOrder,
        defaultOfferPricePos: Int?,
        selectedTravellers: List<Traveller>?,
    ) {
        // This is the same empty-list guard as in startTicketSummary.
        if (novaOffers.isEmpty()) {
            DialogUtils.showMessageDialog(context, context.getString(R.string.offer_not_found))
            return
        }
        val intent = Intent(context, TicketOptionsActivity::class.java).apply {
            // A null price level or a null traveller list is put into the bundle as a null entry.
            putExtras(
                bundleOf(
                    "BUNDLE_NOVA_OFFERS" to ArrayList(novaOffers),
                    "BUNDLE_NOVA_ORDER" to novaOrder,
                    "BUNDLE_OFFER_PRICELEVEL" to defaultOfferPricePos,
                    "SELECTED_TRAVELLERS" to selectedTravellers,
                )
            )
        }
        context.startActivity(intent)
    }
}
