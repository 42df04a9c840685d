/*
 * Increments the widget redraw counter, then updates every placed ticket widget.
 */
package ch.mnc.zvv.oneapp.business

import androidx.glance.appwidget.updateAll
import ch.mnc.zvv.oneapp.compose.TicketWidget

suspend fun refreshWidgets(app: App) {
    TicketWidget.redraws.intValue++
    TicketWidget().updateAll(app.applicationContext)
}
