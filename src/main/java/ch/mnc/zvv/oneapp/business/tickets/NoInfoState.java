/*
 * TicketInfoState variant with no data, used through its shared INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class NoInfoState extends TicketInfoState {
    public static final NoInfoState INSTANCE = new NoInfoState();
}
