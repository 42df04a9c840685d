package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

/**
 * Three distinct instances that carry no state. Nothing overrides equals, so each constant equals
 * only itself.
 */
public final class DetailStateType extends DetailState {
    public static final DetailStateType FIRST;
    public static final DetailStateType SECOND;
    public static final DetailStateType THIRD;

    static {
        DetailStateType detailStateType = new DetailStateType();
        FIRST = detailStateType;
        DetailStateType detailStateType2 = new DetailStateType();
        SECOND = detailStateType2;
        DetailStateType detailStateType3 = new DetailStateType();
        THIRD = detailStateType3;
    }
}
