@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v_2

import app.database.query.ResultFactory

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind

import ch.datatrans.payment.exception.TransactionException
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
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel2
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel3
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel3
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel

import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.B2
import com.zalririx.sdk.internal.M4
import com.zalririx.sdk.internal.M8

import context.ContextElement

import descriptors.DescriptorBuilder

import factories.FactoryLambdas

import factoriesext.ExtraFactoryLambdas

import org.koin.core.instance.FactoryInstanceFactory as FactoryInstance

import json.CountContinuation
import json.Logger2
import json.NotReadyReasonFactory

import kotlinx.coroutines.u_2
import kotlinx.serialization.json.internal.f0_2

import org.koin.core.module.Module as ConfigTable

import org.koin.core.registry.ScopeRegistry

// Several small lambda bodies merged into one class; [kind] selects which body runs.
class LambdaDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p to the type its body expects, so calling with the wrong kind for an
     * argument throws ClassCastException rather than returning null.
     */
    override fun invoke(p: Any?): Any? {
        // Kinds 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls through to the last branch and calls M8.l with p as a String.
        when (kind) {
            0 -> {
                // The result of v_2.h is discarded, and this kind always returns Unit.
                v_2.h(p as SemanticsPropertyReceiver, 0)
                return Unit
            }
            1 -> {
                val module = p as ConfigTable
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
                return Unit
            }
            2 -> {
                val element = p as ContextElement
                // This works as a filter: the element itself is returned only when it is a u_2,
                // and every other ContextElement gives null.
                if (element is u_2) {
                    return element
                }
                return null
            }
            3 -> {
                val module = p as ConfigTable
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketsAppViewModel::class, null, FactoryLambdas(18), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketOrderViewModel::class, null, FactoryLambdas(19), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketsViewModel2::class, null, FactoryLambdas(20), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TravellerSelectionViewModel::class, null, FactoryLambdas(21), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TravellerSelectionViewModel3::class, null, FactoryLambdas(22), BeanKind.Factory))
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
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketsViewModel3::class, null, FactoryLambdas(26), BeanKind.Factory))
                )
                // The FactoryLambdas index does not follow registration order.
                // TicketValidityViewModel uses 17 but is registered after 18 to 26, so each class
                // must keep its own index when entries are reordered.
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, TicketValidityViewModel::class, null, FactoryLambdas(17), BeanKind.Factory),
                    module
                )
                return Unit
            }
            // Kinds 4 and 5 call different TransactionException.a overloads, chosen by the cast
            // type: a Throwable or a StackTraceElement.
            4 -> return TransactionException.a(p as Throwable)
            5 -> return TransactionException.a(p as StackTraceElement)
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
                // The timetable module switches from FactoryLambdas to ExtraFactoryLambdas here.
                // The traffic module continues that numbering from 2 to 9, so an index names a
                // body only together with its class.
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TripTimelineViewModel::class, null, ExtraFactoryLambdas(0), BeanKind.Factory))
                )
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AccessibilityViewModel::class, null, ExtraFactoryLambdas(1), BeanKind.Factory),
                    module
                )
                return Unit
            }
            7 -> return UrlQueryParams.a(p as UrlQueryParam)
            8 -> {
                val module = p as ConfigTable
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficOverviewViewModel::class, null, ExtraFactoryLambdas(2), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficOverviewViewModel2::class, null, ExtraFactoryLambdas(3), BeanKind.Factory))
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
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficMessageViewModel2::class, null, ExtraFactoryLambdas(7), BeanKind.Factory))
                )
                module.indexPrimaryType(
                    FactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficLineSubscriptionViewModel2::class, null, ExtraFactoryLambdas(8), BeanKind.Factory))
                )
                ResultFactory.register(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, TrafficLineSubscriptionViewModel::class, null, ExtraFactoryLambdas(9), BeanKind.Factory),
                    module
                )
                return Unit
            }
            9 -> {
                val builder = p as DescriptorBuilder
                // Each name is paired with the NotReadyReasonFactory index that matches its place
                // in the call order, 0 to 4. Inserting or reordering a line breaks that pairing.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", Logger2(NotReadyReasonFactory(0)))
                DescriptorBuilder.addElement(builder, "JsonNull", Logger2(NotReadyReasonFactory(1)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", Logger2(NotReadyReasonFactory(2)))
                DescriptorBuilder.addElement(builder, "JsonObject", Logger2(NotReadyReasonFactory(3)))
                DescriptorBuilder.addElement(builder, "JsonArray", Logger2(NotReadyReasonFactory(4)))
                return Unit
            }
            10 -> {
                // Entries must have a String key and a CountContinuation value, or the casts below
                // throw.
                val entry = p as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as CountContinuation
                val builder = StringBuilder()
                // The key is written by f0_2.a rather than appended directly, so the text before
                // the colon is whatever that call produces for the key.
                f0_2.a(key, builder)
                // The result takes the form "<written key>:<value>", and the value contributes its
                // toString(). For example, if f0_2.a writes k for key k and the value prints as 3,
                // the result is k:3.
                return builder.append(':').append(value).toString()
            }
            // Kinds 11 to 28 and the fallback branch all require p to be a String. Each kind maps
            // to exactly one static call.
            11 -> return B2.b(p as String)
            12 -> return B2.a(p as String)
            13 -> return M4.a(p as String)
            14 -> return M4.b(p as String)
            15 -> return M8.a(p as String)
            16 -> return M8.j(p as String)
            17 -> return M8.q(p as String)
            18 -> return M8.r(p as String)
            19 -> return M8.s(p as String)
            20 -> return M8.b(p as String)
            21 -> return M8.c(p as String)
            22 -> return M8.d(p as String)
            23 -> return M8.e(p as String)
            24 -> return M8.f(p as String)
            25 -> return M8.g(p as String)
            26 -> return M8.h(p as String)
            27 -> return M8.i(p as String)
            28 -> return M8.k(p as String)
            else -> return M8.l(p as String)
        }
    }
}
