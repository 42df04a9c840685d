/*
 * Holds one optional UUID string for the ticket to scroll to.
 */
package ch.mnc.zvv.oneapp.helpers

class GoToTicketFromMulticardEvent(val uuidToScrollTo: String?)
