/*
 * Holds one shared composable lambda, the footer, which wraps the done-button content in a
 * ComposableLambdaImpl under a fixed key.
 */
package ch.mnc.zvv.oneapp.business.profile;

public abstract class ProfileComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl footerComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-77103428, false, DoneButtonContentKt.getDoneButtonContent());
}
