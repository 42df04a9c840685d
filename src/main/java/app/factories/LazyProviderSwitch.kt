/*
 * Holds a target object and an integer kind, and looks up a dependency for them only when called
 * as a () -> Any?; building an instance looks nothing up. Most kinds cast target to one specific
 * activity and ask Koin's resolveViewModel for a matching ViewModel kept in that activity's
 * ViewModelStore. Kind 19 instead gets a LiveChatController from the activity's Koin scope, and
 * kind 13 returns target as a CicoState. The file-level opt-in lets this file call Koin APIs
 * marked KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.factories

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoStartViewModel as CicoHistoryViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel as CicoSettingsViewModel
import state.CicoState
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel as RegisterPhoneNumberViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager as LiveChatController
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.MapViewModel as MapZonesStopsViewModel
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel as AddSwissPassManuallyViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel as ConfigureAuthenticationViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.SplashViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel

import org.koin.android.ext.android.getKoinScope

import org.koin.androidx.viewmodel.resolveViewModel


/**
 * Lazily evaluated provider whose result is selected by [kind] and computed from [target].
 */
class LazyProviderSwitch(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each kind expects one runtime type in target, and a mismatch throws ClassCastException only
     * when the provider is invoked, not when it is built. Kind 13 returns target
     * unchanged. Every kind outside 0 to 28 falls to the last branch.
     */
    override fun invoke(): Any? {
        // The when has no branch for kinds 0 to 7, 14, 15, 17 and 21, so those reach else along
        // with values above 28 and negatives. For example, kind 14 with a PaymentMethodsActivity
        // yields its PaymentMethodsViewModel, while kind 14 with any other target fails at the
        // cast there.
        when (kind) {
            8 -> {
                // Casting to a non-null type throws NullPointerException when target is null and
                // ClassCastException for any other type; the same holds in every branch except 13.
                val activity = target as HalftaxPlusShopActivity
                // ComponentActivity throws IllegalStateException if its viewModelStore is read
                // before it is attached to its Application, so invoke must not run before then,
                // such as during the activity's own construction.
                val viewModelStore = activity.viewModelStore
                // ComponentActivity's default extras carry its intent extras and its saved-state
                // owner, which the ViewModel factory needs to build a SavedStateHandle.
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // The arguments are the ViewModel class, the store, key null, the extras,
                // qualifier null, the activity's Koin scope and parameters null. With no key or
                // qualifier, the instance is stored under a key derived from its class. Invoking
                // again on the same activity, or after a configuration change that keeps its
                // store, therefore returns the ViewModel already held instead of creating another.
                return resolveViewModel(
                    HalftaxPlusShopViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            9 -> {
                val activity = target as CicoHistoryActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // CicoHistoryViewModel is the import alias of CicoStartViewModel, so that class is
                // what gets created and stored.
                return resolveViewModel(
                    CicoHistoryViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            10 -> {
                val activity = target as CicoSettingsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // CicoSettingsViewModel aliases PaymentViewModel from the cico package, a
                // different class from the PaymentMethodsViewModel resolved in the else branch.
                return resolveViewModel(
                    CicoSettingsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            11 -> {
                val activity = target as OnboardingCicoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // OnboardingCicoActivity gets CicoRequirementsViewModel; here the ViewModel name
                // does not follow the activity name.
                return resolveViewModel(
                    CicoRequirementsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            12 -> {
                val activity = target as RegisterPhoneNumberActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // RegisterPhoneNumberViewModel aliases PhoneNumberViewModel.
                return resolveViewModel(
                    RegisterPhoneNumberViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            13 -> {
                // Casting to the nullable type lets a null target pass through and be returned as
                // null. Only a non-null object that is not a CicoState throws, and no Koin lookup
                // happens in this branch.
                return target as CicoState?
            }
            16 -> {
                val activity = target as CommuterRouteDetailActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // Kind 16 resolves TicketsViewModel, not a ViewModel named after the
                // commuter-route activity. If that activity also resolves TicketsViewModel
                // elsewhere through its own store, both lookups get the same instance.
                return resolveViewModel(
                    TicketsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            18 -> {
                val activity = target as DepartureBoardSearchActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    DepartureBoardSearchViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            19 -> {
                val activity = target as LiveChatActivity

                // This is a plain scope lookup with no qualifier and no parameters, not a
                // ViewModel, so nothing is kept in the ViewModelStore. Whether repeated calls
                // share one LiveChatController depends on how its Koin definition is declared.
                // LiveChatController aliases LiveChatManager, and a missing definition makes Koin
                // throw here at invoke time.
                return activity.getKoinScope().get(LiveChatController::class, null, null)
            }
            20 -> {
                val activity = target as MapZonesStopsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // MapZonesStopsViewModel aliases MapViewModel.
                return resolveViewModel(
                    MapZonesStopsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            22 -> {
                val activity = target as MyMulticardsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // Kinds 22 to 28 and else repeat the same store-and-extras pattern, so they share
                // the null-target and attachment rules noted on kind 8.
                return resolveViewModel(
                    MyMulticardsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            23 -> {
                val activity = target as AddSwissPassManuallyActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // AddSwissPassManuallyViewModel aliases OnboardingViewModel.
                return resolveViewModel(
                    AddSwissPassManuallyViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            24 -> {
                val activity = target as InteractionCenterActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    InteractionCenterViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            25 -> {
                val activity = target as InteractionCenterFeedbackActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    InteractionCenterFeedbackViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            26 -> {
                val activity = target as SplashActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // SplashViewModel comes from the profile package while SplashActivity is in
                // onboarding; the lookup goes only by the imported class.
                return resolveViewModel(
                    SplashViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }

            27 -> {
                val activity = target as ConfigureAuthenticationActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // ConfigureAuthenticationViewModel aliases ProfileSettingsViewModel.
                return resolveViewModel(
                    ConfigureAuthenticationViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            28 -> {
                val activity = target as KukoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    KukoViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            else -> {
                // This branch is reached by every kind without its own branch. An unexpected kind
                // therefore shows up as a ClassCastException naming PaymentMethodsActivity unless
                // target really is one.
                val activity = target as PaymentMethodsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    PaymentMethodsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
        }
    }
}
