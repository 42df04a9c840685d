/*
 * A click listener for SmartStopCountDownFragment whose kind selects the behaviour. Kind 0 checks
 * the session out through the fragment's CountdownViewModel; any other kind runs the abort
 * callback of the fragment's beOutState. Both then dismiss the fragment.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService;

import kotlin.Lazy;

public final class DialogClickListener
implements View.OnClickListener {

    public final int kind;
    public final SmartStopCountDownFragment fragment;

    public DialogClickListener(SmartStopCountDownFragment smartStopCountDownFragment, int kind) {
        this.kind = kind;
        this.fragment = smartStopCountDownFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                SmartStopCountDownFragment smartStopCountDownFragment = this.fragment;
                smartStopCountDownFragment.beOutState.getAbort().invoke();
                smartStopCountDownFragment.dismiss();
                return;
            }
            case 0: 
        }
        SmartStopCountDownFragment smartStopCountDownFragment = this.fragment;
        ((CicoTrackingService)((Lazy)((CountdownViewModel)((Lazy)smartStopCountDownFragment.viewModelLazy).getValue()).sessionService).getValue()).checkOut2();
        smartStopCountDownFragment.dismiss();
    }
}
