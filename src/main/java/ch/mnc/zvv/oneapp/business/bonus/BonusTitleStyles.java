package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusTitleStyles {
    /**
     * Wraps the placeholder body once at class load.
     */
    public static final b0.e_2 titleStyle = new b0.e_2(BonusVariantLambda.placeholder, false, 1139441479);
}
