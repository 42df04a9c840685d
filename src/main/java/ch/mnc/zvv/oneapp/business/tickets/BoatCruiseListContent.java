package ch.mnc.zvv.oneapp.business.tickets;

import android.os.BaseBundle;

import java.util.List;

public final class BoatCruiseListContent implements ib.n_2 {
    public final BoatCruiseListActivity activity;

    public BoatCruiseListContent(BoatCruiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // This is the same early exit as the other composable lambdas: low bits of 2 with z() true
        // call Q() and return.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            if (composerImpl.z()) {
                composerImpl.Q();
                return va.b0_2.a;
            }
        }
        BoatCruiseListActivity boatCruiseListActivity = this.activity;
        List cruises = (List) androidx.compose.runtime.c_2.m(boatCruiseListActivity.viewModel.cruiseItems, composer).getValue();
        BaseBundle extras = boatCruiseListActivity.getIntent().getExtras();
        // With no extras, null is passed as the selected stop. Extras without BUNDLE_SELECTED_STOP
        // pass -1, so the two cases reach TravellerListContent as different values.
        TravellerListComposables.TravellerListContent(cruises, extras != null ? Integer.valueOf(extras.getInt("BUNDLE_SELECTED_STOP", -1)) : null, composer, 0);
        return va.b0_2.a;
    }
}
