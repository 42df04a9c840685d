/*
 * Creates three singleton states, show progress, dismiss progress and finish, once in the static
 * initializer. The class adds no fields, so the three instances differ only by identity.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

public final class DetailStateType extends DetailState {
    public static final DetailStateType SHOW_PROGRESS;
    public static final DetailStateType DISMISS_PROGRESS;
    public static final DetailStateType FINISH;

    static {
        DetailStateType detailStateType = new DetailStateType();
        SHOW_PROGRESS = detailStateType;
        DetailStateType detailStateType2 = new DetailStateType();
        DISMISS_PROGRESS = detailStateType2;
        DetailStateType detailStateType3 = new DetailStateType();
        FINISH = detailStateType3;
    }
}
