/*
 * Publishes whatever stateBuilder builds from the given security element as the new state.
 */
package ch.sbb.swisspass

suspend fun SwissPassViewModel.setCustomerData(securityElement: SwissPassMobileSecurityElement) {
    state.value = stateBuilder.buildState(securityElement)
}
