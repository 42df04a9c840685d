/*
 * Loading consists only of the view model's `fetchCustomerNumberIfMissing` call.
 */
package ch.mnc.zvv.oneapp.business.cico

private suspend fun CicoViewModel2.loadCico() {
    fetchCustomerNumberIfMissing()
}
