/*
 * Carries an optional error message and title as a ShopSelectionBase value, with toString
 * labelling it Error rather than ErrorState.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

data class ErrorState(val message: String?, val title: String?) : ShopSelectionBase() {
    override fun toString(): String = "Error(message=$message, title=$title)"
}
