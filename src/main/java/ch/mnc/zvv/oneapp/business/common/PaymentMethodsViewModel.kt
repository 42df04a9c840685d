/*
 * Holds the state for a payment-method list screen: an observable list of item view models, plus
 * flags for whether every item is selected and whether the view is visible. Loading starts when
 * the view model is constructed, so paymentMethodsJob can be awaited right away.
 * refreshAllSelected recomputes allSelected from the items and must be called again after any
 * item's selection changes.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel as PaymentMethodItem
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import di.AppComposables
import kotlinx.coroutines.async

class PaymentMethodsViewModel(
    app: Application,
    withSbbPlusInfo: Boolean,
    val preselectPaymentMethod: Boolean
) : BaseViewModel(app) {

    val halfTaxPlusService = AppComposables.inject(HalftaxPlusBalanceStore::class.java)

    val paymentMethodsLiveData = androidx.lifecycle.MutableLiveData<Any?>()
    @JvmField
    val paymentMethods = MyObservableArrayList<PaymentMethodItem>()

    @JvmField
    val allSelected = ObservableBoolean(false)
    @JvmField
    val visible = ObservableBoolean(true)

    /** The stored payment methods. */
    val repository: ChangeListener by AppComposables.inject(ChangeListener::class.java)

    /**
     * async starts at construction in viewModelScope, so withSbbPlusInfo is read only here, and
     * the job is cancelled when the view model is cleared.
     */
    val paymentMethodsJob =
        viewModelScope.async { loadPaymentMethodList(withSbbPlusInfo) }

    // Google Pay entries are dropped unless preselectPaymentMethod is set.
    suspend fun loadPaymentMethods(): List<PaymentMethod> {
        val methods = (repository as PaymentMethodRepositoryImpl).loadSortedPaymentMethods()
        // filter keeps the repository's sort order, so the sorting survives the Google Pay
        // filtering.
        return methods.filter { method -> preselectPaymentMethod || !method.isGpay }
    }

    companion object {
        @JvmStatic
        fun refreshAllSelected(viewModel: PaymentMethodsViewModel) {
            // all returns true on an empty list, so with no items allSelected becomes true.
            viewModel.allSelected.set(viewModel.paymentMethods.all { it.selected })
        }
    }
}
