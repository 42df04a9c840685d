/*
 * Abstract base for info states; MessageState and NoInfoState extend it.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TicketInfoState {
}
