/*
 * Builds a flow from the view model's cached subscriptions each time it is invoked. Every mode
 * falls to the single default branch, and the view model calls it once through its lazy
 * visibleRoutes.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.lifecycle.ViewModelKt;
import ch.mnc.zvv.oneapp.business.cico.MappedFlow;
import ch.mnc.zvv.oneapp.repository.CacheObserver;
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository;

/**
 * Returns the mapped subscriptions flow (AddCommuterRouteViewModel.visibleRoutes). Modes 0 to 2,
 * which nothing creates, are in RouteActionLambdaUnbuilt.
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
            default:
                // Calling getValue resolves the lazy repository. The cast needs the resolved
                // CacheObserver to be a HafasSubscriptionRepository; otherwise a
                // ClassCastException is thrown.
                kotlinx.coroutines.flow.MutableStateFlow subscriptions = ((HafasSubscriptionRepository) (CacheObserver) ((kotlin.Lazy) this.viewModel.repository)
                        .getValue()).getSubscriptionsFlow();
                return new MappedFlow(subscriptions, 2);
        }
    }
}
