/*
 * Builds one ComposableLambdaImpl for the continue button label once, during class initialisation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheB {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        kotlin.jvm.functions.Function3 BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.INSTANCE.getCONTINUE_BUTTON();
        // Created untracked, with a fixed key, so every caller shares the same instance.
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1630125756, false, BUTTON_LABEL_COMPOSABLE);
    }
}
