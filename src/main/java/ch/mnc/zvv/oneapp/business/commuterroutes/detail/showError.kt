/*
 * Event whose message the detail activity shows in a dialog.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

data class showError(val message: String) : DetailState()
