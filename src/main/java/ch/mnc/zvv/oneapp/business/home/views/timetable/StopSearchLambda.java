/*
 * Click action that calls EventTracker.launch on the given launcher with the timetable origin
 * request for kind 0, or the destination request for any other kind, but only while the given
 * State reads false.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.compose.runtime.State;

import app.dao.EventTracker;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;

public final class StopSearchLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final State enabledState;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;

    public StopSearchLambda(State state, androidx.activity.compose.ManagedActivityResultLauncher launcher, int index) {
        this.kind = index;
        this.enabledState = state;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.activity.compose.ManagedActivityResultLauncher launcher = this.launcher;
        State state = this.enabledState;
        switch(i) {
            case 0:
                // The State must hold a Boolean: the cast fails for any other type, and unboxing a
                // null value throws NullPointerException. When the State reads true, the click
                // does nothing and still returns Unit.
                if(!((Boolean)state.getValue()).booleanValue()) {
                    EventTracker.launch(launcher, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null);
                }
                return unit;
            default:
                if(!((Boolean)state.getValue()).booleanValue()) {
                    EventTracker.launch(launcher, SearchRequestType.TIMETABLE_DESTINATION_REQUEST, null);
                }
                return unit;
        }
    }
}
