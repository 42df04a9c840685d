/*
 * No-argument action that sets the info state of a TravellerTicketChoice: kind 0 clears it, and
 * any other kind posts the standard ticket info message.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.integration.R;

public final class TicketInfoAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TravellerTicketChoice viewModel;

    public TicketInfoAction(TravellerTicketChoice travellerTicketViewModel2, int i) {
        this.kind = i;
        this.viewModel = travellerTicketViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 replaces the current state with the shared NoInfoState, which carries no
                // text.
                NoInfoState noInfoState = NoInfoState.INSTANCE;
                this.viewModel.action.setValue(noInfoState);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The text comes from the timetable_standard_ticket_info_popup resource. The
                // default branch repeats this, so kinds other than 0 and 1 behave like kind 1.
                String message = androidx.glance.appwidget.protobuf.m0_2.i(R.string.timetable_standard_ticket_info_popup, "getString(...)");
                this.viewModel.action.setValue(new MessageState(message));
                return kotlin.Unit.INSTANCE;
            default:
                String fallbackMessage = androidx.glance.appwidget.protobuf.m0_2.i(R.string.timetable_standard_ticket_info_popup, "getString(...)");
                this.viewModel.action.setValue(new MessageState(fallbackMessage));
                return kotlin.Unit.INSTANCE;
        }
    }
}
