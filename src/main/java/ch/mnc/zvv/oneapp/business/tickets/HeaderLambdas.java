/*
 * Creates, once at class load, two ComposableLambdaImpl wrappers with fixed keys. One wraps the
 * block returned by CategoryItemContentKt.getCategoryItemContent(), which is called only then, and
 * the other wraps TicketButtonContent.CATEGORY_BUTTON.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class HeaderLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1279003765, false, CategoryItemContentKt.getCategoryItemContent());
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl footerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1489051940, false, TicketButtonContent.CATEGORY_BUTTON);

}
