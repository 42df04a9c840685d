/*
 * Shares one ComposableLambdaImpl, built at class load, around
 * TicketButtonContent.EDIT_TRAVELLER_BUTTON.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TextLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl textLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-639238058, false, TicketButtonContent.EDIT_TRAVELLER_BUTTON);

}
