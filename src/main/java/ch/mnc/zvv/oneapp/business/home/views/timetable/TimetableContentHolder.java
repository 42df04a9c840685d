/*
 * Holds one ComposableLambdaImpl, created at class load with a fixed key and tracking off, that
 * runs TextButtonContent.INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public abstract class TimetableContentHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-220235328, false, TextButtonContent.INSTANCE);
    }
}
