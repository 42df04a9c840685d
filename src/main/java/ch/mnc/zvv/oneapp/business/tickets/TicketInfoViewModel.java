package ch.mnc.zvv.oneapp.business.tickets;

/**
 * action starts as null, before any TicketInfoState has been published.
 */
public final class TicketInfoViewModel extends androidx.lifecycle.u1 {
    public final kotlinx.coroutines.flow.n2_2 action;

    public TicketInfoViewModel() {
        kotlinx.coroutines.flow.n2_2 initialState = kotlinx.coroutines.flow.q_2.c(null);
        this.action = initialState;
    }
}
