/*
 * Builds trip timeline, accessibility and traffic view models for a Koin factory definition: the
 * kind fixed at construction picks the class, and each call returns a new instance. Kinds 0 to 8
 * are listed. Any other value builds TrafficLineSubscriptionViewModel from the application and one
 * parameter.
 */
package factoriesext

import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory definitions of the trip timeline, accessibility and traffic view models, picked by
 * [kind]. The caller's parameters are taken by position, in the order of each constructor.
 */
class ExtraFactoryLambdas(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Kinds 1 and 7 take nothing. The rest take the scope's application, then parameters by
     * position; kind 6, for example, reads indices 0, 1 and 2.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> TripTimelineViewModel(scope.androidApplication(), params.get(0), params.get(1))
        1 -> AccessibilityViewModel()
        2 -> TrafficOverviewViewModel(scope.androidApplication())
        3 -> TrafficSummaryViewModel(scope.androidApplication(), params.get(0))
        4 -> TrafficMessageViewModel(scope.androidApplication(), params.get(0))
        5 -> TrafficSubscriptionsViewModel(scope.androidApplication())
        6 -> TrafficMessageListViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2))
        7 -> TrafficScreenViewModel()
        8 -> TrafficLineSubscriptionViewModel2(scope.androidApplication(), params.get(0))
        else -> TrafficLineSubscriptionViewModel(scope.androidApplication(), params.get(0))
    }
}
