/*
 * Registers groups of view-model definitions into a Koin module, one group per dispatcher kind. A
 * single class implements Function1, and the integer given to the constructor picks which group
 * invoke adds when it receives the module. Each definition has the factory kind, the root scope
 * qualifier and a null qualifier. Its instance-building lambda is a FactoryLambdas or
 * ExtraFactoryLambdas object chosen by its own index. The file-level opt-in and suppressions let
 * this code call Koin's internal members, such as indexPrimaryType, directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2


import app.database.query.ResultFactory

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind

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




import factories.FactoryLambdas

import factoriesext.ExtraFactoryLambdas

import org.koin.core.instance.FactoryInstanceFactory as FactoryInstance



import org.koin.core.module.Module as ConfigTable

import org.koin.core.registry.ScopeRegistry

// Several small lambda bodies merged into one class; [kind] selects which body runs.
class LambdaDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Only kinds 1, 3, 6 and 8 have bodies. Any other value, such as 2, reaches the else branch
     * and throws an IllegalArgumentException that names the kind. Each handled branch changes the
     * module it is given and returns Unit, so the result carries nothing. Calling the same kind
     * twice on one module repeats all of its registrations.
     */
    override fun invoke(p: Any?): Any? {
        // The program's kinds: module registrations and the SDKs' calls. The library bodies that R8
        // merged into this class stand in LambdaDispatcherLibraryRepeats.
        when (kind) {
            // Kind 1 adds four shop definitions with FactoryLambdas indices 8 through 11, in
            // order. The last of them, ShopViewModel, is the one passed to ResultFactory.register.
            1 -> {
                // The argument must be a Koin Module. Anything else, including null, makes this
                // cast fail with an exception before any definition is added.
                val module = p as ConfigTable
                // Wrapping the definition in a FactoryInstanceFactory means a new view model is
                // built on every resolution instead of being kept. indexPrimaryType stores it
                // under a key made from the view model class, the null qualifier and the root
                // scope qualifier.
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, ZpassTicketViewModel::class, null, FactoryLambdas(8), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, MulticardZpassViewModel::class, null, FactoryLambdas(9), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, RelationAboViewModel::class, null, FactoryLambdas(10), BeanKind.Factory))
                )
                // In every registration branch, the last definition goes through
                // ResultFactory.register with the module, while the ones before it are
                // added directly. Moving a definition between the two forms changes which call
                // registers it.
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, ShopViewModel::class, null, FactoryLambdas(11), BeanKind.Factory),
                    module
                )
                // Unit is returned so that the dispatcher fits Function1<Any?, Any?> the way a
                // Kotlin lambda returning nothing would.
                return Unit
            }
            // Kind 3 adds ten ticket definitions. Nine go through indexPrimaryType with
            // FactoryLambdas 18 through 26, then one goes through ResultFactory.register.
            3 -> {
                val module = p as ConfigTable
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketsAppViewModel::class, null, FactoryLambdas(18), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketOrderViewModel::class, null, FactoryLambdas(19), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketOptionsViewModel::class, null, FactoryLambdas(20), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TravellerSelectionViewModel::class, null, FactoryLambdas(21), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TimetableTicketOptionsViewModel::class, null, FactoryLambdas(22), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, SpecificOfferViewModel::class, null, FactoryLambdas(23), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, RefundTicketViewModel::class, null, FactoryLambdas(24), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketDetailViewModel::class, null, FactoryLambdas(25), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, DayPassViewModel::class, null, FactoryLambdas(26), BeanKind.Factory))
                )
                // This last definition uses FactoryLambdas(17), which sits below the 18 to 26 run
                // used above it. The indices here do not follow the order of registration, so
                // match each index to its view model one by one when editing.
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketValidityViewModel::class, null, FactoryLambdas(17), BeanKind.Factory),
                    module
                )
                return Unit
            }
            // Kind 6 adds five timetable definitions, and the factory source switches partway. The
            // first three use FactoryLambdas 27 to 29, and the last two use ExtraFactoryLambdas 0
            // and 1.
            6 -> {
                val module = p as ConfigTable
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TimetableViewModel::class, null, FactoryLambdas(27), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TimetableOptionsViewModel::class, null, FactoryLambdas(28), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TripDetailViewModel::class, null, FactoryLambdas(29), BeanKind.Factory))
                )
                // From here on the lambdas come from ExtraFactoryLambdas, whose indices start
                // again at 0 apart from FactoryLambdas.
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TripTimelineViewModel::class, null, ExtraFactoryLambdas(0), BeanKind.Factory))
                )
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AccessibilityViewModel::class, null, ExtraFactoryLambdas(1), BeanKind.Factory),
                    module
                )
                return Unit
            }
            // Kind 8 adds eight traffic definitions, all built by ExtraFactoryLambdas with indices
            // 2 through 9. This continues the count that kind 6 began with 0 and 1.
            8 -> {
                val module = p as ConfigTable
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficOverviewViewModel::class, null, ExtraFactoryLambdas(2), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficSummaryViewModel::class, null, ExtraFactoryLambdas(3), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficMessageViewModel::class, null, ExtraFactoryLambdas(4), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficSubscriptionsViewModel::class, null, ExtraFactoryLambdas(5), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficMessageListViewModel::class, null, ExtraFactoryLambdas(6), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficScreenViewModel::class, null, ExtraFactoryLambdas(7), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficLineSubscriptionViewModel2::class, null, ExtraFactoryLambdas(8), BeanKind.Factory))
                )
                // TrafficLineSubscriptionViewModel and TrafficLineSubscriptionViewModel2 are
                // separate classes with their own lambdas, 9 here and 8 above, so each is keyed
                // under its own class.
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficLineSubscriptionViewModel::class, null, ExtraFactoryLambdas(9), BeanKind.Factory),
                    module
                )
                // As in the other branches, reaching this return means every definition in the
                // group was handed over. If any registration call fails, the branch stops, and the
                // definitions added before it stay in the module.
                return Unit
            }
            else -> throw IllegalArgumentException("LambdaDispatcher has no body of kind $kind")
        }
    }
}
