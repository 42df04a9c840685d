/*
 * Builds objects on demand for an AbstractTimetableMapActivity: case 0 returns a new
 * RealtimeViewModel and any other case returns a new IconGenerator tied to the activity.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import com.google.maps.android.ui.IconGenerator;

import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeViewModel;

public final class LazyInitializer implements ib.a_2 {
    /**
     * 0 selects the RealtimeViewModel; any other value selects the IconGenerator.
     */
    public final int caseIndex;
    public final AbstractTimetableMapActivity owner;

    public LazyInitializer(AbstractTimetableMapActivity abstractTimetableMapActivity, int i10) {
        this.caseIndex = i10;
        this.owner = abstractTimetableMapActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return new RealtimeViewModel(androidx.lifecycle.o1_2.k(this.owner));
            default:
                return new IconGenerator(this.owner);
        }
    }
}
