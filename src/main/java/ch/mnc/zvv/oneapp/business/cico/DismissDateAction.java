/*
 * An action for SmartStopCountDownFragment. Kind 0 returns Koin parameters holding the beOutState
 * instant as a Date, together with a kind-1 action; kind 1 only dismisses the fragment.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Date;

public final class DismissDateAction
implements Function0 {

    public final int kind;
    public final SmartStopCountDownFragment fragment;

    public DismissDateAction(SmartStopCountDownFragment smartStopCountDownFragment, int kind) {
        this.kind = kind;
        this.fragment = smartStopCountDownFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.fragment.dismiss();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        SmartStopCountDownFragment smartStopCountDownFragment = this.fragment;
        // The Date is built from epoch milliseconds, so any sub-millisecond part of the instant is
        // dropped. The nested action captures the same fragment, so invoking it closes this one.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Date(smartStopCountDownFragment.beOutState.getAt().toEpochMilli()), new DismissDateAction(smartStopCountDownFragment, 1));
    }
}
