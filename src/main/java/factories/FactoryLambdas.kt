/*
 * Builds one view model per call for a Koin factory definition: the kind fixed at construction
 * selects the class, and each call returns a new instance. Kinds 8 to 11 build shop view models
 * with no arguments. Kinds 17 to 28 build ticket and timetable view models, mostly from the
 * scope's Android application followed by positional parameters. Every other kind falls through to
 * TripDetailViewModel, which reads two parameters. This includes 12 to 16 and anything below 8.
 */
package factories

import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketValidityViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsAppViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory definitions of the shop, ticket and timetable view models, picked by [kind]. The
 * caller's parameters are taken by position, in the order of each constructor.
 */
class FactoryLambdas(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each params.get(i) takes its type from the constructor argument it fills, so callers must
     * pass parameters in exactly that order and type; kind 20, for example, reads indices 0 to 3
     * after the application.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        8 -> ZpassTicketViewModel()
        9 -> MulticardZpassViewModel()
        10 -> RelationAboViewModel()
        11 -> ShopViewModel()
        17 -> TicketValidityViewModel(params.get(0), params.get(1))
        // Kinds 18, 24, 26 and 27 read no parameters; only the application comes from the scope.
        18 -> TicketsAppViewModel(scope.androidApplication())
        19 -> TicketOrderViewModel(scope.androidApplication(), params.get(0), params.get(1))
        20 -> TicketOptionsViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        21 -> TravellerSelectionViewModel(scope.androidApplication(), params.get(0), params.get(1))
        22 -> TimetableTicketOptionsViewModel(scope.androidApplication(), params.get(0), params.get(1), params.get(2), params.get(3))
        23 -> SpecificOfferViewModel(scope.androidApplication(), params.get(0), params.get(1))
        24 -> RefundTicketViewModel(scope.androidApplication())
        25 -> TicketDetailViewModel(scope.androidApplication(), params.get(0))
        26 -> DayPassViewModel(scope.androidApplication())
        27 -> TimetableViewModel(scope.androidApplication())
        // Kind 28 is the last one listed; any kind not matched above goes to the else branch.
        28 -> TimetableOptionsViewModel(scope.androidApplication(), params.get(0))
        else -> TripDetailViewModel(scope.androidApplication(), params.get(0), params.get(1))
    }
}
