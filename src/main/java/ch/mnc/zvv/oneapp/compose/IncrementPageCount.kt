package ch.mnc.zvv.oneapp.compose

import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.action.ActionParameters

class IncrementPageCount(private val parameters: ActionParameters) : suspend (MutablePreferences) -> Unit {
	override suspend fun invoke(prefs: MutablePreferences) {
		// A reset request starts counting again from the first page
		val initialPage = (if (parameters[TicketWidget.NEED_RESET_KEY] == true) 0 else prefs[TicketWidget.PAGE_KEY]) ?: 0
		// With no stored page the count starts at 0, so the first step gives page 1. There is no
		// upper bound.
		prefs[TicketWidget.PAGE_KEY] = initialPage + 1
	}
}
