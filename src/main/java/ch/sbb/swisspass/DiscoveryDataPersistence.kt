/*
 * Pairs discovery data with a validUntil date so both are kept as one value.
 */
package ch.sbb.swisspass

import ch.sbb.spc.DiscoveryRepository
import java.util.Date

data class DiscoveryDataPersistence(val data: DiscoveryRepository.DiscoveryData, val validUntil: Date)
