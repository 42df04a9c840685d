package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ButtonLambdas {

    /**
     * lambdaTwo is also the content passed by the default branch of TicketsComposableLambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaOne = new androidx.compose.runtime.internal.ComposableLambdaImpl(134047293, false, TicketsComposableLambda.thirdContent);
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaTwo = new androidx.compose.runtime.internal.ComposableLambdaImpl(800497201, false, TicketButtonContent.UETLIBERG_CARD);
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaThree = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1385996631, false, TicketsComposableLambda.fourthContent);

}
