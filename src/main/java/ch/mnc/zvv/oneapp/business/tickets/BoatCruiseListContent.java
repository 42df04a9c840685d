/*
 * Draws the boat cruise list screen for its activity. It collects the view model's cruise items as
 * Compose state and hands the current list, with the BUNDLE_SELECTED_STOP extra from the launching
 * intent, to TravellerListContent.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.os.BaseBundle;

import java.util.List;

public final class BoatCruiseListContent implements kotlin.jvm.functions.Function2 {
    public final BoatCruiseListActivity activity;

    public BoatCruiseListContent(BoatCruiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // This is the same early exit as the other composable lambdas: low bits of 2 with skipping true
        // skip to the group end and return.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        BoatCruiseListActivity boatCruiseListActivity = this.activity;
        // Collecting as state subscribes this body, so each new cruiseItems value recomposes it
        // with the new list.
        List cruises = (List) androidx.compose.runtime.SnapshotStateKt.collectAsState(boatCruiseListActivity.getViewModel().cruiseItems, null, composer, 0, 1).getValue();
        BaseBundle extras = boatCruiseListActivity.getIntent().getExtras();
        // The stop is null when the intent has no extras at all, and -1 when extras exist but lack
        // BUNDLE_SELECTED_STOP.
        TravellerListComposables.TravellerListContent(cruises, extras != null ? Integer.valueOf(extras.getInt("BUNDLE_SELECTED_STOP", -1)) : null, composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
