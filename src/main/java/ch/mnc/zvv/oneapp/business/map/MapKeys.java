package ch.mnc.zvv.oneapp.business.map;

public abstract class MapKeys
{
    public static final b0.e_2 mapContent;

    static {
        // Created once when the class loads and shared by every use of mapContent.
        mapContent = new b0.e_2(MapContentLambda.INSTANCE, false, 1064025030);
    }
}
