package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ContentLambdas {

    /**
     * Wraps the index 1 instance of TicketsComposableLambda, which calls a.a_2.c.
     */
    public static final b0.e_2 contentLambda = new b0.e_2(TicketsComposableLambda.secondContent, false, -692417689);

}
