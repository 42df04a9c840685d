/*
 * TicketInfoState variant that carries one text message, set at construction.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class MessageState extends TicketInfoState {
    public final String message;

    public MessageState(String message) {
        this.message = message;
    }
}
