package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeCache {
    /**
     * One shared instance wrapping ShowTimetableButtonContent, created once when the class loads.
     */
    public static final ComposableLambdaImpl composable = new ComposableLambdaImpl(2007168686, false, ShowTimetableButtonContent.Instance);
}
