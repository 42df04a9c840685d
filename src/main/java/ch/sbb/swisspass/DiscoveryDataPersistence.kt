package ch.sbb.swisspass

import java.util.Date

/**
 * Pairs discovery data with the time it stays valid until.
 */
internal data class DiscoveryDataPersistence(val data: DiscoveryRepository.DiscoveryData, val validUntil: Date)
