/*
 * Holds one composable lambda wrapping the renew button content, created once when the class loads
 * and shared by every use.
 */
package ch.mnc.zvv.oneapp.business.abos;

public abstract class AboDefaults {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl DEFAULT_STYLE = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1385070730, false, RenewButtonContentKt.getRenewButtonContent());
}
