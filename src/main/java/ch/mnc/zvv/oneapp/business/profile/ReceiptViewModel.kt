/*
 * Prepares display values for one travel element on a receipt screen: a formatted price, a label
 * resource for the transaction type, view models for its description lines and a transaction date.
 * All of these are computed once at construction from the element and receiptType. The two
 * LiveData fields are passed in and kept for callers.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.support.UiHelpers.requireAppContext as appContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement.TravelElementType.HTA_PLUS_CONTRACT
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PARTIAL_REFUND
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PURCHASE
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement.TravelElementType.REFUND
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.ReceiptType.CICO_TICKET

class ReceiptViewModel(
    app: Application,
    @JvmField
    val element: TravelElement,
    @JvmField
    val getReceiptForElement: MutableLiveData<TravelElement>,
    @JvmField
    val receiptType: ReceiptType,
    @JvmField
    val getJourneyIds: MutableLiveData<List<String>>
) : BaseViewModel(app) {
    @JvmField
    val priceText: String = appContext().getString(
        R.string.price_with_currency,
        element.cost.formatCoordinate()
    )
    @JvmField
    val transactionTypeRes: Int = when (element.type!!) {
        HTA_PLUS_CONTRACT -> R.string.receipts_product_type_hta_plus
        PURCHASE -> R.string.receipts_transaction_type_purchase
        REFUND -> R.string.receipts_transaction_type_refund
        PARTIAL_REFUND -> R.string.receipts_transaction_type_partial_refund
    }
    @JvmField
    val descriptionLines: MyObservableArrayList<DescriptionLineViewModel> =
        MyObservableArrayList(element.descriptionLines.map { DescriptionLineViewModel(app, it, false) })

    // TODO Split into class for normal receipt and onle for cico?
    @JvmField
    val transactionDate: String = when(receiptType) {
        // CICO tickets show the date only, and every other receipt type shows both date and time.
        CICO_TICKET -> element.transactionDateTime.formatTechnicalDate()
        else -> element.transactionDateTime.formatTechnicalDateTime()
    }
}
