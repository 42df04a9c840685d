package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheB {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda;

    static {
        // Built once in the static initializer, so every use shares this one continue-button
        // instance.
        ButtonLabelComposable BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.CONTINUE_BUTTON;
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1630125756, false, BUTTON_LABEL_COMPOSABLE);
    }
}
