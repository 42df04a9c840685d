package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.lifecycle.ViewModelKt;
import ch.mnc.zvv.oneapp.business.cico.MappedFlow;
import ch.mnc.zvv.oneapp.repository.CacheObserver;
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository;
import kotlinx.coroutines.flow.n2_2;

/**
 * Modes 0 to 2 start the departure, via and arrival stop coroutines. Any other mode returns the
 * mapped subscriptions flow.
 */
public final class RouteActionLambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final AddCommuterRouteViewModel viewModel;

    public RouteActionLambda(AddCommuterRouteViewModel addCommuterRouteViewModel, int mode) {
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
            default:
                // This casts the repository to HafasSubscriptionRepository; any other
                // CacheObserver would throw ClassCastException here.
                n2_2 subscriptions = ((HafasSubscriptionRepository) (CacheObserver) ((kotlin.Lazy) this.viewModel.repository)
                        .getValue()).subscriptionsFlow;
                return new MappedFlow(subscriptions, 2);
        }
    }
}
