/*
 * Builds the payment method lists for the profile screen. reloadPaymentMethods reads sorted
 * methods from the repository and drops HTA cards without an active balance entry. It then puts
 * placeholder items first for HTA subscriptions that cannot pay and splits everything into an HTA
 * list and an other list, published with LiveData flags. Every item receives the same
 * selectedMethodLive. deletePaymentMethod removes a method, rebuilds the lists and then refreshes
 * the user profile.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import di.lazyInject

class PaymentMethodsViewModel(application: Application) : BaseViewModel(application) {

    val ticketService by lazyInject(CicoPaymentService::class.java)
    val userService by lazyInject(CicoService::class.java)
    private val halftaxPlusService by lazyInject(HalftaxPlusBalanceStore::class.java)

    /** The payment method repository, which Koin also hands out as the change listener. */
    private val paymentRepository: PaymentMethodRepositoryImpl
        get() = changeListener as PaymentMethodRepositoryImpl

    @JvmField
    val hasSwisspassLive = MutableLiveData(false)
    @JvmField
    val hasOtherMethodsLive = MutableLiveData(false)
    @JvmField
    val swisspassMethods: MyObservableArrayList<PaymentMethodItemViewModel> =
        MyObservableArrayList()
    @JvmField
    val otherMethods: MyObservableArrayList<PaymentMethodItemViewModel> = MyObservableArrayList()

    val selectedMethodLive = MutableLiveData<PaymentMethodItemViewModel?>()

    /**
     * The CICO state is checked first, so the payment service is asked only when that state is
     * true.
     */
    suspend fun isAllowedForPurchase(paymentMethod: PaymentMethod): Boolean =
        userService.getCicoState().getNow() && ticketService.isPaymentMethodAllowed(paymentMethod)


    suspend fun reloadPaymentMethods(refreshIfExpired: Boolean = false) {
        //refresh payment methods from API if expired
        if (refreshIfExpired) {
            // The refresh runs before loading so that the list built below sees the refreshed
            // data.
            paymentRepository.refreshIfExpired()
        }
        var hasHtaCard = false

        //add payment methods from the repository
        val sortedPaymentMethods = paymentRepository.loadSortedPaymentMethods()
        val listOfAllPaymentMethods = sortedPaymentMethods.mapIndexedNotNull { index: Int, paymentMethod: PaymentMethod ->
            // don't show HTA+ cards that are not active
            val htaPlus = halftaxPlusService.htas.find { it.availableAsPaymentMethod && it.alias == paymentMethod.aliasPaymentMethod.alias }
            if (paymentMethod.isHTA && htaPlus == null) {
                null
            } else {
                if (paymentMethod.isHTA) {
                    hasHtaCard = true
                }
                // The fourth argument marks the item selectable. Index counts positions in
                // sortedPaymentMethods, including dropped entries. Index 0 is never selectable,
                // index 1 is selectable only if no HTA card has been seen yet, and index 2 or more
                // always is. For example, with an HTA card at 0 and a card at 1, the card at 1 is
                // not selectable but one at 2 is.
                PaymentMethodItemViewModel(
                        getApplication(),
                        paymentMethod,
                        selectedMethodLive,
                        index > 0 && !hasHtaCard || index > 1,
                        readOnly = false,
                        balanceInfo = if (paymentMethod.isHTA) htaPlus else null
                )
            }
        }.toMutableList()

        // add HTA+ subscriptions that are not available as payment method
        halftaxPlusService.htas.filter { !it.availableAsPaymentMethod }.forEach {
            // Each placeholder is inserted at position 0, so placeholders come before all
            // repository items and in reverse order of htas. They use the dummy alias and are
            // never selectable.
            listOfAllPaymentMethods.add(0, PaymentMethodItemViewModel(
                    getApplication(),
                    PaymentMethod(
                            SavedPaymentMethod(
                                    type = PaymentMethodType.HALF_FARE_PLUS,
                                    alias = PaymentMethod.dummyHtaAlias
                            )
                    ),
                    selectedMethodLive,
                    isSelectable = false,
                    readOnly = false,
                    balanceInfo = it))
        }

        //sort and set
        val groupedPaymentMethods = listOfAllPaymentMethods
                .groupBy {
                    // Items whose paymentMethod is null or not HTA fall into the false group.
                    it.paymentMethod?.isHTA == true
                }

        // A missing group becomes an empty list, so both lists are always replaced, even with
        // nothing.
        val pair = Pair(groupedPaymentMethods[true] ?: listOf(), groupedPaymentMethods[false] ?: listOf())
        // The HTA section is flagged only when it has items and the login state is
        // WITH_SWISSPASS_AND_SPM; its list is replaced either way.
        hasSwisspassLive.value = pair.first.isNotEmpty() && LoginStateHolder.loginState.value == SwissPassMode.WITH_SWISSPASS_AND_SPM
        swisspassMethods.replaceAll(pair.first)
        hasOtherMethodsLive.value = pair.second.isNotEmpty()
        // Only the other methods are re-sorted; the HTA list keeps the order built above.
        otherMethods.replaceAll(pair.second.sortedWith(ProfileComparator(0)))
    }

    /**
     * The lists are rebuilt from stored data without an API refresh, and the profile refresh
     * follows only after the reload.
     */
    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) {
        paymentRepository.deletePaymentMethod(paymentMethod)
        //reload and update payment methods
        reloadPaymentMethods(false)
        //reload and update user profile
        userProfileRepository.refreshData()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
