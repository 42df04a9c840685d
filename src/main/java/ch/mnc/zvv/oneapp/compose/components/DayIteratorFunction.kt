/*
 * Gathers many unrelated one-argument functions behind one invoke and picks the behaviour by
 * caseId. The cases cover semantics and graphics-layer changes, no-ops, hex and bracket-markup
 * string conversions, payment and card field lookups, predicates, URL encoding and Koin module
 * setup. Each branch casts p1 to the type it expects, so a mismatched argument throws
 * ClassCastException. The two module branches build factory definitions through factoryOf, each
 * taking a TicketFunctionDispatcher or ProfileDefinitionDispatcher instance as its definition.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel2 as ProfileDetailViewModel
import ch.mnc.zvv.oneapp.business.profile.ReceiptSettingsViewModel as ProfileEditViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel2 as SettingsDetailViewModel
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerServicesViewModel as TravellerDetailViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellersViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFunctionDispatcher
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.libs.okhttp.interceptors.UserAgentInterceptor
import ch.mnc.zvv.oneapp.business.profile.ProfileDefinitionDispatcher
import java.net.URLEncoder
import androidx.compose.ui.semantics.heading
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import java.time.LocalDate
import retrofit2.Response

@OptIn(KoinInternalApi::class)
class DayIteratorFunction(val caseId: Int) : Function1<Any?, Any?> {


    /**
     * Branches that only cause side effects return Unit and the others return a computed value, so
     * callers must know which id yields which type.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }

            1 -> {
                (p1 as GraphicsLayerScope).scaleX = -1.0f
                return Unit
            }

            2 -> {
                // Ids 2, 3, 20 and 25 do nothing and only return Unit.
                return Unit
            }

            3 -> {
                return Unit
            }

            4 -> {
                // For a negative byte the formatter adds 256, so -1 gives "ff" and 10 gives "0a":
                // always two lowercase hex digits.
                return "%02x".format(p1 as Byte)
            }

            5 -> {
                // Each affix is removed only if present: "[a foo]" becomes "foo", and text without
                // the prefix keeps its start.
                val s = (p1 as MatchResult).value
                return s.removePrefix("[a ").removeSuffix("]")
            }

            6 -> {
                val matchResult = p1 as MatchResult
                // Needs a pattern with at least two groups or groupValues throws; groups "x" and
                // "y" give "[a x]y[/a]".
                return "[a ${matchResult.groupValues[1]}]${matchResult.groupValues[2]}[/a]"
            }

            7 -> {
                // Same conversion as case 4.
                return "%02x".format(p1 as Byte)
            }

            8 -> {
                return (p1 as PaymentMethodType).identifier.toString()
            }

            12 -> {
                // Cases 12 to 14 negate a flag, so they are true for methods that lack it, for
                // example to filter those out.
                return !(p1 as PaymentMethod).isValid
            }

            13 -> {
                return !(p1 as PaymentMethod).isHTA
            }

            14 -> {
                return !(p1 as PaymentMethod).isGpay
            }

            15 -> {
                return (p1 as Multicard).transactionAccessToken
            }

            16 -> {
                return (p1 as PaymentMethod).aliasPaymentMethod.toJson()
            }

            17 -> {
                // Joins token and secret with a single slash, token first.
                val multicard = p1 as Multicard
                return "${multicard.transactionAccessToken}/${multicard.secret}"
            }

            18 -> {
                // A type test rather than a cast, so any other argument, null included, yields
                // false instead of throwing.
                return p1 is UserAgentInterceptor
            }

            19 -> {
                // Form encoding: a space becomes "+", so "a b&c" becomes "a+b%26c".
                return URLEncoder.encode(p1 as String, "UTF-8")
            }

            20 -> {
                return Unit
            }

            22 -> {
                // onboarding factory definitions
                val module = p1 as Module
                // Factory kind makes Koin build a new instance on each resolution instead of
                // keeping one.
                val kind = Kind.Factory
                // Every definition here uses the root scope qualifier, so each resolves from the
                // root scope.
                val scopeQualifier = StringQualifier("_root_")
                // Each call indexes the factory under its primary type with no qualifier, since
                // factoryOf passes null.
                module.indexPrimaryType(factoryOf(scopeQualifier, OnboardingViewModel::class, TicketFunctionDispatcher(11), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, InteractionCenterViewModel::class, TicketFunctionDispatcher(12), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, InteractionCenterGroupViewModel::class, TicketFunctionDispatcher(13), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, InteractionCenterFeedbackViewModel::class, TicketFunctionDispatcher(14), kind))
                return Unit
            }

            24 -> {
                // Identity: returns the argument as given, including null.
                return p1
            }

            25 -> {
                return Unit
            }

            26 -> {
                // profile factory definitions
                val module = p1 as Module
                val kind = Kind.Factory
                val scopeQualifier = StringQualifier("_root_")
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileViewModel::class, TicketFunctionDispatcher(27), kind))
                // Only this entry, the next one and the last four use ProfileDefinitionDispatcher,
                // numbered 0 to 5.
                module.indexPrimaryType(factoryOf(scopeQualifier, PaymentMethodsViewModel::class, ProfileDefinitionDispatcher(4), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileSettingsViewModel::class, ProfileDefinitionDispatcher(5), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, TravellersViewModel::class, TicketFunctionDispatcher(20), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, KukoViewModel::class, TicketFunctionDispatcher(21), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ReceiptsViewModel::class, TicketFunctionDispatcher(22), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, SettingsViewModel::class, TicketFunctionDispatcher(23), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, TravellerViewModel::class, TicketFunctionDispatcher(24), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileEditViewModel::class, TicketFunctionDispatcher(25), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileOverviewViewModel::class, TicketFunctionDispatcher(26), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileDetailViewModel::class, TicketFunctionDispatcher(28), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, SettingsViewModel::class, TicketFunctionDispatcher(29), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, TravellerViewModel::class, ProfileDefinitionDispatcher(0), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, ProfileEditViewModel::class, ProfileDefinitionDispatcher(1), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, SettingsDetailViewModel::class, ProfileDefinitionDispatcher(2), kind))
                module.indexPrimaryType(factoryOf(scopeQualifier, TravellerDetailViewModel::class, ProfileDefinitionDispatcher(3), kind))
                return Unit
            }

            else -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
        }
    }
}

/** A factory definition of [type] in the given scope, built by one of the dispatchers' cases. */
@Suppress("UNCHECKED_CAST")
private fun factoryOf(scopeQualifier: Qualifier, type: KClass<*>, definition: (Any?, Any?) -> Any?, kind: Kind) =
    FactoryInstanceFactory(BeanDefinition(scopeQualifier, type, null, definition as (Scope, ParametersHolder) -> Any, kind, emptyList()))
