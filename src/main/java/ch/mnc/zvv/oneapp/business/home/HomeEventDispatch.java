/*
 * A zero-argument callback that reads one state value from a home view model and passes the model
 * and that value to a two-argument action. Kind 0 reads the origin state, and any other kind reads
 * the destination state. The state is read when the callback runs, not when it is built, so the
 * action always gets the current value.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class HomeEventDispatch implements Function0<Unit> {
    public final /* synthetic */ Function2 action;
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseHomeViewModel target;

    public HomeEventDispatch(Function2 function2, BaseHomeViewModel baseHomeViewModel, int i) {
        this.kind = i;
        this.action = function2;
        this.target = baseHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.kind;
        Function2 function2 = this.action;
        BaseHomeViewModel baseHomeViewModel = this.target;
        switch (i) {
            case 0:
                // Passes the view model itself as the action's first argument, so the action can
                // update it directly.
                HomeEvent homeEvent = baseHomeViewModel.getOriginState();
                function2.invoke(baseHomeViewModel, homeEvent);
                return Unit.INSTANCE;
            default:
                HomeEvent homeEvent2 = baseHomeViewModel.getDestinationState();
                function2.invoke(baseHomeViewModel, homeEvent2);
                return Unit.INSTANCE;
        }
    }
}
