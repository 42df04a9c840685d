/*
 * Moves the widget to the next page. It writes the incremented page into this widget's preferences
 * state, then redraws the widget.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class NextPageAction : ActionCallback {
	override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
		// The state write finishes before update is called, so the redraw reads the new PAGE_KEY
		// value.
		updateAppWidgetState(context, glanceId, IncrementPageCount(parameters))
		TicketWidget().update(context, glanceId)
	}
}
