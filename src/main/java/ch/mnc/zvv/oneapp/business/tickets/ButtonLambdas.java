package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ButtonLambdas {

    /**
     * lambdaTwo is also the content passed by the default branch of TicketsComposableLambda.
     */
    public static final b0.e_2 lambdaOne = new b0.e_2(TicketsComposableLambda.thirdContent, false, 134047293);
    public static final b0.e_2 lambdaTwo = new b0.e_2(TicketButtonContent.UETLIBERG_CARD, false, 800497201);
    public static final b0.e_2 lambdaThree = new b0.e_2(TicketsComposableLambda.fourthContent, false, -1385996631);

}
