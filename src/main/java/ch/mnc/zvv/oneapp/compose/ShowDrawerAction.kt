/*
 * Opens HomeActivity from a widget tap and passes along the ticket UUID taken from the action
 * parameters.
 */
package ch.mnc.zvv.oneapp.compose

import android.app.PendingIntent
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import ch.mnc.zvv.oneapp.business.home.HomeActivity

class ShowDrawerAction : ActionCallback {
	override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// on each tap. A missing TICKET_UUID_KEY is passed as null.
		PendingIntent.getActivity(
			context,
			0,
			HomeActivity.createIntent(
				context,
				true,
				parameters[TicketWidget.TICKET_UUID_KEY],
				true
			),
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		).send()
	}
}
