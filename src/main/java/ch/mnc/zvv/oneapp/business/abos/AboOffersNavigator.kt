/*
 * Chooses the next screen for a set of travelcard offers. With no offers it shows an error dialog.
 * When the offers fall into more than one relation group it opens the via selection screen.
 * Otherwise it opens the options screen, with the offers, order and travellers in the Intent
 * extras. A preselected relation narrows the groups before that choice is made.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.helpers.groupOffersByRelation
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils

object AboOffersNavigator {

    fun openAboOffers(
        context: Activity,
        novaOffers: List<NovaOffer>,
        novaOrder: NovaOrder,
        selectedTravellers: List<Traveller>?,
        preselectedRelation: String?,
    ) {
        // 1) Leere Angebote → Dialog
        if (novaOffers.isEmpty()) {
            DialogUtils.showDialog(context, context.getString(R.string.offer_not_found))
            return
        }

        // 2) Nach relationKey gruppieren
        val relationOffersRaw = groupOffersByRelation(null, novaOffers)

        // Optional: wenn preselectedRelation gesetzt ist, filtere Relationen darauf
        val baseRelationOffers = if (preselectedRelation != null) {
            // No match yields an empty list, which skips the via selection and falls through to
            // the variant branch below.
            relationOffersRaw.filter { it.groupKey == preselectedRelation }
        } else {
            relationOffersRaw
        }

        // 3a) >1 relationKey → Relationsauswahl
        if (baseRelationOffers.size > 1) {
            ViaSelectionActivity.start(
                activity = context,
                type = ProductType.ABO,
                relationOffers = baseRelationOffers,
                novaOrder = novaOrder,
                selectedTravellers = selectedTravellers
            )
            return
        }

        // 3b) genau 1 (oder 0) relationKey → Variantenauswahl
        val filteredOffers: List<NovaOffer> = if (preselectedRelation != null) {
            // With a preselection, the first matching group's offers are used, or all novaOffers
            // if none matched. Without one, all novaOffers go through, since at most one group
            // exists at this point.
            baseRelationOffers.firstOrNull()?.let{ it.offers }?:  novaOffers
        } else {
            novaOffers
        }

        if (filteredOffers.isNotEmpty()) {
            // The copy gives bundleOf a concrete ArrayList, which it stores as a Serializable
            // value.
            val bundle = bundleOf(
                "BUNDLE_NOVA_OFFERS" to ArrayList(filteredOffers),
                "BUNDLE_NOVA_ORDER" to novaOrder,
                "SELECTED_TRAVELLERS" to selectedTravellers
            )
            context.startActivity(Intent(context, AboOptionsActivity::class.java).apply {
                putExtras(bundle)
            })
        } else {
            DialogUtils.showDialog(context, context.getString(R.string.offer_not_found))
        }
    }
}
