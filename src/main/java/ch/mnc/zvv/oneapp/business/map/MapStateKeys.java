package ch.mnc.zvv.oneapp.business.map;

public abstract class MapStateKeys
{
    public static final b0.e_2 openMobilityButtonContent;

    static {
        // Created once when the class loads and shared by every use.
        openMobilityButtonContent = new b0.e_2(OpenMobilityButtonContent.INSTANCE, false, 319266923);
    }
}
