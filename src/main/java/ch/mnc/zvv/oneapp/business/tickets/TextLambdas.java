package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TextLambdas {

    /**
     * Wraps the edit-traveller button content with a fixed int key.
     */
    public static final b0.e_2 textLambda = new b0.e_2(TicketButtonContent.EDIT_TRAVELLER_BUTTON, false, -639238058);

}
