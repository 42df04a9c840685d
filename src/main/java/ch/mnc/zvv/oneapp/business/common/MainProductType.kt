package ch.mnc.zvv.oneapp.business.common

/**
 * The main product type of a NOVA order: the order flows hand in the [ProductType] of the
 * purchase (a trip is a TICKET, a supplementary ticket a MULTICARD).
 */
typealias MainProductType = ProductType
