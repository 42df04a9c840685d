package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusSelectionStyles {
    public static final b0.e_2 defaultStyle;
    public static final b0.e_2 selectedStyle;

    static {
        // Both lambdas are created together when the class is first used.
        defaultStyle = new b0.e_2(KickbackComposables.CARD_CONTENT, false, 2019220417);
        selectedStyle = new b0.e_2(BonusVariantLambda.header, false, 224218681);
    }
}
