package ch.mnc.zvv.oneapp.business.home.views.tickets

/**
 * The chat web view controller's action holder (kind 19). The controller only keeps it; no member
 * of it is called.
 */
class TicketsActionHandler2(val owner: Any, val kind: Int)
