package ch.mnc.zvv.oneapp.business.tickets;

public abstract class HeaderLambdas {

    /**
     * The header uses the CategoryItemContent singleton and the footer uses the category button
     * content.
     */
    public static final b0.e_2 headerLambda = new b0.e_2(CategoryItemContent.instance, false, 1279003765);
    public static final b0.e_2 footerLambda = new b0.e_2(TicketButtonContent.CATEGORY_BUTTON, false, 1489051940);

}
