/*
 * Holds two ComposableLambdaImpl wrappers, made once at class load under fixed keys: one around
 * TicketButtonContent.SEARCH_BUTTON and one around TicketsComposableLambda.defaultContent, which
 * draws the weekend notice.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class DefaultLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1455848468, false, TicketButtonContent.SEARCH_BUTTON);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-937950445, false, TicketsComposableLambda.defaultContent);

}
