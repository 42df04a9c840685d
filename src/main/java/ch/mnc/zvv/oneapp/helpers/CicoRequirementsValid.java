package ch.mnc.zvv.oneapp.helpers;

import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda;

/**
 * Holds a {@link TicketActionLambda} together with a {@code valid} flag that starts as
 * {@code true} and is cleared when this object is finalized.
 */
public final class CicoRequirementsValid {
    public final TicketActionLambda action;
    public boolean valid;

    public CicoRequirementsValid(TicketActionLambda action) {
        this.action = action;
        this.valid = true;
    }

    @Override
    public final void finalize() {
        this.valid = false;
    }

}
