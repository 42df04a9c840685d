package ch.mnc.zvv.oneapp.compose

import android.content.Context
import com.ralderel.sdk.core.internal.utils.s

class PrevPageAction : androidx.glance.appwidget.action.a_2 {
	override suspend fun a(context: Context, glanceId: androidx.glance.appwidget.c_2, parameters: m2.g) {
		s.U(context, glanceId, DecrementPageCount(parameters))
		// Runs after the page count update above, so the redraw shows the new page.
		TicketWidget().c(context, glanceId)
	}
}
