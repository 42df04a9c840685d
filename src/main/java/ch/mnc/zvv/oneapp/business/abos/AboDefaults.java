package ch.mnc.zvv.oneapp.business.abos;

/**
 * Shared style value, built once when this class is first loaded.
 */
public abstract class AboDefaults {
    public static final b0.e_2 DEFAULT_STYLE = new b0.e_2(RenewButtonContent.instance, false, -1385070730);
}
