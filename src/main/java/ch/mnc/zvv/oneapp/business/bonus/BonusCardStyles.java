package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusCardStyles {
    /**
     * Wraps the loading body once at class load.
     */
    public static final b0.e_2 cardStyle = new b0.e_2(BonusVariantLambda.loading, false, 711673851);
}
