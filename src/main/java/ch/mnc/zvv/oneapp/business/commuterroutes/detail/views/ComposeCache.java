/*
 * Holds one shared composable lambda that wraps the timetable button content, created once at
 * class load with a fixed key and tracking disabled.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

public abstract class ComposeCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(2007168686, false, ShowTimetableButtonContentKt.getShowTimetableButtonContent());
}
