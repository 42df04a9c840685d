package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardsLambdaCacheB {
    public static final b0.e_2 composableLambda;

    static {
        // Built once in the static initializer, so every use shares this one continue-button
        // instance.
        ButtonLabelComposable BUTTON_LABEL_COMPOSABLE = ButtonLabelComposable.CONTINUE_BUTTON;
        composableLambda = new b0.e_2(BUTTON_LABEL_COMPOSABLE, false, 1630125756);
    }
}
