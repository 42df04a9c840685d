/*
 * Passes every value from the traveller's three flows and the two state flows to one collector, in
 * arrival order. A MutableStateFlow never completes, so collect suspends until its coroutine is
 * cancelled.
 */
package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge

class ReceiptCheckCollector(
    private val traveller: TravellerViewModel,
    private val receiptChecked: MutableStateFlow<Boolean?>,
    private val receipt: MutableStateFlow<ReceiptStatus?>
) {
    suspend fun collect() {
        merge(traveller.firstnameValid, traveller.lastnameValid, traveller.birthdateFlow, receiptChecked, receipt).collect(androidx.compose.animation.b0_2(traveller, receiptChecked, receipt, 2))
    }
}
