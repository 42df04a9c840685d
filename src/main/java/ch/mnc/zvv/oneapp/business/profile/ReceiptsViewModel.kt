/*
 * Builds the receipts screen state once, in init, from a travels response and its elements: a
 * label for the receipt type, the page title, the date range and its accessibility text, and one
 * row view model per element. Every row shares detailsLiveData and statusLiveData, so a selection
 * or status written by any row reaches this view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.GetTravelsResponse.TravelElements.TravelElement
import ch.mnc.zvv.oneapp.models.ReceiptType
import app.ui.support.UiHelpers

class ReceiptsViewModel(
    val app: Application,
    val travels: GetTravelsResponse,
    private val elements: List<TravelElement>,
    val receiptType: ReceiptType
) : BaseViewModel(app) {
    val productTypeLabel: String
    @JvmField
    val pageTitle: String
    @JvmField
    val dateRange: String
    @JvmField
    val dateRangeAccessibility: String
    val detailsLiveData = MutableLiveData<TravelElement>()

    // The selected receipt under the name the sheet's "download all" clears; null saves them all.
    val selectionState get() = detailsLiveData
    val statusLiveData = MutableLiveData<List<String>>()
    @JvmField
    val items: ArrayList<ReceiptViewModel>

    init {
        val appContext = UiHelpers.requireAppContext()
        // Used as an expression, this when must cover every ReceiptType, so a new enum value will
        // not compile until it gets a label.
        productTypeLabel = when (receiptType) {
            ReceiptType.ABO -> appContext.getString(R.string.receipts_product_type_abo)
            ReceiptType.TICKET -> appContext.getString(R.string.receipts_product_type_tickets)
            ReceiptType.CICO_TICKET -> appContext.getString(R.string.receipts_product_type_cico)
            ReceiptType.MULTICARD -> appContext.getString(R.string.receipts_product_type_multicard)
            ReceiptType.HTA_PLUS_CONTRACT -> appContext.getString(R.string.receipts_product_type_hta_plus)
            ReceiptType.ALL -> appContext.getString(R.string.receipts_product_type_all)
        }
        // The title is the purchases title string and the type label, joined by " | ".
        pageTitle = UiHelpers.requireAppContext().getString(R.string.receipts_your_purchases_title) + " | " + productTypeLabel
        // Both ends of the travels period go through formatTechnicalDate and are joined by " - ".
        dateRange = formatTechnicalDate(travels.dateTimeFrom) + " - " + formatTechnicalDate(travels.dateTimeTo)
        dateRangeAccessibility = UiHelpers.requireAppContext().getString(
            R.string.date_period_accessibility,
            formatTechnicalDate(travels.dateTimeFrom),
            formatTechnicalDate(travels.dateTimeTo)
        )

        // Presized to the element count; no elements gives an empty items list.
        val list = ArrayList<ReceiptViewModel>(elements.size)
        for (element in elements) {
            list.add(ReceiptViewModel(app, element, detailsLiveData, receiptType, statusLiveData))
        }
        items = list
    }
}
