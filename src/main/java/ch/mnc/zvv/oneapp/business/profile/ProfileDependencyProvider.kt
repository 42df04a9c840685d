/*
 * Maps an integer selector to one dependency lookup against a fixed target screen, and runs that
 * lookup each time the function is invoked. The target and selector are set at construction and
 * never change, so every call repeats the same cast and lookup. Most branches cast the target to
 * one specific activity and ask Koin to resolve a view model through that activity's
 * ViewModelStore. The other branches hand back the cast target itself or fetch HafasRepository
 * from its Koin scope. Nothing is cached here, so any reuse of instances comes from the store or
 * from the Koin definitions.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsAppViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Lazily supplies a value for [target]; [selector] picks which kind of value is produced.
 */
@OptIn(KoinInternalApi::class)
class ProfileDependencyProvider(val target: Any?, val selector: Int) : Function0<Any?> {

    /**
     * selector picks the branch; any value outside 0..19 falls to the else branch. A null target
     * or one of the wrong type makes the cast in the chosen branch throw.
     */
    override fun invoke(): Any? {
        // Selectors match by exact value, so a negative selector also reaches the else branch.
        // Selector 20 throws IllegalArgumentException with the message "kind 20", and selector -1
        // throws it with "kind -1".
        when (selector) {
            0 -> {
                // A target of the wrong type raises ClassCastException here. A null target raises
                // NullPointerException, because Kotlin's unsafe cast to a non-null type rejects
                // null before any lookup starts.
                val activity = target as ProfileActivity

                // The view-model branches all build the same arguments from the cast activity,
                // with a null qualifier. Only the cast type and the requested class differ.
                val viewModelStore = activity.viewModelStore
                // These extras come from the activity and let the view-model factory build
                // creation-time inputs such as a SavedStateHandle.
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // Koin looks up the view model's definition and its constructor dependencies in
                // the scope returned here.
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                // In order, the arguments are class, store, key, extras, qualifier, scope and
                // parameters. With a null key and null parameters, no custom store key is set and
                // nothing extra is passed to the constructor, so resolution rests on the class and
                // the scope alone.
                return (resolveViewModel(
                    ProfileOverviewViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            1 -> {
                // Selector 1 asks for SettingsViewModel2, which is a different class from the
                // SettingsViewModel that selector 2 resolves.
                val activity = target as SettingsActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    SettingsViewModel2::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            2 -> {
                // This test-tasks screen gets the plain SettingsViewModel class rather than a
                // class of its own.
                val activity = target as TestTasksActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    SettingsViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            3 -> {
                val activity = target as TravellersActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    TravellersViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            4 -> {
                // TravelsActivity gets ProfileViewModel, not the ProfileOverviewViewModel that
                // selector 0 gives ProfileActivity, so keep these two selectors distinct when
                // editing.
                val activity = target as TravelsActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    ProfileViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            // Selectors 5, 6, 11, 13, 16, 18 and 19 return the target object itself. In these
            // branches the cast acts only as a type check, and the caller gets back the same
            // reference it supplied at construction.
            5 -> {
                val screen = target as ConnectionsHistoryFragment

                return (screen)
            }
            6 -> {
                val screen = target as LocationsFragment

                return (screen)
            }
            7 -> {
                // Each of the three shop activities maps to its own view model: multicards to
                // MulticardZpassViewModel, tickets to ZpassTicketViewModel and travelcards to
                // RelationAboViewModel.
                val activity = target as ShopMulticardsActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    MulticardZpassViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            8 -> {
                val activity = target as ShopTicketsActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    ZpassTicketViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            9 -> {
                val activity = target as ShopTravelcardsActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    RelationAboViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            10 -> {
                // The Albis day-pass screen resolves DayPassViewModel, and no other selector
                // requests that class.
                val activity = target as TicketAlbisDayPassActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    DayPassViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            11 -> {
                val screen = target as TicketFragment

                return (screen)
            }
            12 -> {
                // The zone-upgrade screen resolves TicketsAppViewModel, and this is the only
                // branch that requests it.
                val activity = target as TicketZoneUpgradeActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    TicketsAppViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            13 -> {
                val screen = target as TicketsDialog

                return (screen)
            }
            14 -> {
                // The timetable ticket summary resolves HomeViewModel from the home package.
                // Because the store belongs to this summary activity, the instance is held in this
                // activity's store, not in any home screen's store.
                val activity = target as TimetableTicketSummaryActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    HomeViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            15 -> {
                // The broad ComponentCallbacks type accepts any activity, fragment or application.
                // Every other casting branch demands one concrete class or ViewModelStoreOwner.
                val screen = target as ComponentCallbacks

                // This branch does not go through the view-model store. It asks the screen's Koin
                // scope for HafasRepository directly.
                return (screen.getKoinScope().get<HafasRepository>())
            }
            16 -> {
                // Branches 16, 18 and 19 are identical. Any ViewModelStoreOwner passes the cast
                // and is returned unchanged, so these selectors cannot tell one screen type from
                // another.
                val screen = target as ViewModelStoreOwner

                return (screen)
            }
            17 -> {
                // LinePushActivity resolves TrafficSubscriptionsViewModel, which is written with
                // its full package path because it is not among the imports.
                val activity = target as LinePushActivity

                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (resolveViewModel(
                    ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            18 -> {
                val screen = target as ViewModelStoreOwner

                return (screen)
            }
            19 -> {
                // Selector 19 is the highest accepted value. A new branch would have to take 20,
                // which the else branch currently rejects with an exception.
                val screen = target as ViewModelStoreOwner

                return (screen)
            }
            // Kinds 20 and above were the reflection library's lambdas that R8 merged into this
            // class; the app never asks for them.
            else -> throw IllegalArgumentException("kind $selector")
        }
    }
}
