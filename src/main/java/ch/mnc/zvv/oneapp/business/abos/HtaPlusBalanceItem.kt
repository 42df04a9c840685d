/*
 * Adapts one HtaPlusBalanceInfo to the AboItemModel getters. Each text or color is derived on
 * every call from the info's contract state and validity, through the application context. refresh
 * hands the info to the shared balanceSelection LiveData unless busyState marks work in progress.
 * Whoever observes that selection decides what happens next.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.databinding.ObservableField as k_2
import androidx.lifecycle.MutableLiveData
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

/**
 * класс-обертка для работы с HalbtaxPlus
 */
class HtaPlusBalanceItem(
    val htaPlusBalanceInfo: HtaPlusBalanceInfo,
    itemEnabled: Boolean,
    private val balanceSelection: MutableLiveData<HtaPlusBalanceInfo?>?,
    private val busyState: MutableLiveData<Boolean>?
) : AboItemModel(itemEnabled) {

    /**
     * A fresh empty ObservableField that getBinding returns; nothing in this class sets it.
     */
    private val items = k_2<Any>()

    override fun getItems(): List<Any>? {
        return null
    }

    override fun getBinding(): k_2<Any> {
        return items
    }

    override fun getTitle(): String? {
        return htaPlusBalanceInfo.subtitleText(UiHelpers.requireAppContext())
    }

    override fun getSubtitle(): String? {
        // Both the old balance and its end date are needed for the refill message; if either is
        // null the row has no subtitle.
        return if (htaPlusBalanceInfo.oldPackageBalance != null && htaPlusBalanceInfo.oldPackageTo != null) {
            UiHelpers.requireAppContext().getString(
                R.string.halbtax_plus_card_refilled_message,
                formatCoordinate(30, htaPlusBalanceInfo.oldPackageBalance),
                htaPlusBalanceInfo.oldPackageTo.convertDateString()
            )
        } else null
    }

    override fun getPrice(): String? {
        return htaPlusBalanceInfo.linkText(UiHelpers.requireAppContext())
    }

    override fun getValidity(): String {
        return UiHelpers.requireAppContext().getString(R.string.halbtax_plus_contract)
    }

    override fun getDescription(): String? {
        return null
    }

    override fun getCurrency(): String {
        // getCurrency yields a status text. UNPAID and UNACTIVATED have their own texts, while
        // ACTIVATED is split by validity, with FUTURE and REFILLED_NOT_YET_VALID sharing the
        // valid-in-future text.
        return when (htaPlusBalanceInfo.state) {
            HtaPlusBalanceInfo.ContractState.UNPAID -> UiHelpers.requireAppContext()
                .getString(R.string.halbtax_plus_status_unpaid)
            HtaPlusBalanceInfo.ContractState.UNACTIVATED -> UiHelpers.requireAppContext()
                .getString(R.string.halbtax_plus_status_unactivated)
            HtaPlusBalanceInfo.ContractState.ACTIVATED -> when (htaPlusBalanceInfo.validity) {
                HtaPlusBalanceInfo.Validity.FUTURE, HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_valid_in_futur)
                HtaPlusBalanceInfo.Validity.VALID -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_valid)
                HtaPlusBalanceInfo.Validity.EXPIRED -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_expired)
            }
        }
    }

    override fun getCount(): Int {
        // getCount yields a color int with the same mapping as getCurrency, except that UNPAID and
        // UNACTIVATED both use validityFuture. An unpaid contract thus shows the unpaid text in
        // the future color.
        return when (htaPlusBalanceInfo.state) {
            HtaPlusBalanceInfo.ContractState.UNPAID, HtaPlusBalanceInfo.ContractState.UNACTIVATED -> UiHelpers.requireAppContext()
                .getColor(
                    R.color.validityFuture
                )
            HtaPlusBalanceInfo.ContractState.ACTIVATED -> when (htaPlusBalanceInfo.validity) {
                HtaPlusBalanceInfo.Validity.FUTURE, HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID -> UiHelpers.requireAppContext()
                    .getColor(R.color.validityFuture)
                HtaPlusBalanceInfo.Validity.VALID -> UiHelpers.requireAppContext()
                    .getColor(R.color.validityCurrent)
                HtaPlusBalanceInfo.Validity.EXPIRED -> UiHelpers.requireAppContext()
                    .getColor(R.color.validityInvalid)
            }
        }
    }

    override fun getTag(): String {
        return htaPlusBalanceInfo.validityText(UiHelpers.requireAppContext(), HtaPlusBalanceInfo.ValiditySelection.REFILL)
    }

    override fun isExpired(): Boolean {
        // True only for a currently VALID info that willBeExpiredIn(7) also reports, so FUTURE or
        // EXPIRED infos always give false.
        return htaPlusBalanceInfo.validity == HtaPlusBalanceInfo.Validity.VALID && htaPlusBalanceInfo.willBeExpiredIn(
            7
        )
    }

    override fun getRecurring(): Boolean
        = htaPlusBalanceInfo.validity == HtaPlusBalanceInfo.Validity.VALID

    override fun getStatusLiveData(): MutableLiveData<Boolean>? {
        return busyState
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun refresh() {
        // A true busyState skips the update. A null busyState or null value does not block it, and
        // a null balanceSelection makes the call do nothing.
        if (busyState?.value == true) return
        balanceSelection?.value = htaPlusBalanceInfo
    }
}
