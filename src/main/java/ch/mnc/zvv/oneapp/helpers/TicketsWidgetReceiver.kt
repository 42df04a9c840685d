/*
 * Glance widget receiver whose widget content comes from a new TicketWidget.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import ch.mnc.zvv.oneapp.compose.TicketWidget

class TicketsWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = TicketWidget()
}
