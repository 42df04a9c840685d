/*
 * Fills a widget column with one ticket or, when ticket is null, with showWidgetContent. A present
 * ticket gets a badge when tickets holds more than one entry, then a full-size clickable drawn as
 * ShowTicketCard when compact is true and as ShowTicketWidget otherwise.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import ch.mnc.zvv.oneapp.models.Ticket
import widget.ShowBadge
import widget.ShowTicketCard
import widget.ShowTicketWidget
import widget.showWidgetContent

class TicketColumnContent(val ticket: Ticket?, val tickets: ArrayList<Ticket>, val showCounter: Boolean,
                          val compact: Boolean, val horizontalPadding: Float, val verticalPadding: Float,
                          val placeholderVisible: Boolean) {
    @Composable
    fun ColumnScope.Content() {
        // Copying the property into a local lets the null check below narrow it to a non-null
        // Ticket.
        val ticket = this@TicketColumnContent.ticket
        if (ticket != null) {
            val hasSiblingTickets = tickets.size > 1
            if (hasSiblingTickets) {
                // indexOf gives the zero-based position, for example 1 for the second of 3
                // tickets, and -1 if ticket is not contained in tickets.
                ShowBadge(tickets.indexOf(ticket), tickets.size, showCounter)
            }
            // Tapping the ticket sends its uuid to ShowDrawerAction under TICKET_UUID_KEY.
            val modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback(
                    ShowDrawerAction::class.java,
                    actionParametersOf(TicketWidget.TICKET_UUID_KEY to ticket.uuid)))
            // Both branches receive the same modifier and paddings, and hasSiblingTickets tells
            // them whether a badge was drawn above.
            if (compact) {
                ShowTicketCard(modifier, ticket, horizontalPadding, verticalPadding,
                        placeholderVisible, hasSiblingTickets)
            } else {
                ShowTicketWidget(modifier, ticket, horizontalPadding, verticalPadding,
                        placeholderVisible, hasSiblingTickets)
            }
        }
        if (ticket == null) {
            showWidgetContent(placeholderVisible)
        }
    }
}
