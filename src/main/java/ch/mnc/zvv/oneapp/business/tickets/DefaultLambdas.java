package ch.mnc.zvv.oneapp.business.tickets;

public abstract class DefaultLambdas {

    /**
     * Created once at class load. Each pairs content with a fixed int key.
     */
    public static final b0.e_2 firstLambda = new b0.e_2(TicketButtonContent.SEARCH_BUTTON, false, 1455848468);
    public static final b0.e_2 secondLambda = new b0.e_2(TicketsComposableLambda.defaultContent, false, -937950445);

}
