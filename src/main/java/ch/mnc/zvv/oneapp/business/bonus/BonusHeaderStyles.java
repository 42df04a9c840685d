package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusHeaderStyles {
    /**
     * Wraps the button content once at class load.
     */
    public static final b0.e_2 headerStyle = new b0.e_2(KickbackComposables.BUTTON_CONTENT, false, 1812571326);
}
