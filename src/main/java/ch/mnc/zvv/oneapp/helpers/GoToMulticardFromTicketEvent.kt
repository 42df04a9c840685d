/*
 * Holds one optional token string naming a multicard transaction target.
 */
package ch.mnc.zvv.oneapp.helpers

class GoToMulticardFromTicketEvent(val multicardTransactionAccessTokenToScrollTo: String?)
