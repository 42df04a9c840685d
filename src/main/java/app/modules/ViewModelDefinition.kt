package app.modules

import bg.ParametersHolder
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.HomeContentViewModel
import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel2
import ch.mnc.zvv.oneapp.business.home.HomeViewModel3
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.TripSummaryViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.TicketsScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableViewModel2Holder
import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.CacheObserver
import eg.Scope

/**
 * One function serves many definitions, picked by kind. Each branch casts first and second to its
 * own types, so pairing a kind with other argument types throws ClassCastException. Any kind above
 * 21 falls through to the context-merging branch.
 */
class ViewModelDefinition(private val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any = when (kind) {
        0 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            // Parameter positions 0 to 4 must match the order the caller passes them. A missing
            // index or a value of another type fails here at creation time.
            DepartureItemViewModel(
                application = qf.a_2.b(scope),
                isDeparture = params.elementAt<Boolean>(0, Boolean::class),
                stop = params.elementAt<Stop>(1, Stop::class),
                isUserStop = params.elementAt<Boolean>(2, Boolean::class),
                departure = params.elementAt<DepartureElement>(3, DepartureElement::class),
                lastDeparture = params.elementAt<DepartureElement>(4, DepartureElement::class),
            )
        }
        1 -> TimetableStore()
        2 -> {
            val scope = first as Scope
            TimetableViewModel2Holder(
                store = scope.get(TimetableViewModel2::class, null, null),
                viewModel = scope.get(TimetableViewModel::class, null, null),
            )
        }
        3 -> TimetableViewModel(
            store = (first as Scope).get(TimetableStore::class, null, null),
        )
        4 -> TicketsViewModel()
        5 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            DepartureOptionsViewModel(
                applicationContext = qf.a_2.b(scope),
                options = params.elementAt<DepartureOptions>(0, DepartureOptions::class),
            )
        }
        6 -> HomeViewModel2(
            applicationContext = qf.a_2.b(first as Scope),
        )
        7 -> HomeTicketViewModel(
            applicationContext = qf.a_2.b(first as Scope),
        )
        8 -> HomeViewModel3(
            applicationContext = qf.a_2.b(first as Scope),
        )
        9 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            TripSummaryViewModel(
                applicationContext = qf.a_2.b(scope),
                trip = params.elementAt<TripResponse.Trip>(0, TripResponse.Trip::class),
            )
        }
        10 -> ProductsViewModel(
            applicationContext = qf.a_2.b(first as Scope),
        )
        11 -> HomeContentViewModel(
            applicationContext = qf.a_2.b(first as Scope),
        )
        12 -> MainViewModel(0)
        13 -> CicoViewModel2()
        14 -> {
            val scope = first as Scope
            TicketsScreenViewModel(
                ticketsViewModel = scope.get(TicketsViewModel::class, null, null),
                cicoViewModel = scope.get(CicoViewModel2::class, null, null),
            )
        }
        15 -> CalendarViewModel()
        16 -> HomeViewModel()
        17 -> RefreshViewModel(
            cacheObserver = (first as Scope).get(CacheObserver::class, null, null),
        )
        18 -> {
            val scope = first as Scope
            // All five child view models are resolved from this scope. Each one must be registered
            // there, or creation fails.
            HomeScreenViewModel(
                mainViewModel = scope.get(MainViewModel::class, null, null),
                trafficMessageViewModel = scope.get(TrafficMessageViewModel2::class, null, null),
                calendarViewModel = scope.get(CalendarViewModel::class, null, null),
                homeViewModel = scope.get(HomeViewModel::class, null, null),
                refreshViewModel = scope.get(RefreshViewModel::class, null, null),
            )
        }
        19 -> TimetableViewModel2()
        20 -> LiveChatViewModel(
            application = qf.a_2.b(first as Scope),
        )
        21 -> {
            // Joins context elements into a comma separated text
            val acc = first as String
            val element = second as za.g
            // An empty accumulator gives the element alone without a leading separator. For
            // example, "" with A gives "A", then "A" with B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> {
            // Adds an element to a context, keeping the interceptor element last
            val acc = first as za.i_2
            val element = second as za.g
            var result: za.i_2 = element
            // Removing the element's key first means a duplicate key replaces the old entry
            // instead of appearing twice.
            val removed = acc.A(element.key)
            val empty = za.j_2.a
            // If nothing remains after removal, the result is the element alone.
            if (removed !== empty) {
                val interceptorKey = za.e_2.a
                // The interceptor is pulled out so it can be put back outermost.
                val interceptor = removed.r(interceptorKey) as za.f_2?
                result = if (interceptor == null) {
                    za.c_2(element, removed)
                } else {
                    val left = removed.A(interceptorKey)
                    // When the interceptor was the only other entry, result is still just the
                    // element here.
                    if (left === empty) {
                        za.c_2(interceptor, result)
                    } else {
                        // The remaining entries sit between the new element and the interceptor,
                        // which is wrapped last.
                        za.c_2(interceptor, za.c_2(element, left))
                    }
                }
            }
            result
        }
    }
}
