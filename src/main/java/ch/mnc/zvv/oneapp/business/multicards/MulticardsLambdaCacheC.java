package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheC {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda;

    static {
        // Built once in the static initializer, so every use shares this one refund-button
        // instance.
        ButtonLabelComposable BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.REFUND_BUTTON;
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1069158852, false, BUTTON_LABEL_COMPOSABLE);
    }
}
