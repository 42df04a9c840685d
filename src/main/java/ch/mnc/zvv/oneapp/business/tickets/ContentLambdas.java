package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ContentLambdas {

    /**
     * Wraps the index 1 instance of TicketsComposableLambda, which draws the boat cruise info (HalftaxPlusInfoContent2 kind 2).
     */
    public static final androidx.compose.runtime.internal.ComposableLambda contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-692417689, false, TicketsComposableLambda.secondContent);

}
