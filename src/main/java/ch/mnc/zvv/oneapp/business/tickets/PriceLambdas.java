/*
 * Wraps three TicketButtonContent blocks, CANCEL_BUTTON, SUBMIT_BUTTON and ADD_TRAVELLERS_BUTTON,
 * in ComposableLambdaImpl instances with fixed keys. All three are built once when the class loads
 * and are shared.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class PriceLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstPriceLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(51021557, false, TicketButtonContent.CANCEL_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondPriceLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1034596842, false, TicketButtonContent.SUBMIT_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdPriceLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1660422740, false, TicketButtonContent.ADD_TRAVELLERS_BUTTON);

}
