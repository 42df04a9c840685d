/*
 * Copies every loading value into isLoading until the flow ends.
 */
package ch.mnc.zvv.oneapp.business.abos

suspend fun AboOverviewViewModel.collectHalftaxPlusLoading() {
    halfTaxPlusService.value.loading.collect { isLoading.set(it) }
}
