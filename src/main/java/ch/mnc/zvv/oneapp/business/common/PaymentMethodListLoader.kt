package ch.mnc.zvv.oneapp.business.common

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemMode
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

/**
 * Aliases are refreshed before loadPaymentMethods runs.
 */
internal suspend fun PaymentMethodsViewModel.loadPaymentMethodList(alsoShowHTA: Boolean) {
    (repository as PaymentMethodRepositoryImpl).refreshStaleAliases()
    val list = paymentMethods
    // compareBy puts false before true, so Apple Pay entries come first. The sort is stable, so
    // the other entries keep their loaded order.
    list.replaceAll(loadPaymentMethods().map { paymentMethod ->
        val hta = paymentMethod.isHTA
        // HTA entries are read-only unless alsoShowHTA. Their balance comes from the first HTA
        // usable for payment that is VALID or REFILLED_NOT_YET_VALID.
        PaymentMethodItemViewModel(
            getApplication(),
            paymentMethod,
            paymentMethodsLiveData,
            mode = PaymentMethodItemMode.SELECTION,
            isSelectable = true,
            readOnly = hta && !alsoShowHTA,
            balanceInfo = if(hta)halfTaxPlusService.value.htas.firstOrNull { it.availableAsPaymentMethod&&it.validity in setOf(HtaPlusBalanceInfo.Validity.VALID,HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID)}else null
        )
    }.filterNot{
        // Filter out HalfTaxPlus aliases that have no corresponding HTA (no balance info available).
        it.paymentMethod?.aliasPaymentMethod?.type == PaymentMethodType.HALF_FARE_PLUS && it.balanceInfo == null
    }.sortedWith(compareBy { !it.isApplePay }))
    // Cleared only after the list has been replaced.
    visible.set(false)
    PaymentMethodsViewModel.refreshAllSelected(this)
}
