/*
 * A no-argument callback whose mode, fixed at construction, picks which of three coroutines to
 * launch in the view model's viewModelScope. Modes 0, 1 and 2 each launch one coroutine and return
 * Unit at once, without waiting for it. Any other mode launches nothing.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

/**
 * Modes 0 to 2 of RouteActionLambda, moved here as they stood: nothing creates them, and the stop
 * coroutines they start (EmitDepartureStopAction, EmitStopCoroutine, EmitArrivalStopAction) are in no file.
 */
public final class RouteActionLambdaUnbuilt implements kotlin.jvm.functions.Function0 {
    /**
     * Read on every invoke, so one instance always starts the same coroutine.
     */
    public final int mode;
    public final AddCommuterRouteViewModel viewModel;

    /**
     * Only the reference is stored, so each invoke launches on the scope of this same view model.
     */
    public RouteActionLambdaUnbuilt(AddCommuterRouteViewModel addCommuterRouteViewModel, int mode) {
        this.mode = mode;
        this.viewModel = addCommuterRouteViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AddCommuterRouteViewModel viewModel = this.viewModel;
                // getClass() throws NullPointerException if viewModel is null, before any
                // coroutine is started.
                viewModel.getClass();
                // EmptyCoroutineContext with CoroutineStart.DEFAULT schedules the coroutine at
                // once in viewModelScope, so it is cancelled when the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmitDepartureStopAction(viewModel, null, null));
                return kotlin.Unit.INSTANCE;
            case 1:
                AddCommuterRouteViewModel viewModel2 = this.viewModel;
                viewModel2.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmitStopCoroutine(viewModel2, null, null));
                return kotlin.Unit.INSTANCE;
            case 2:
                AddCommuterRouteViewModel viewModel3 = this.viewModel;
                viewModel3.getClass();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmitArrivalStopAction(viewModel3, null, null));
                return kotlin.Unit.INSTANCE;
            // An unknown mode returns null rather than Unit, which is the only way a caller can
            // tell it apart.
            default:
                return null;
        }
    }
}
