/*
 * Holds many object-building recipes in one Function2, and an integer fixed at construction picks
 * which one runs. For kinds 0 to 20, the first argument is cast to a Koin Scope and the second,
 * where used, to a ParametersHolder. Each of these kinds either calls a constructor directly or
 * first resolves the constructor's dependencies from the same scope. Kind 21 and every other
 * unlisted kind work on coroutine contexts instead of building objects.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel as HomeContentViewModel
import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel3
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.TripSummaryViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel as TicketsScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel2Holder
import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.CacheObserver
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import kotlin.coroutines.CoroutineContext

/**
 * The casts of first and second throw ClassCastException if a caller passes argument types that do
 * not match the chosen kind.
 */
class ViewModelDefinition(private val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any = when (kind) {
        // Parameters are read by position and type, so the caller must pass them in exactly this
        // order: Boolean, Stop, Boolean, DepartureElement, DepartureElement. A missing or wrongly
        // typed argument makes resolution fail.
        0 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            DepartureItemViewModel(
                scope.androidApplication(),
                params.elementAt<Boolean>(0, Boolean::class),
                params.elementAt<Stop>(1, Stop::class),
                params.elementAt<Boolean>(2, Boolean::class),
                params.elementAt<DepartureElement>(3, DepartureElement::class),
                params.elementAt<DepartureElement>(4, DepartureElement::class),
            )
        }
        1 -> TimetableStore()
        // Both dependencies are resolved with no qualifier and no parameters, so each needs an
        // unqualified definition in scope. Whether they are shared or new instances depends on how
        // they are registered.
        2 -> {
            val scope = first as Scope
            TimetableViewModel2Holder(
                scope.get(TimetableViewModel2::class, null, null),
                scope.get(TimetableViewModel::class, null, null),
            )
        }
        // Whether this view model shares its TimetableStore with others depends on how
        // TimetableStore is registered.
        3 -> TimetableViewModel(
            (first as Scope).get(TimetableStore::class, null, null),
        )
        4 -> TicketsViewModel()
        // Expects exactly one positional parameter, a DepartureOptions.
        5 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            DepartureOptionsViewModel(
                scope.androidApplication(),
                params.elementAt<DepartureOptions>(0, DepartureOptions::class),
            )
        }
        // These kinds need only the Android application from the scope and ignore the second
        // argument.
        6 -> DepartureBoardSearchViewModel(
            (first as Scope).androidApplication(),
        )
        7 -> HomeTicketViewModel(
            (first as Scope).androidApplication(),
        )
        8 -> HomeViewModel3(
            (first as Scope).androidApplication(),
        )
        // The trip must be passed as parameter 0, and it must be a TripResponse.Trip.
        9 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            TripSummaryViewModel(
                scope.androidApplication(),
                params.elementAt<TripResponse.Trip>(0, TripResponse.Trip::class),
            )
        }
        10 -> ProductsViewModel(
            (first as Scope).androidApplication(),
        )
        11 -> HomeContentViewModel(
            (first as Scope).androidApplication(),
        )
        12 -> MainViewModel(0)
        13 -> CicoViewModel2()
        // Combines the tickets and CicoViewModel2 view models, each resolved from the scope.
        14 -> {
            val scope = first as Scope
            TicketsScreenViewModel(
                scope.get(TicketsViewModel::class, null, null),
                scope.get(CicoViewModel2::class, null, null),
            )
        }
        15 -> CalendarViewModel()
        16 -> HomeViewModel()
        17 -> RefreshViewModel(
            (first as Scope).get(CacheObserver::class, null, null),
        )
        // Resolves the five screen parts in the constructor's positional order.
        // TrafficScreenViewModel and CacheObserver (used by kind 17) are the only dependencies
        // that no case in this class builds.
        18 -> {
            val scope = first as Scope
            HomeScreenViewModel(
                scope.get(MainViewModel::class, null, null),
                scope.get(TrafficScreenViewModel::class, null, null),
                scope.get(CalendarViewModel::class, null, null),
                scope.get(HomeViewModel::class, null, null),
                scope.get(RefreshViewModel::class, null, null),
            )
        }
        19 -> TimetableViewModel2()
        20 -> LiveChatViewModel(
            (first as Scope).androidApplication(),
        )
        // The arguments fit a CoroutineContext.fold started with an empty string. For a context
        // holding a Job and a dispatcher, the first call gets an empty string and returns the
        // Job's text. The second call returns "Job text, dispatcher text".
        21 -> {
            // Joins context elements into a comma separated text
            val acc = first as String
            val element = second as CoroutineContext.Element
            // The empty check keeps the result from starting with a comma and a space.
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> {
            // Adds an element to a context, keeping the interceptor element last
            (first as CoroutineContext).plus(second as CoroutineContext.Element)
        }
    }
}
