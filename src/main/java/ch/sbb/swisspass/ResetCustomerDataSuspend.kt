/*
 * Replaces the state with an empty CustomerData, whose isCardAvailable is always false.
 */
package ch.sbb.swisspass

suspend fun SwissPassViewModel.resetCustomerData() {
    state.value = CustomerData()
}
