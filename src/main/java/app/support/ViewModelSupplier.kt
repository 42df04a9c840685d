/*
 * Builds on demand a view model for one of many screens. The index fixed at construction picks the
 * screen type, the view-model class and the argument type. The instance is a Function0, so a
 * caller can keep it and let a lazy delegate or similar call invoke later, once the activity or
 * fragment in target exists. Each branch casts target and argument, then passes the view-model
 * class, a ViewModelStore, creation extras, a Koin scope and parameters to resolveViewModel. That
 * call yields the view model held in, or newly added to, that store. The file-level opt-in accepts
 * Koin's internal-API marker, which these calls need.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.support

import org.koin.core.parameter.ParametersDefinition as f2
import kotlin.jvm.functions.Function0
import app.ui.support.UiHelpers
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
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel as AboBonusPassFlexViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.RefillInfoOrFinish
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusContractViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import org.koin.core.parameter.ParametersDefinition as HalftaxPlusPaymentParameters
import org.koin.core.parameter.ParametersDefinition as HalftaxPlusSummaryParameters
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
import org.koin.core.parameter.ParametersDefinition as MulticardOptionsParameters
import ch.mnc.zvv.oneapp.business.multicards.RegisteredPhoneViewModel
import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.MapValueSupplier
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel


/** Lazy factory whose result is chosen by [caseIndex]. */
class ViewModelSupplier(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any?> {

    /**
     * invoke keeps no cache of its own and reruns its branch on every call. Repeat calls still
     * yield one object per store and class, because a ViewModelStore hands back the instance it
     * already holds.
     */
    override fun invoke(): Any? {
        // Indices 3 to 28 each have a branch. Any other value, including 0 to 2 and negatives,
        // falls to the else branch, so a wrong index shows up there as a ClassCastException.
        when (caseIndex) {
            // Example: caseIndex 3 with an AboBonusPassCalendarActivity target returns the
            // AboBonusPassFlexViewModel held in that activity's store.
            3 -> {
                // The cast throws a ClassCastException for any other target type. It also throws
                // for a null target, since the cast is to a non-null type.
                val activity = target as AboBonusPassCalendarActivity
                // argument is cast to BonusPassExtrasProvider and passed on unchanged as the Koin
                // parameters.
                val parameters = argument as BonusPassExtrasProvider
                // Arguments follow resolveViewModel's order: class, store, key, extras, qualifier,
                // scope, parameters. The two nulls leave key and qualifier unset, so the store
                // tells view models apart by class only.
                return resolveViewModel(AboBonusPassFlexViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 4 pairs AboOptionsActivity with AboPurchaseViewModel.
            4 -> {
                val activity = target as AboOptionsActivity
                // f2 is an import alias of Koin's ParametersDefinition. So are
                // HalftaxPlusPaymentParameters, HalftaxPlusSummaryParameters and
                // MulticardOptionsParameters, so all those casts test the same type.
                val parameters = argument as f2
                // Using the activity's own store ties the view model to that activity. It survives
                // configuration changes and is cleared when the activity finishes for good.
                return resolveViewModel(AboPurchaseViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 5 yields AboPurchaseOverviewViewModel for AboPurchaseOverviewActivity.
            5 -> {
                val activity = target as AboPurchaseOverviewActivity
                val parameters = argument as f2
                return resolveViewModel(AboPurchaseOverviewViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 6 yields AboRefundViewModel. Each pairing of screen and view-model class comes
            // only from its branch here.
            6 -> {
                val activity = target as AboRefundLastValidityActivity
                val parameters = argument as f2
                return resolveViewModel(AboRefundViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 7 takes an AboRefundArgsProvider argument and yields AboOfferViewModel.
            7 -> {
                val activity = target as AboRefundReasonActivity
                val parameters = argument as AboRefundArgsProvider
                return resolveViewModel(AboOfferViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 8 yields AboViewModel for CompanionAboListActivity.
            8 -> {
                val activity = target as CompanionAboListActivity
                val parameters = argument as f2
                return resolveViewModel(AboViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 9 requires a RefillInfoOrFinish argument and yields
            // HalftaxPlusActivationViewModel.
            9 -> {
                val activity = target as HalftaxPlusRefillActivity
                val parameters = argument as RefillInfoOrFinish
                return resolveViewModel(HalftaxPlusActivationViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 10's cast to HalftaxPlusPaymentParameters checks only for ParametersDefinition,
            // through the alias.
            10 -> {
                val activity = target as HalftaxPlusPaymentActivity
                val parameters = argument as HalftaxPlusPaymentParameters
                return resolveViewModel(HalftaxPlusContractViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 11 works the same way through HalftaxPlusSummaryParameters and yields
            // HalftaxPlusPurchaseViewModel.
            11 -> {
                val activity = target as HalftaxPlusPurchaseSummaryActivity
                val parameters = argument as HalftaxPlusSummaryParameters
                return resolveViewModel(HalftaxPlusPurchaseViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 12 yields SignViewModel for HalftaxPlusSignContractActivity.
            12 -> {
                val activity = target as HalftaxPlusSignContractActivity
                val parameters = argument as f2
                return resolveViewModel(SignViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 13 yields CicoViewModel for CicoJourneyDetailActivity.
            13 -> {
                val activity = target as CicoJourneyDetailActivity
                val parameters = argument as f2
                return resolveViewModel(CicoViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 14 requires a CicoActivityAction argument and yields CicoJourneyViewModel.
            14 -> {
                val activity = target as CicoReportActivity
                val parameters = argument as CicoActivityAction
                return resolveViewModel(CicoJourneyViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 15 requires a ProductRefundOverviewCallback argument and yields
            // RefundTicketViewModel.
            15 -> {
                val activity = target as ProductRefundOverviewActivity
                val parameters = argument as ProductRefundOverviewCallback
                return resolveViewModel(RefundTicketViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 16 yields HafasStopSearchViewModel for SearchStopRefinedActivity.
            16 -> {
                val activity = target as SearchStopRefinedActivity
                val parameters = argument as f2
                return resolveViewModel(HafasStopSearchViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 17 yields StopNamesAndDistancesViewModel for SelectNearbyStopActivity.
            17 -> {
                val activity = target as SelectNearbyStopActivity
                val parameters = argument as f2
                return resolveViewModel(StopNamesAndDistancesViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 18 gives ViaSelectionActivity an OrderPaymentViewModel. ViaSelectionViewModel
            // is resolved only in case 26.
            18 -> {
                val activity = target as ViaSelectionActivity
                val parameters = argument as f2
                return resolveViewModel(OrderPaymentViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Cases 19 to 23, 26, 28 and the else branch all require a ScreenActionInvoker
            // argument.
            19 -> {
                val activity = target as WebViewActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(WebPageViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 20 yields AddCommuterRouteViewModel.
            20 -> {
                val activity = target as AddCommuterRoutesActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(AddCommuterRouteViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 21 yields CommuterRouteDetailViewModel.
            21 -> {
                val activity = target as CommuterRouteDetailActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(CommuterRouteDetailViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 22 yields DepartureOptionsViewModel.
            22 -> {
                val activity = target as DepartureOptionsActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(DepartureOptionsViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 23 gives LastPurchasesActivity a ProductsViewModel.
            23 -> {
                val activity = target as LastPurchasesActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(ProductsViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Cases 24 and 25 share a LineDetailsFragment target and a MapValueSupplier argument.
            // They differ only in the view-model class.
            24 -> {
                val fragment = target as LineDetailsFragment
                // The supplier is called on every invoke, and its result must be a
                // ViewModelStoreOwner or the cast throws. The view model lands in that owner's
                // store, not the fragment's, so it is shared with that owner and lives as long as
                // it does.
                val supplier = argument as MapValueSupplier
                // Extras and the Koin scope still come from the fragment. The parameters are null,
                // so the view model gets no extra arguments.
                return resolveViewModel(NovaOfferViewModel::class, (supplier.invoke() as androidx.lifecycle.ViewModelStoreOwner).viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(fragment), null)
            }
            // Case 25 takes the same path for AccessibilityViewModel. If the supplier returns the
            // same owner for both cases, the two view models sit side by side in one store.
            25 -> {
                val fragment = target as LineDetailsFragment
                val supplier = argument as MapValueSupplier
                return resolveViewModel(AccessibilityViewModel::class, (supplier.invoke() as androidx.lifecycle.ViewModelStoreOwner).viewModelStore, null,
                    fragment.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(fragment), null)
            }
            // Case 26 yields ViaSelectionViewModel for
            // MulticardDevaluationLokalnetzSelectionActivity.
            26 -> {
                val activity = target as MulticardDevaluationLokalnetzSelectionActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(ViaSelectionViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 27 is the only Multicard case whose argument is a ParametersDefinition rather
            // than a ScreenActionInvoker.
            27 -> {
                val activity = target as MulticardOptionsActivity
                val parameters = argument as MulticardOptionsParameters
                return resolveViewModel(MulticardOrderViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            // Case 28 yields RegisteredPhoneViewModel for MulticardRefundRequestActivity.
            28 -> {
                val activity = target as MulticardRefundRequestActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(RegisteredPhoneViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
            else -> {
                // Every index outside 3 to 28 lands here, so a new screen needs its own branch
                // above this one. Otherwise its index is routed to InteractionCenterGroupActivity
                // and the cast throws.
                val activity = target as InteractionCenterGroupActivity
                val parameters = argument as ScreenActionInvoker
                return resolveViewModel(InteractionCenterGroupViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, UiHelpers.getKoinScope(activity), parameters)
            }
        }
    }
}
