package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

public abstract class ComposeCache {
    /**
     * One shared instance wrapping ShowTimetableButtonContent, created once when the class loads.
     */
    public static final b0.e_2 composable = new b0.e_2(ShowTimetableButtonContent.Instance, false, 2007168686);
}
