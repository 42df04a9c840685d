package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.compose.runtime.r3_2;

import app.dao.EventTracker;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;

/**
 * Index 0 requests the origin, and any other index requests the destination.
 */
public final class StopSearchLambda implements ib.a_2 {
    public final int kind;
    public final r3_2 enabledState;
    public final androidx.activity.compose.m_2 launcher;

    public StopSearchLambda(r3_2 state, androidx.activity.compose.m_2 launcher, int index) {
        this.kind = index;
        this.enabledState = state;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        va.b0_2 unit = va.b0_2.a;
        androidx.activity.compose.m_2 launcher = this.launcher;
        r3_2 state = this.enabledState;
        switch(i) {
            case 0:
                // Launches only while the state holds false. A null value throws
                // NullPointerException on unboxing, and a non-Boolean throws ClassCastException.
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
