/*
 * Holds one b0.e_2, built at class load around HistoryTitleComposable.instance.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public abstract class TimetableHeaderHolder {
    public static final b0.e_2 content;

    static {
        content = new b0.e_2(HistoryTitleComposable.instance, false, 444270422);
    }
}
