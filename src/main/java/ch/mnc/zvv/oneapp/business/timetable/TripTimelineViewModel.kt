/*
 * Builds the rows of a trip timeline as TripLegViewModel items and loads situations that the rows
 * observe. It walks the trip's legs in order. A pseudo connection row goes between two journey
 * legs in a row. Each leg's inner stops become pseudo-stop rows, and the leg row is followed by
 * its alighting-stop rows. A pseudo end row built from the trip destination closes the list. Every
 * row receives legsState, which init fills from the situations service.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.IsoDuration
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType
import ch.mnc.zvv.oneapp.models.TripResponse.Stop
import ch.mnc.zvv.oneapp.models.TripResponse.Trip
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers.dpToPx
import org.koin.java.KoinJavaComponent.inject

class TripTimelineViewModel(application: Application, trip: Trip, val compactView: Boolean) : TripDetailViewModel(application, trip, null) {
    val timetableService by inject<TimetableSituationsService>(TimetableSituationsService::class.java)
    val legsSource = MutableLiveData<List<Leg>>()
    /**
     * Shared with every row as triggerFixAlignments; init posts a one-entry map from operator name
     * to the isCrowdedLeg(true) result, or null when the flow fails.
     */
    val legsState = MutableLiveData<Any?>()
    /** The trip being shown; the legend callback reads its accessibility legends and attribute notes. */
    val trip get() = tripState
    /** The option chosen on the trip detail page; the page rebinds when it changes. */
    val selectedOption = MutableLiveData<Any?>()

    /**
     * Recomputed from tripState and legsSource, but its value is always just legsSource.value.
     */
    val combinedLegs = CombinedLiveData<List<Leg>?>(arrayOf(tripState, legsSource)) {
        legsSource.value
    }

    val maxLegs = if (compactView) dpToPx(0) else dpToPx(20)


    /**
     * Built once from the constructor's trip, not from tripState; inside this block the local
     * items list shadows the property, so every += below fills the local list, which replaceAll
     * copies in at the end.
     */
    val items = MyObservableArrayList<TripLegViewModel>().apply {

        // last() throws NoSuchElementException when the trip has no legs, so a trip needs at least
        // one leg.
        val lastLeg = trip.legs.last()
        val items = mutableListOf<TripLegViewModel>()


        // Despite its name this holds the previous leg of any type, set at the end of each pass
        // and reset to null after a connection row.
        var previousLegWasJourney : Leg? = null
 
        for (leg in trip.legs) {

            // Example: legs JNY A to B then JNY C to D yield a zero-duration connection row B to C
            // before the C to D row; destination!! throws if the first journey has no destination.
            if (previousLegWasJourney != null
                    && previousLegWasJourney.type == LegType.JNY
                    && leg.type == LegType.JNY) {

                val pseudoLeg = Leg(
                        origin = previousLegWasJourney.destination!!,
                        destination = leg.origin,
                        type = LegType.__PSEUDO_CONNECTION_LEG,
                        duration = IsoDuration(0L))
                items += TripLegViewModel(application,
                        triggerFixAlignments = legsState,
                        previousLeg = previousLegWasJourney,
                        leg = pseudoLeg,
                        trip = trip)

                // null out the previous leg after adding the connection leg
                previousLegWasJourney = null
            }

            if (previousLegWasJourney != null && previousLegWasJourney.type == LegType.JNY && leg.type == LegType.WALK) {
                // a walk takes over the notes of the preceding journey's destination stop
                leg.origin.noteList =  previousLegWasJourney.destination!!.noteList
            }

            // intermediary stops are turned into pseudo legs so they can be shown in the timeline
            val stopsAsLegsOrEmpty = if (leg.stops == null) {
                emptyList()
            } else {

                // Drops the leg's own first and last stop; stops [A, B, C, D] leave [B, C], and
                // fewer than three stops leave nothing.
                val allInterestingStops = leg.stops!!.drop(1).dropLast(1)
                val intermediaryStops: MutableList<TripLegViewModel> = ArrayList(allInterestingStops.size)

                // Each pseudo stop gets the one before it as previousLeg, so the first has none.
                var frontStop: Leg?  = null
                for (stop in allInterestingStops) {

                    // build up complete new stop, this is why it's so verbose...
                    val pseudoStop =  Stop(
                            name= stop.name,
                            depTime = stop.depTime,
                            rtDepTime = stop.rtDepTime,
                            depDate = stop.depDate,
                            rtDepDate = stop.rtDepDate,
                            depTrack = stop.depTrack,
                            rtDepTrack = stop.rtDepTrack,
                            noteList = stop.noteList,
                            alighting = stop.alighting,
                            cancelled = stop.cancelled,
                            cancelledDeparture = stop.cancelledDeparture,
                            cancelledArrival = stop.cancelledArrival)

                    var pseudoStopLeg = Leg(
                            origin = pseudoStop,
                            type = LegType.__PSEUDO_INTERMEDIARY_STOP,
                            duration = IsoDuration(0L),
                            products = leg.products,
                            cancelled = leg.cancelled)

                    intermediaryStops.add(TripLegViewModel(application,
                            triggerFixAlignments = legsState,
                            previousLeg = frontStop,
                            leg = pseudoStopLeg,
                            trip = trip,
                            walkWithoutPrevious = false))
                    frontStop = pseudoStopLeg
                }

                intermediaryStops
            }

            // filter stops into extras and lead
            var lastLeadStopViewModel : TripLegViewModel? = null
            val leadStopsViewModels = mutableListOf<TripLegViewModel>()
            // Example: stops X (no alighting), Y (alighting), Z, W (no alighting) give leads [X]
            // and put Z and W into Y.extraModels.
            stopsAsLegsOrEmpty.forEach {
                if (it.alightingAllowed) {
                    lastLeadStopViewModel = it
                } else {
                    val lastLeadStopViewModelNotNull = lastLeadStopViewModel
                    if (lastLeadStopViewModelNotNull != null) {
                        lastLeadStopViewModelNotNull.extraModels += it
                    } else {
                        leadStopsViewModels.add(it)
                    }
                }
            }
            // Alighting stops are passed to the leg row and also added as their own rows right
            // after it.
            val alightingStops = stopsAsLegsOrEmpty.filter { it.alightingAllowed }
            // The previous leg is passed only if it was a journey, and lead stops are handed over
            // as a copy.
            items += TripLegViewModel(application, legsState, previousLegWasJourney?.let { if (it.type == LegType.JNY) {  it } else { null } }, leg, trip, true, alightingStops, ArrayList(leadStopsViewModels))
            items.addAll(alightingStops)
            previousLegWasJourney = leg
        }

        val legDestination = lastLeg.destination!!

        // The end row takes its name from the last leg's destination but times, tracks, notes and
        // flags from trip.destination.
        val pseudoEndLeg = Leg(
                origin = Stop(
                        name= legDestination.name,
                        depTime = trip.destination.time,
                        rtDepTime = trip.destination.rtTime,
                        depDate = trip.destination.date,
                        rtDepDate = trip.destination.rtDate,
                        depTrack = trip.destination.track,
                        rtDepTrack = trip.destination.rtTrack,
                        noteList = trip.destination.noteList,
                        alighting = trip.destination.alighting,
                        cancelled = trip.destination.cancelled,
                        cancelledDeparture = trip.destination.cancelledDeparture,
                        cancelledArrival = trip.destination.cancelledArrival),
                type = LegType.__PSEUDO_END_LEG,
                duration =  IsoDuration(0L),
                products = lastLeg.products)
        // After the loop previousLegWasJourney is the last leg, so the end row's previousLeg is
        // that leg.
        items.add(
                TripLegViewModel(application,
                        triggerFixAlignments = legsState,
                        leg = pseudoEndLeg,
                        previousLeg = previousLegWasJourney,
                        trip = trip)
        )



        // cancel the jobs of any previous items
        forEach { it.realtimeJob?.cancel() }
        replaceAll(items)
    }

    /**
     * Runs after the property initializers above, so items already exist; the coroutine stops when
     * the view model is cleared.
     */
    init {
        // request the situations for the trip and publish them
        viewModelScope.launch {
            timetableService.getSituationsForTripTimetable(tripState)
                    .catch {
                        legsState.postValue(null)
                    }
                    .collect { tripTimetable ->
                        legsState.postValue(mutableMapOf(tripTimetable.operatorName to tripTimetable.isCrowdedLeg(true)) )
                    }
        }
    }
}
