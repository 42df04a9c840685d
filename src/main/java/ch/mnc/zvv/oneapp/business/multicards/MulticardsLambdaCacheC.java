package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheC {
    public static final b0.e_2 composableLambda;

    static {
        // Built once in the static initializer, so every use shares this one refund-button
        // instance.
        ButtonLabelComposable BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.REFUND_BUTTON;
        composableLambda = new b0.e_2(BUTTON_LABEL_COMPOSABLE, false, -1069158852);
    }
}
