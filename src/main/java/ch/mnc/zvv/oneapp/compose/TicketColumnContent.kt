package ch.mnc.zvv.oneapp.compose

import actions.ClickActionModifier
import actions.ParameterEntry
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.models.Ticket
import modifiers.ModifierHelpers
import parameters.ParameterFactory
import ticketwidget.TicketWidgetComposables

/**
 * Shows the ticket as a compact card or a full widget. When ticket is null, it shows
 * showWidgetContent instead.
 */
class TicketColumnContent(val ticket: Ticket?, val tickets: ArrayList<Ticket>, val showCounter: Boolean,
                          val compact: Boolean, val horizontalPadding: Float, val verticalPadding: Float,
                          val placeholderVisible: Boolean): Function3<androidx.glance.layout.i_2, n_2, Int, Unit> {
    override fun invoke(scope: androidx.glance.layout.i_2, composer: n_2, changed: Int) {
        val composerImpl = composer as u_2
        // Every X call in this method is closed by a matching q(false); keep each pair together
        // when changing branches.
        composerImpl.X(64736506)
        val ticket = this.ticket
        if (ticket != null) {
            // The counter badge is shown only when the list holds more than one ticket.
            val hasSiblingTickets = tickets.size > 1
            composerImpl.X(64737838)
            if (hasSiblingTickets) {
                TicketWidgetComposables.showPrimaryBadge(tickets.indexOf(ticket), tickets.size, showCounter, composerImpl, 0)
            }
            composerImpl.q(false)
            // Tapping the ticket sends its uuid to ShowDrawerAction under ticketUuidKey.
            val modifier = ModifierHelpers.wrapContentModifier(androidx.glance.n_2.a).d(
                    ClickActionModifier(androidx.glance.appwidget.action.f_2(
                            ShowDrawerAction::class.java,
                            ParameterFactory.parametersOf(ParameterEntry(WidgetActionParameters.ticketUuidKey, ticket.uuid)))))
            if (compact) {
                composerImpl.X(-441627440)
                TicketWidgetComposables.showTicketCard(modifier, ticket, horizontalPadding, verticalPadding,
                        placeholderVisible, hasSiblingTickets, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.X(-441303986)
                TicketWidgetComposables.showTicketWidget(modifier, ticket, horizontalPadding, verticalPadding,
                        placeholderVisible, hasSiblingTickets, composerImpl, 0)
                composerImpl.q(false)
            }
        }
        composerImpl.q(false)
        // This runs after the outer q(false), so the placeholder content sits outside that group.
        if (ticket == null) {
            TicketWidgetComposables.showWidgetContent(placeholderVisible, composerImpl, 0)
        }
    }
}
