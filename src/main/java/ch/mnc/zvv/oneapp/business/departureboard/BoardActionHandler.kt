/*
 * Packs many unrelated callbacks into one Function1. Each instance captures a receiver object and
 * a fixed integer selector. invoke switches on that selector and casts the receiver and the
 * argument to the types its branch expects. The branch then either returns a computed value or
 * performs a side effect and returns Unit. Callers build an instance wherever a one-argument
 * lambda is needed, as DepartureBoardViewModel does when it maps its accessibility state. Branches
 * that do asynchronous work launch a coroutine class in the receiver's viewModelScope or
 * lifecycleScope and return at once, without waiting for it.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.content.Context
import android.text.Editable
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import app.databinding.KukoFormBinding
import board.BoardSupport
import ch.mnc.zvv.oneapp.business.home.views.HomeViewDelegates
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStopLoadCoroutine
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.livechat.ConnectChatCoroutine
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.map.MapLayersSheet
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileActionCoroutine
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.profile.TestTasksFinishCoroutine
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationSelectCoroutine
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopProduct
import ch.mnc.zvv.oneapp.business.tickets.NovaOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.OpenZoneUpgradeUrlCoroutine
import ch.mnc.zvv.oneapp.business.tickets.SelectionMode
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsStateUpdater
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionItemViewModel
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.extensions.appDispatcher
import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import dialogs.UiDialogs
import kotlinx.coroutines.launch

/**
 * boardActions is the receiver that each branch casts to its own type, and selector picks the
 * branch for the whole life of the instance; pairing a selector with the wrong receiver or
 * argument type fails with ClassCastException only when invoke runs, not at construction.
 */
class BoardActionHandler(
    val boardActions: Any,
    val selector: Int
) : Function1<Any?, Any?> {
    /**
     * The suppression covers the generic casts, such as Function2, List and ArrayList, whose type
     * arguments cannot be checked at runtime. Every branch returns: a value where the caller reads
     * one (a label, a view, a legend list or a Boolean), and Unit otherwise. Any selector without
     * a branch of its own falls through to the traveller-selection else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when(selector) {
            // Builds the spoken text for a line filter as three comma-separated parts: the
            // formatted filter string with the transport name, then the selected or not-selected
            // string, then Button. The mapped argument is ignored and the state is reread from the
            // view model.
            0 -> {
                val viewModel = this.boardActions as DepartureBoardViewModel
                val label = AppContextProvider.context().getString(
                    R.string.departure_board_line_filter_accessibility,
                    viewModel.transportElement.transportName
                )
                val flag = viewModel.accessibilityEnabled.value
                // A null value counts as not selected, because only true picks the selected
                // string.
                val string = if (flag == true) {
                    AppContextProvider.context()
                        .getString(R.string.checkbox_acccessbility_value_selected)
                } else {
                    AppContextProvider.context().getString(
                        R.string.checkbox_acccessbility_value_not_selected
                    )
                }
                return "$label, $string, Button"
            }
            // Writes the Int argument into the Compose state, so composables that read intValue
            // recompose.
            1 -> {
                (this.boardActions as MutableIntState).intValue = arg as Int
                return Unit
            }
            // Writes through the IntPreference delegate's setter with a null thisRef. The first
            // entry of HomeViewDelegates.delegatedProperties is passed as the KProperty, just as a
            // delegated property assignment would pass it.
            2 -> {
                (this.boardActions as IntPreference).setValue(null, HomeViewDelegates.delegatedProperties[0], arg as Int)
                return Unit
            }
            // Creates a fresh HafasTripView from the Context argument on each call and binds the
            // captured trip at BoardSupport's default position; the caller attaches the returned
            // view.
            3 -> {
                val trip = boardActions as TripResponse.Trip
                val context = arg as Context
                val view = HafasTripView(context)
                view.bindTrip(trip, position = BoardSupport.defaultPosition(context))
                return view
            }
            // A null stop does nothing; otherwise loading runs in viewModelScope, so it is
            // cancelled when the timetable view model is cleared.
            4 -> {
                val viewModel2 = boardActions as TimetableViewModel
                val stop: Stop? = arg as Stop?
                if (stop != null) {
                    viewModel2.viewModelScope.launch {
                        TimetableStopLoadCoroutine(viewModel2, stop).run()
                    }
                }
                return Unit
            }
            // Forwards the origin and destination of the chosen connection to the captured
            // two-argument callback; a null connection does nothing.
            5 -> {
                val unit2 = boardActions as Function2<Stop?, Stop?, Unit>
                val connection: Connection? = arg as Connection?
                if (connection != null) {
                    unit2.invoke(connection.origin, connection.destination)
                }
                return Unit
            }
            // chatEnabled turns true synchronously, before ConnectChatCoroutine is launched in the
            // activity's lifecycleScope, which cancels the connection attempt if the activity is
            // destroyed.
            6 -> {
                val liveChatActivity = boardActions as LiveChatActivity
                val s = arg as String
                liveChatActivity.viewModel.chatEnabled.value = true
                liveChatActivity.lifecycleScope.launch {
                    ConnectChatCoroutine(liveChatActivity, s).run()
                }
                return Unit
            }
            7 -> {
                val liveChatManager = boardActions as LiveChatManager
                val text = arg as Boolean
                liveChatManager.chatStatus.value = text
                return Unit
            }
            // Builds the legend list from two sources: the accessibility legends first, then one
            // legend for each attribute note. Both sources read originStopData as a
            // JourneyDetailResponse and fall back to an empty list when it is null.
            8 -> {
                val journeyDetailViewModel = boardActions as JourneyDetailViewModel
                val any = arg as List<*>
                // The pair is only destructured; its values are not used.
                any[0]
                any[1]
                val arrayList = ArrayList<TimetableLegend>()
                val accessibilityLegends: List<TimetableLegend> =
                    (journeyDetailViewModel.originStopData.value as JourneyDetailResponse?)?.accessibilityLegends ?: emptyList()
                arrayList.addAll(
                    accessibilityLegends
                )
                val attributesNotes: List<AttributesNotes> =
                    (journeyDetailViewModel.originStopData.value as JourneyDetailResponse?)?.attributesNotes ?: emptyList()
                val arrayList2 = ArrayList<TimetableLegend>()
                for (next2 in attributesNotes) {
                    val legend: TimetableLegend?
                    val map = journeyDetailViewModel.combinedData.value
                    // A note is dropped when combinedData is null or has no entry for its key, so
                    // three notes with two mapped keys give two legends.
                    legend = if (map != null) {
                        val delegate = map[next2.key]
                        if (delegate != null) {
                            // Text notes keep their key and image notes use their iconId; both are
                            // paired with the value that combinedData maps to the note's key.
                            when (next2) {
                                is AttributesNotes.Text -> {
                                    TimetableLegend.TextIcon(
                                        next2.key,
                                        delegate
                                    )
                                }
                                is AttributesNotes.Image -> {
                                    TimetableLegend.ImageIcon(
                                        next2.iconId,
                                        delegate
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (legend != null) { arrayList2.add(legend) }
                }
                arrayList.addAll(arrayList2)
                // The order is fixed: with 2 accessibility legends and 2 mapped notes, the result
                // holds the 2 legends and then the 2 note legends, 4 entries in all.
                return arrayList.toList()
            }
            // Tests whether the Int argument is in the filtered zone set; selector 11 performs the
            // same check.
            9 -> {
                return (boardActions as MapZonesFilter.Filtered).zones.contains(arg as Int)
            }
            // The sheet is dismissed whatever the argument is. Only a true argument copies the
            // sheet's pending preferences into mapOptions and notifies the listener.
            10 -> {
                val v1 = boardActions as MapLayersSheet
                val booleanValue = arg as Boolean
                v1.dismiss()
                val mapOptions = v1.mapOptions
                if (booleanValue) {
                    // Each preference is copied only when its LiveData holds a value, so a null
                    // keeps the current map option.
                    val booleanPref = v1.stopsPref.value
                    if (booleanPref != null) {
                        mapOptions.stopsPref = booleanPref
                    }
                    val booleanPref2 = v1.networkPref.value
                    if (booleanPref2 != null) {
                        mapOptions.networkPref = booleanPref2
                    }
                    val booleanPref3 = v1.liveMapPref.value
                    if (booleanPref3 != null) {
                        mapOptions.liveMapPref = booleanPref3
                    }
                    val booleanPref4 = v1.tariffZonesPref.value
                    if (booleanPref4 != null) {
                        mapOptions.tariffZonesPref = booleanPref4
                    }
                    val booleanPref5 = v1.mobilityPref.value
                    if (booleanPref5 != null) {
                        mapOptions.mobilityPref = booleanPref5
                    }
                    val booleanPref6 = v1.bikesPref.value
                    if (booleanPref6 != null) {
                        mapOptions.bikesPref = booleanPref6
                    }
                    // The listener runs after all six options are written, so it sees the complete
                    // new set; a null listener is skipped.
                    v1.listener?.invoke()
                }
                return Unit
            }
            11 -> {
                return (boardActions as MapZonesFilter.Filtered).zones.contains(arg as Int)
            }
            12 -> {
                val mapViewModel = boardActions as MapViewModel
                // The argument is ignored; the call only ends the map's loading state.
                mapViewModel.isLoading.value = false
                return Unit
            }
            13 -> {
                // Returns true when loading failed or the multicard is refunded or canceled. A
                // missing multicard value counts as neither, so with loadFailed false and no data
                // the result is false.
                val multicardViewModel = boardActions as MulticardViewModel
                if (multicardViewModel.loadFailed == true) {
                    return true
                }
                if (multicardViewModel.multicardLiveData.value?.refunded == true) {
                    return true
                }
                if (multicardViewModel.multicardLiveData.value?.isCanceled == true) {
                    return true
                }
                return false
            }
            14 -> {
                val viewModel3 = boardActions as OnboardingViewModel
                val editable = arg as Editable
                // Stores the typed last name and turns automaticInvoiceEnabled on exactly when the
                // text is non-empty: an empty field gives false and one character gives true.
                viewModel3.lastName = editable.toString()
                viewModel3.automaticInvoiceEnabled.set(
                    if (editable.length < 1) false else true
                )
                return Unit
            }
            15 -> {
                val profileSettingsViewModel = boardActions as ProfileSettingsViewModel
                val editable = arg as Editable
                // isLoading becomes true only when the text has at least four characters and items
                // equals selectedItem; with three characters it stays false whatever the selection
                // is.
                profileSettingsViewModel.isLoading.set(
                    if (editable.length < 4) false else profileSettingsViewModel.items.get() == profileSettingsViewModel.selectedItem.get()
                )
                return Unit
            }
            16 -> {
                val kukoBinding = boardActions as KukoFormBinding
                val enabled = arg as Boolean
                // A true argument enables all six form controls; a false one leaves their enabled
                // state as it is rather than disabling them.
                if (enabled) {
                    val views = listOf(
                        kukoBinding.dropdownFour,
                        kukoBinding.dropdownThree,
                        kukoBinding.dropdownOne,
                        kukoBinding.inputField,
                        kukoBinding.dropdownTwo,
                        kukoBinding.submitButton
                    )
                    for (view in views) {
                        view.isEnabled = true
                    }
                }
                return Unit
            }
            17 -> {
                val profileActivity = boardActions as ProfileActivity
                val swissPassMode = arg as SwissPassMode
                // ProfileActionCoroutine runs on appDispatcher() inside the activity's
                // lifecycleScope, so it stops when the activity is destroyed.
                profileActivity.lifecycleScope.launch(appDispatcher()) {
                    ProfileActionCoroutine(
                        profileActivity,
                        swissPassMode
                    )
                    .run()
                }
                return Unit
            }
            18 -> {
                val testTasksActivity = boardActions as TestTasksActivity
                // The argument is ignored; the finish coroutine is tied to the activity's
                // lifecycle.
                testTasksActivity.lifecycleScope.launch {
                    TestTasksFinishCoroutine(testTasksActivity).run()
                }
                return Unit
            }
            19 -> {
                val connectionHistoryViewModel = boardActions as ConnectionHistoryViewModel
                val connection = arg as Connection
                // Publishes the tapped connection so that observers of selectedConnection can
                // react to it.
                connectionHistoryViewModel.selectedConnection.value = connection
                return Unit
            }
            20 -> {
                val locationsViewModel = boardActions as LocationsViewModel
                val stop = arg as Stop
                // selected is set synchronously before LocationSelectCoroutine is launched with
                // false as its third argument, so observers see the chosen stop before the
                // coroutine starts its work.
                locationsViewModel.selected.value = stop
                locationsViewModel.viewModelScope.launch {
                    LocationSelectCoroutine(locationsViewModel, stop, false).run()
                }
                return Unit
            }
            21 -> {
                val shopDayTicketsActivity = boardActions as ShopDayTicketsActivity
                val shopProduct = arg as ShopProduct
                // Maps the ShopProduct by its ordinal to a ProductType and starts the order flow
                // from the Shop funnel. Ordinal 0 gives SAVER_DAYPASS and 5 gives DOG_DAYPASS,
                // while any ordinal above 5 throws NoWhenBranchMatchedException. Reordering
                // ShopProduct's constants therefore changes which product is ordered.
                shopDayTicketsActivity.startOrderFlow(
                    NovaOrderParams(when(shopProduct.ordinal) {
                        0 -> ProductType.SAVER_DAYPASS
                        1 -> ProductType.DAYPASS_FOR_HALFFARE
                        2 -> ProductType.CLASS_UPDAGRADE_DAYPASS
                        3 -> ProductType.CHILD_DAYPASS
                        4 -> ProductType.VELO_DAYPASS_REDUCED
                        5 -> ProductType.DOG_DAYPASS
                        else -> throw NoWhenBranchMatchedException()
                    }),
                    SaleFunnel.Shop
                )
                return Unit
            }
            22 -> {
                val shopOrderViewModel = boardActions as ShopOrderViewModel
                val enabledState = shopOrderViewModel.enabledState
                // Flips the state on each call, so two calls bring back the original value.
                enabledState.value = !enabledState.value
                return Unit
            }
            23 -> {
                (boardActions as TicketsStateUpdater).invoke()
                return Unit
            }
            24 -> {
                val novaOfferViewModel = boardActions as NovaOfferViewModel
                val booleanValue = arg as Boolean
                // Returns false only when a parent model exists and the argument is false; without
                // a parent model the result is true for either argument.
                if (novaOfferViewModel.parentModel != null && !booleanValue) {
                    return false
                }
                return true
            }
            25 -> {
                val ticketFragment = boardActions as TicketFragment
                val ticket = arg as Ticket
                // requireActivity throws when the fragment is not attached, and the non-null
                // assertion throws NullPointerException when the ticket has no additionalInfo.
                UiDialogs.show(
                    ticketFragment.requireActivity(),
                    ticket.additionalInfo!!
                )
                return Unit
            }
            26 -> {
                val ticketZoneUpgradeActivity = boardActions as TicketZoneUpgradeActivity
                // The argument is ignored; the URL coroutine runs in the activity's
                // lifecycleScope.
                ticketZoneUpgradeActivity.lifecycleScope.launch {
                    OpenZoneUpgradeUrlCoroutine(ticketZoneUpgradeActivity).run()
                }
                return Unit
            }
            28 -> {
                val travellers = this.boardActions as ArrayList<Traveller>
                val traveller = arg as Traveller
                // Compares travellers by customerNumber rather than by object equality; an empty
                // list returns false before any comparison is made.
                if (travellers.isEmpty()) {
                    return false
                }
                if (travellers.any { it2 ->
                        it2.customerNumber == traveller.customerNumber
                    }) {
                    return true
                }
                return false
            }
            else -> {
                // Serves as the fallback for every selector without its own branch, updating
                // selectedTravellers for one item's checkbox.
                val selectionViewModel2 = boardActions as TravellerSelectionItemViewModel
                val booleanValue2 = arg as Boolean
                val traveller2 = selectionViewModel2.traveller
                val multipleTravellers = selectionViewModel2.selectedTravellers
                if (selectionViewModel2.selectionRule.mode === SelectionMode.SINGLE) {
                    // In SINGLE mode the list is replaced by a new list holding only this
                    // traveller, whatever the Boolean is.
                    multipleTravellers.setValue(ArrayList<Traveller>(listOf(traveller2)))
                } else {
                    // In any other mode the current list is changed in place: true appends the
                    // traveller without checking whether it is already there, and false removes
                    // the first equal entry. A null list leaves everything unchanged.
                    val list3 = multipleTravellers.value
                    if (list3 != null) {
                        if (booleanValue2) {
                            list3.add(traveller2)
                        } else {
                            list3.remove(traveller2)
                        }
                        // The list is set again even though it is the same instance, because the
                        // in-place change alone does not notify LiveData observers.
                        multipleTravellers.setValue(list3)
                    }
                }
                return Unit
            }
        }
    }
}
