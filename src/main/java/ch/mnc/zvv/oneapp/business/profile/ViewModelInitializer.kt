/*
 * Builds a view model on demand for one of nineteen screen setups, chosen by the integer kind, by
 * casting owner and params to the types that kind expects and passing a store, creation extras, a
 * Koin scope and parameters to Koin's resolveViewModel. Each instance is a no-argument function,
 * so callers can hold it and invoke it later; nothing is resolved until invoke runs. Activity
 * kinds take store, extras and scope all from the activity and turn params into a lazy parameter
 * source through parameters. Fragment and sheet kinds take extras and scope from owner but the
 * store from an object reached through params, and pass no parameters. Any kind outside 0 to 18
 * throws IllegalArgumentException.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsArgsLoader
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TravellerOrderPairSupplier
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.ParentViewModelProvider
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuSheet
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripFragment
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Produces the value selected by kind from owner and params.
@OptIn(KoinInternalApi::class)
class ViewModelInitializer(
    val kind: Int,
    val owner: Any?,
    val params: Any?,
) : () -> Any? {

    /**
     * Each kind expects fixed types for owner and params and casts both without checking, so a
     * mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? {
        // The result is whatever resolveViewModel returns; because key and qualifier are null in
        // every branch, a store holds at most one instance per view model class, so a later invoke
        // against the same store returns the existing instance instead of building another.
        return when (kind) {
            0 -> {
                // A wrong owner type fails here before any store is touched, and a wrong params
                // type fails on the next line, so nothing is resolved in either case.
                val activity = owner as EditSwissPassTravellerActivity
                val invoker = params as ScreenActionInvoker
                val owner2 = activity
                // The arguments are, in order, the class, the store, a key, the creation extras, a
                // qualifier, the scope and the parameters; the two nulls leave key and qualifier
                // at their defaults.
                resolveViewModel(
                    TravellerViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(invoker),
                )
            }

            // Kind 1 builds the same class as kind 0 but for an EditTravellerActivity and a plain
            // function; each activity has its own store, so the two kinds never share an instance.
            1 -> {
                val activity = owner as EditTravellerActivity
                // The function is not called here; if it later returns a ParametersHolder,
                // parameters passes it through unchanged, and any other result is wrapped as a
                // single parameter.
                val callback = params as () -> Any?
                val owner2 = activity
                resolveViewModel(
                    TravellerViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(callback),
                )
            }

            // Kind 2 takes the same activity and params types as kind 1 but resolves
            // ReceiptSettingsViewModel, so one EditTravellerActivity store can hold a
            // TravellerViewModel and a ReceiptSettingsViewModel side by side.
            2 -> {
                val activity = owner as EditTravellerActivity
                val callback = params as () -> Any?
                val owner2 = activity
                resolveViewModel(
                    ReceiptSettingsViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(callback),
                )
            }

            // Kind 3 also resolves ReceiptSettingsViewModel, but in a SettingsActivity store with
            // a SettingsCallback, so it is a separate instance from the one kind 2 produces.
            3 -> {
                val activity = owner as SettingsActivity
                val callback = params as SettingsCallback
                val owner2 = activity
                resolveViewModel(
                    ReceiptSettingsViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(callback),
                )
            }

            // Kind 4 resolves ReceiptsViewModel in a TravelsDetailsActivity store, with parameters
            // taken from an IntentExtrasLoader.
            4 -> {
                val activity = owner as TravelsDetailsActivity
                val navigator = params as IntentExtrasLoader
                val owner2 = activity
                resolveViewModel(
                    ReceiptsViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(navigator),
                )
            }

            5 -> {
                val fragment = owner as ConnectionsHistoryFragment
                // params is a function called right away on every invoke, and its result must be a
                // ConnectionsHistoryFragment; that fragment supplies the store while extras and
                // scope still come from owner, so the view model can live in another fragment's
                // store than the one asking.
                val fragment2 = (params as () -> Any?)() as ConnectionsHistoryFragment
                // No parameters are passed from here, so the view model's definition gets none
                // from this call.
                resolveViewModel(
                    ConnectionHistoryViewModel::class,
                    fragment2.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            6 -> {
                val fragment = owner as LocationsFragment
                // Same pattern as kind 5: the store comes from the LocationsFragment returned by
                // calling params, extras and scope from owner.
                val fragment2 = (params as () -> Any?)() as LocationsFragment
                resolveViewModel(
                    LocationsViewModel::class,
                    fragment2.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            // Kind 7 names TicketValidityViewModel by its full path and uses the
            // BoatCruiseActivity's own store, with the invoker as parameter source.
            7 -> {
                val activity = owner as BoatCruiseActivity
                val invoker = params as ScreenActionInvoker
                val owner2 = activity
                resolveViewModel(
                    ch.mnc.zvv.oneapp.business.tickets.TicketValidityViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(invoker),
                )
            }

            // Kind 8 resolves TicketOptionsViewModel, also by full path, for a
            // TicketOptionsActivity with a TicketOptionsArgsLoader as parameter source.
            8 -> {
                val activity = owner as TicketOptionsActivity
                val argsLoader = params as TicketOptionsArgsLoader
                val owner2 = activity
                resolveViewModel(
                    ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(argsLoader),
                )
            }

            // Kinds 9, 11, 13 and 18 all take a TicketActionLambda as params, each with a
            // different activity and view model class; this one is SpecificOfferViewModel on a
            // TicketShopSpecificTicketActivity.
            9 -> {
                val activity = owner as TicketShopSpecificTicketActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                resolveViewModel(
                    SpecificOfferViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(lambda),
                )
            }

            // Kind 10 resolves TicketOrderViewModel in a TimetableTicketSummaryActivity store,
            // with parameters from a TravellerOrderPairSupplier.
            10 -> {
                val activity = owner as TimetableTicketSummaryActivity
                val supplier = params as TravellerOrderPairSupplier
                val owner2 = activity
                resolveViewModel(
                    TicketOrderViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(supplier),
                )
            }

            // Kind 11 resolves TripDetailViewModel in a MapTripActivity store.
            11 -> {
                val activity = owner as MapTripActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                resolveViewModel(
                    TripDetailViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(lambda),
                )
            }

            12 -> {
                val sheet = owner as SavedTripSubmenuSheet
                // As in kinds 5 and 6, the store comes from the sheet returned by calling params;
                // HomeViewModel is also resolved by kind 16, and the two kinds give the same
                // instance only when they end up with the same store.
                val sheet2 = (params as () -> Any?)() as SavedTripSubmenuSheet
                resolveViewModel(
                    HomeViewModel::class,
                    sheet2.viewModelStore,
                    null,
                    sheet.defaultViewModelCreationExtras,
                    null,
                    sheet.getKoinScope(),
                    null,
                )
            }

            // Kind 13 resolves TimetableOptionsViewModel in a TimetableOptionsActivity store.
            13 -> {
                val activity = owner as TimetableOptionsActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                resolveViewModel(
                    TimetableOptionsViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(lambda),
                )
            }

            // Kinds 14 to 17 keep their view model in provider.parent's store rather than the
            // TripFragment's own, so every caller with the same parent shares one instance per
            // class; for example, two TripFragments with the same parent get the same
            // RefundTicketViewModel, while extras and scope still come from the asking fragment.
            14 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                // provider.parent is read on each invoke, so whichever parent the provider reports
                // at that moment decides the store used.
                resolveViewModel(
                    RefundTicketViewModel::class,
                    provider.parent.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            // Kind 15 resolves AccessibilityViewModel in the parent's store.
            15 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                resolveViewModel(
                    AccessibilityViewModel::class,
                    provider.parent.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            // Kind 16 resolves HomeViewModel in the parent's store.
            16 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                resolveViewModel(
                    HomeViewModel::class,
                    provider.parent.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            // Kind 17 resolves TripNotesViewModel in the parent's store.
            17 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                resolveViewModel(
                    TripNotesViewModel::class,
                    provider.parent.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null,
                )
            }

            // Kind 18 resolves TrafficMessageViewModel in a TrafficMessageDetailActivity store.
            18 -> {
                val activity = owner as TrafficMessageDetailActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                // As in the other activity kinds, the lambda is only wrapped here; Koin calls it
                // while building a new instance, and not when the store already holds one.
                resolveViewModel(
                    TrafficMessageViewModel::class,
                    owner2.viewModelStore,
                    null,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    owner2.getKoinScope(),
                    parameters(lambda),
                )
            }

            // Kinds 19 and above were the reflection library's lambdas that R8 merged into this (now in
            // ProfileReflectionRepeats.kt, left out); the app never asks for them.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /** The parameters that the function gives, as Koin hands them to the view model's definition. */
    private fun parameters(function: () -> Any?): () -> ParametersHolder = {
        function().let { it as? ParametersHolder ?: parametersOf(it) }
    }
}
