/*
 * Lowers the widget's stored page index by one and never goes below zero. PrevPageAction hands it
 * to updateAppWidgetState.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.action.ActionParameters
import kotlin.math.max

class DecrementPageCount(private val parameters: ActionParameters) : suspend (MutablePreferences) -> Unit {
	override suspend fun invoke(prefs: MutablePreferences) {
		// A reset request or a missing page both start from 0, which gives 0. For example, a
		// stored 3 gives 2.
		val initialPage = (if (parameters[TicketWidget.NEED_RESET_KEY] == true) 0 else prefs[TicketWidget.PAGE_KEY]) ?: 0
		prefs[TicketWidget.PAGE_KEY] = max(initialPage - 1, 0)
	}
}
