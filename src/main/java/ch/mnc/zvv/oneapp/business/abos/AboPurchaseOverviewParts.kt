package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import java.util.Calendar

/** The offer that the purchase overview shows, with the traveller it is bought for. */
class SelectedAboOffer(val offer: NovaOffer, val passenger: Traveller?)

/** The travelcard offer that a purchase replaces, when the purchase is part of an exchange. */
class SavOfferHolder(private val order: NovaOrder) {
    fun getSavOfferForExchange(): NovaSavOffer? = order.savOfferForExchange
}

/** The traveller's age in whole years today; null without a birthdate. */
val Traveller.age: Int?
    get() = birthdate?.let { millis ->
        val born = Calendar.getInstance().apply { timeInMillis = millis }
        val now = currentCalendar()
        val years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) years - 1 else years
    }

/** Dialogs of the abo purchase screens. */
object Helpers {
    /** Asks whether to leave the purchase; onConfirm runs on OK, cancel keeps the screen. */
    fun showAlert(activity: Activity, onConfirm: () -> Unit) =
        DialogUtils.showAlert(activity, R.string.abo_purchase_cancel_message, null, onConfirm, android.R.string.cancel)

    /** The list again, with only the picked entry marked as selected. */
    fun updateSelectedItem(content: List<AbosHolder.AnyAboInfo>?, abo: AboEntry, generationId: Long) =
        IdentifiableList(content.orEmpty().map { AbosHolder.AnyAboInfo(it.product, it.product === abo.info.product) }, generationId)
}
