package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ButtonLambdas {

    /**
     * lambdaTwo is also the content passed by the default branch of TicketsComposableLambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaOne = new androidx.compose.runtime.internal.ComposableLambdaImpl(134047293, false, TicketsComposableLambda.thirdContent);
    // UETLIBERG_CARD is a ComposableLambda already (the compiler wraps a composable lambda); a second wrapper would misread its arity.
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaTwo = (androidx.compose.runtime.internal.ComposableLambda) (Object) TicketButtonContent.UETLIBERG_CARD;
    public static final androidx.compose.runtime.internal.ComposableLambda lambdaThree = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1385996631, false, TicketsComposableLambda.fourthContent);

}
