/*
 * The view model for one traveller card. It computes its display values once at construction from
 * the traveller and the application context, so later changes to the traveller do not update them.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.TextUtils
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import androidx.appcompat.content.res.AppCompatResources

class TravellerCardModel(application: Application, val traveller: Traveller, val isCurrentUser: Boolean) :
    BaseViewModel(application) {

    /**
     * This is true only for PERSON travellers with a customer number; TextUtils.isEmpty treats
     * null as empty.
     */
    val hasCustomerNumber = traveller.type == TravellerType.PERSON && !TextUtils.isEmpty(traveller.customerNumber)

    val receivesSwisspassOffer: Boolean = traveller.receiveOnSwisspassOffer

    val swisspassIcon: Drawable = AppCompatResources.getDrawable(application.applicationContext, R.drawable.ic_card_swisspass)!!

    val ticketHolderText: String

    init {
        val context = application.applicationContext
        // The holder text embeds the SwissPass holder string into its format placeholder.
        ticketHolderText = context.getString(
            R.string.traveller_ticket_holder,
            context.getString(R.string.traveller_ticket_holder_swisspass)
        )
    }
}
