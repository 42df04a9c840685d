package ch.mnc.zvv.oneapp.business.map

/**
 * The situations service's attribute legend (text by note key) that the line-details screen names
 * its notes with; JourneyDetailViewModel.combinedData holds it.
 */
typealias JourneyDetailModel = Map<String, String>
