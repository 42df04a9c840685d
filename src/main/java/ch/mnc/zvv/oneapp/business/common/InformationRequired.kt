package ch.mnc.zvv.oneapp.business.common

/**
 * A ticket request that the backend cannot answer yet; pollTickets waits and asks again.
 */
class InformationRequired(message: String? = null) : Exception(message)
