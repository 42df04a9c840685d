/*
 * Builds one ComposableLambdaImpl for the refund button label once, during class initialisation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheC {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        kotlin.jvm.functions.Function3 BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.INSTANCE.getREFUND_BUTTON();
        // Untracked, with a fixed key, and shared by every caller.
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1069158852, false, BUTTON_LABEL_COMPOSABLE);
    }
}
