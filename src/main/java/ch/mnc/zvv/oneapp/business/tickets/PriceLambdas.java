package ch.mnc.zvv.oneapp.business.tickets;

public abstract class PriceLambdas {

    /**
     * Cancel, submit and add-travellers button contents, each wrapped once at class load.
     */
    public static final b0.e_2 firstPriceLambda = new b0.e_2(TicketButtonContent.CANCEL_BUTTON, false, 51021557);
    public static final b0.e_2 secondPriceLambda = new b0.e_2(TicketButtonContent.SUBMIT_BUTTON, false, -1034596842);
    public static final b0.e_2 thirdPriceLambda = new b0.e_2(TicketButtonContent.ADD_TRAVELLERS_BUTTON, false, -1660422740);

}
