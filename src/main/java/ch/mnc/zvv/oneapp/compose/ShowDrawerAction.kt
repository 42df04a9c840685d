package ch.mnc.zvv.oneapp.compose

import android.app.PendingIntent
import android.content.Context
import ch.mnc.zvv.oneapp.business.home.HomeActivity

class ShowDrawerAction : androidx.glance.appwidget.action.a_2 {
	override suspend fun a(context: Context, glanceId: androidx.glance.appwidget.c_2, parameters: m2.g) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// with this ticket id, which may be null.
		PendingIntent.getActivity(
			context,
			0,
			HomeActivity.createIntent(
				context,
				true,
				parameters.a[TicketWidget.TICKET_UUID_KEY] as String?,
				true
			),
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		).send()
	}
}
