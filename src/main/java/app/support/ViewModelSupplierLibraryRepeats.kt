package app.support

import androidx.compose.runtime.f2
import app.annotations.Annotated
import org.koin.androidx.viewmodel.resolveViewModel
import app.descriptors.Modality
import app.deserialization.DeserializedAliasDescriptor
import kotlin.jvm.functions.Function0
import app.factories.LazyProviderSwitch
import app.scopes.LazyScope
import app.storage.StorageManagers
import app.types.TypeAttributes
import app.types.TypeFactory
import app.types.TypeSubstitutor
import app.ui.support.UiHelpers
import app.util.SmallList
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundLastValidityActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundReasonActivity
import ch.mnc.zvv.oneapp.business.abos.CompanionAboListActivity
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundArgsProvider
import ch.mnc.zvv.oneapp.business.abos.BonusPassExtrasProvider
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassFlexViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.RefillInfoOrFinish
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusContractViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentParameters
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusSummaryParameters
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SignViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoActivityAction
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel
import ch.mnc.zvv.oneapp.business.common.WebPageViewModel
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewCallback
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardDevaluationLokalnetzSelectionActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsParameters
import ch.mnc.zvv.oneapp.business.multicards.RegisteredPhoneViewModel
import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.MapValueSupplier
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import java.util.Collections

/**
 * The library code that R8 merged into ViewModelSupplier, as it stood: kotlin-reflect's lazy type parameter
 * types, overridden-descriptor substitution and type alias constructors. ViewModelSupplier keeps the program's
 * view model cases; their callers call the library directly. Left out of the build as a repeat of library code.
 */
internal abstract class ViewModelSupplierLibraryRepeats(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any?> {

    /**
     * This constructor's parameters run in a different order from the primary one. Its first
     * parameter, owner, becomes argument and the last becomes caseIndex, so swapping to the
     * primary form with the same call order would mix them up.
     */
    constructor(owner: DescriptorWithSource, target: Any?, caseIndex: Int) : this(caseIndex, target, owner)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val attributes = TypeAttributes.EMPTY
                // Only the type constructor is taken from argument. The scope is handed over as a
                // LazyScope around a provider built from this supplier with DEFAULT storage, not
                // computed in this branch.
                val constructor = (argument as AbstractTypeParameter).typeConstructor()
                val scopeProvider = LazyProviderSwitch(this, 4)
                return TypeFactory.simpleType(
                    LazyScope(StorageManagers.DEFAULT, scopeProvider),
                    Collections.emptyList(),
                    attributes,
                    constructor,
                    false
                )
            }
            1 -> {
                // A new list on every call, so two calls never share results.
                val result = SmallList<Any?>()
                // Each overridden descriptor is substituted in iteration order. With none, the
                // result is an empty list, never null.
                for (descriptor in (argument as FunctionDescriptorBase).overriddenDescriptors()) {
                    result.add(descriptor.substitute(target as TypeSubstitutor))
                }
                return result
            }
            2 -> {
                val aliasConstructor = target as AliasConstructorDescriptor

                val underlying = argument as ConstructorDescriptor
                val storageManager = aliasConstructor.storageManager
                val alias = aliasConstructor.aliasDescriptor
                val annotations = (underlying as Annotated).getAnnotations()
                val underlyingFunction = underlying as FunctionDescriptorBase
                val kind = underlyingFunction.getKind()
                val source = (alias as DescriptorWithSource).source

                // The descriptor is created before the substitutor is known. On the null path it
                // is dropped without initialize ever being called on it.
                val descriptor = AliasConstructorDescriptor(storageManager, alias, underlying, aliasConstructor, annotations, kind, source)
                val deserialized = alias as DeserializedAliasDescriptor
                // There is no substitutor when the alias has no class descriptor. This case then
                // returns null, so callers of case 2 must accept null.
                val substitutor: TypeSubstitutor? =
                    if (deserialized.classDescriptor() == null) null else TypeSubstitutor.create(deserialized.expandedType())
                if (substitutor == null) {
                    return null
                } else {
                    val dispatchReceiver = underlyingFunction.dispatchReceiver
                    // A constructor without a dispatch receiver keeps a null one instead of
                    // failing.
                    val substitutedDispatchReceiver = if (dispatchReceiver != null) dispatchReceiver.substitute(substitutor) else null
                    val contextReceivers = underlyingFunction.getContextReceiverParameters()

                    // Context receivers are substituted one by one and keep their original order.
                    val list = contextReceivers.map { it.substitute(substitutor) }

                    val aliasBase = alias as AbstractAliasDescriptor
                    val typeParameters = aliasBase.declaredTypeParameters()
                    val valueParameters = aliasConstructor.valueParameters()
                    // The alias constructor's return type must already be set. A null here throws
                    // before initialize runs.
                    val returnType = aliasConstructor.returnType!!
                    // The extension receiver is always null and modality is always FINAL.
                    // Visibility comes from the alias, not the underlying constructor. Type
                    // parameters come from the alias and value parameters from the alias
                    // constructor.
                    descriptor.initialize(
                        null as ReceiverParameter?,
                        substitutedDispatchReceiver,
                        list,
                        typeParameters,
                        valueParameters,
                        returnType,
                        Modality.FINAL,
                        aliasBase.visibility
                    )
                    return descriptor
                }
            }
        }
        return null
    }
}
