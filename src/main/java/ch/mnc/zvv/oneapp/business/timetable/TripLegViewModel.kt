/*
 * Builds the display state for one leg row of a trip timeline. Texts, colours and accessibility
 * strings are computed once from the leg and its previous leg, and LiveData values react to a
 * realtime vehicle position. When the leg should be observed in realtime, a coroutine collects
 * positions from the injected service into realtimePosition. CombinedLiveData values then derive
 * slider, label, icon and segment visibility from that position together with usePositionByStops
 * and the segment fields. A parent model gives each model in sub its current and next line segment
 * and, once the trip is over, marks them passed or completed. Icon visibility changes are posted
 * to the shared triggerFixAlignments.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.support.UiHelpers.uiAppContext as appContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.extensions.formatDurationShort
import ch.mnc.zvv.oneapp.extensions.toDisplayStationName as formatName
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TransportLineBackgroundSegment
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import app.ui.support.UiHelpers.dpToPx
import java.util.ArrayList

/**
 * walkWithoutPrevious only sets the initial expanded state. triggerFixAlignments is shared with
 * the host and receives true whenever a transport icon becomes visible.
 */
class TripLegViewModel(application: Application,
                       private val triggerFixAlignments: MutableLiveData<Any?>,
                       val previousLeg: TripResponse.Leg?,
                       val leg: TripResponse.Leg,
                       val trip: TripResponse.Trip,
                       walkWithoutPrevious: Boolean = true,
                       private val sub: List<TripLegViewModel>? = null,
                       val extraModels: ArrayList<TripLegViewModel> = ArrayList()
) : BaseViewModel(application) {

    /**
     * Read through isSliderActive. It defaults to false.
     */
    val enableRealtimePositionSlider by BooleanPreference("test realtime position slider", false)

    /**
     * Injected lazily and used only by realtimeJob to stream positions for this leg.
     */
    val timetableService by KoinJavaComponent.inject<TimetableRealtimeService>(TimetableRealtimeService::class.java)

    /**
     * When true, currentVehiclePosition returns the first entry of relativePositionByStops instead
     * of the whole position, and most visibility flags below require it.
     */
    val usePositionByStops = MutableLiveData(false)

    /**
     * Null means no position is known. It is written by the realtimeJob collector, by
     * markTripCompleted, and by a parent model's markTripCompleted on its sub models.
     */
    private val realtimePosition = MutableLiveData<RealtimeVehiclePosition?>(null)
    val sliderFraction = MutableLiveData(0.0)
    /**
     * Scales the fraction by 100, so 0.25 becomes 25.0.
     */
    val sliderProgress = sliderFraction.map {
        it * 100
    }

    /**
     * The lambda ignores its argument and reads the source values directly. sliderFraction is a
     * source only so that the flag is re-evaluated when the slider moves.
     */
    val realtimeSliderVisible = CombinedLiveData<Boolean>(
        realtimePosition,
        usePositionByStops,
        sliderFraction
    ) { data ->
        leg.shouldObserveRealTime && (null != realtimePosition.value) && (usePositionByStops.value == true)
    }
    /**
     * Same condition as realtimeSliderVisible, but it is not re-evaluated on slider changes.
     */
    val realtimeAvailable = CombinedLiveData<Boolean>(
        realtimePosition,
        usePositionByStops
    ) { data ->
        leg.shouldObserveRealTime && (null != realtimePosition.value) && (usePositionByStops.value == true)
    }
    /**
     * Chooses between the "skipped to" and "skipped from" wording of the vehicle label.
     */
    val arrivalOrWalk = leg.isArrival() || leg.isWalk()
    /**
     * Non-null only for journey legs whose current position is flagged as skipped.
     */
    val realtimeVehicleLabel: LiveData<String?> = realtimePosition.map { position ->
        if (leg.isJNY() && position != null && position.isSkipped) {
            appContext().getString(if (arrivalOrWalk) R.string.timetable_trip_skipped_to else R.string.timetable_trip_skipped_from)
        } else {
            null
        }
    }

    /**
     * Assigned by the parent model's init when this model is one of its sub models.
     */
    val segmentAtIndex = MutableLiveData<TransportLineBackgroundSegment?>(null)
    /**
     * Starts at the leg's first background segment, so a model that no parent assigns still has a
     * next segment.
     */
    val nextSegmentAtIndex = MutableLiveData<TransportLineBackgroundSegment?>(leg.transportLineBackgrounds.firstOrNull())
    /**
     * True only with realtime observation, positions by stops, a known position and a next
     * segment.
     */
    val lineSegmentColorsCombined = CombinedLiveData<Boolean>(
        realtimePosition,
        usePositionByStops, nextSegmentAtIndex) { data ->
        leg.shouldObserveRealTime
        && (usePositionByStops.value == true)
        && (realtimePosition.value != null)
        && (nextSegmentAtIndex.value != null)
    }
    /**
     * Unlike the flags above, this one does not check shouldObserveRealTime. A relativePosition of
     * exactly 0.0 hides the label.
     */
    val stopLabelVisible = CombinedLiveData<Boolean>(
        realtimePosition,
        usePositionByStops
    ) { data ->
        (usePositionByStops.value == true) && (realtimePosition.value != null) && (realtimePosition.value!!.relativePosition != 0.0)
    }

    val passedLegColor = appContext().getColor(R.color.passedLegColor)

    /**
     * A leg drawn with the default line background gets white text. Any other background uses the
     * leg's own name colour.
     */
    val transportLineColor = MutableLiveData(
        if (leg.transportLineBackground == TripResponse.Product.defaultTransportLineBackground) {
            Color.WHITE
        } else {
            leg.transportNameColor
        }
    )

    val realtimeBackground = MutableLiveData(leg.realtimeBackground)

    /**
     * Because && binds tighter than ||, this reads as "not by stops, or (no segment colours and no
     * next segment)". realtimeSliderVisible is a source but its value is not read.
     */
    val transportIconVisible = CombinedLiveData<Boolean>(
        usePositionByStops,
        realtimeSliderVisible,
        lineSegmentColorsCombined,
        nextSegmentAtIndex) { data ->
        !(usePositionByStops.value == true) || lineSegmentColorsCombined.value != true && nextSegmentAtIndex.value == null
    }
    val transportIconLabelVisible = CombinedLiveData<Boolean>(
        usePositionByStops,
        realtimeSliderVisible,
        lineSegmentColorsCombined,
        nextSegmentAtIndex) { data ->
        !(usePositionByStops.value == true) || lineSegmentColorsCombined.value != true && nextSegmentAtIndex.value == null
    }

    /**
     * A walk that follows another leg shows the previous leg's arrival time. Only the first five
     * characters are kept, so "08:15:00" becomes "08:15".
     */
    val departureTime: String? = if (leg.isWalk() && null != previousLeg?.destination?.time) {
        previousLeg.destination.time.substring(0, 5)
    }  else {
        // The intermediate stops and the end row carry their time as depTime (see TripTimelineViewModel).
        (leg.origin.time ?: leg.origin.depTime)?.substring(0, 5)
    }

    val originName = leg.origin.name.formatName()
    val cancelled: Boolean = leg.cancelled
    private val originCancelled: Boolean = leg.origin.cancelled
    /**
     * Falls back to the previous leg's destination platform when the origin has none.
     */
    val realtimePlatform: String? = leg.origin.rtOrTrack ?: previousLeg?.destination?.rtOrTrack
    /**
     * Stays an empty string when neither stop has a platform number, so the accessibility text
     * simply omits it.
     */
    private val platformAccessibility = (leg.origin.rtOrTrackNumber ?: previousLeg?.destination?.rtOrTrackNumber)
        .let { if (null == it) "" else appContext().getString(R.string.timetable_platform_accessibility, it) }
    /**
     * True whenever any realtime position is known.
     */
    val headerLabel: LiveData<Boolean> = realtimePosition.map {
        it != null
    }
    /**
     * Compares realtime and planned track at the origin, or at the previous leg's destination when
     * the origin has no track. The result is null without a realtime track and true only when both
     * tracks are present and differ.
     */
    private val trackChanged = if (leg.origin.rtOrTrack != null) {
        leg.origin.rtTrack?.let { leg.origin.track != null && !it.equals(leg.origin.track) }
    }
    else {
        previousLeg?.destination?.rtTrack?.let { previousLeg.destination?.track != null && !it.equals(previousLeg.destination?.track) }
    }
    private val transportIcon = if (leg.isWalk()) R.drawable.ic_timetable_walk else leg.transportIcon
    private val transportIconAccessibility = if (leg.isWalk()) R.string.timetable_walk_accessibility else leg.transportIconAccessibility
    val direction = leg.direction?.formatName()

    private val changeIconRes = if (!leg.isWalk()) R.drawable.ic_change else R.drawable.ic_timetable_walk
    private val connectionAccessibilityRes = if (leg.isWalk()) R.string.timetable_walk_accessibility else R.string.timetable_connection_accessibility
    /**
     * For walks, joins the walk label, the short duration and the open-map hint with commas.
     */
    private val walkAccessibilityText = if (leg.isWalk()) {
            "${appContext().getString(R.string.timetable_walk_accessibility)}, ${leg.duration.value.formatDurationShort()}, ${appContext().getString(R.string.timetable_open_trip_map_accessibility)}"
        } else {
            appContext().getString(R.string.timetable_connection_section)
        }
    private val durationText = if (leg.isWalk()) leg.duration.value.formatDurationShort() else appContext().getString(R.string.timetable_connection_section)
    /**
     * Both values are assigned in the init block below, which must run before delayAccessibility
     * reads delayText.
     */
    val delayText: String?
    val delayColor: Int?

    init {
        // delay in minutes between realtime and planned departure
        val delay = if (leg.destination == null && (previousLeg?.type == TripResponse.LegType.WALK)) {
            null
        } else {
            // Integer division of the millisecond difference by 60000 gives whole minutes, so a
            // difference of 150000 gives 2.
            leg.origin.rtDateTime?.let { rt ->
                leg.origin.dateTime?.let { plan ->
                    (rt - plan) / 60000
                }
            }
        }
        delayText = delay?.let { time ->
            "+${time}'"
        }
        delayColor = delay?.let { minutes ->
            val resource = if (minutes <= 2L) R.color.delayTimeSmall else R.color.delayTimeLarge
            appContext().getColor(resource)
        }
    }

    private val delayAccessibility = delayText?.let { delay ->
        val res = if (leg.isArrival()) R.string.timetable_arrival_delay_accessibility else R.string.timetable_depart_delay_accessibility
        // Strips the minute mark, so "+3'" is passed to the string as "+3". Without any delay the
        // whole value is an empty string.
        val delayString = delay.filter { it != '\'' }
        appContext().getString(res, delayString)
    }.orEmpty()

    /**
     * Only the origin's first BAIM note is used.
     */
    private val baimNoteKey = leg.origin.baimNotes?.firstOrNull()?.baimNoteKey
    private val attributesNotes = leg.attributesNotes

    /**
     * When true, getStopAccessibility leaves out the BAIM text.
     */
    private val isWalkWithoutPrevious: Boolean = (leg.isWalk() && previousLeg == null)

    /**
     * Both drawables need the dot resources to exist, because of the !! operators.
     */
    private val dotDrawable = TileDrawable(ContextCompat.getDrawable(appContext(), R.drawable.ic_dot)!!, Shader.TileMode.REPEAT)
    private val cancelledDotDrawable = TileDrawable(ContextCompat.getDrawable(appContext(), R.drawable.ic_dot_cancelled)!!, Shader.TileMode.REPEAT)

    /**
     * With no segment assigned, `to` defaults to 1, so the passed segment shows whenever a
     * position by stops is known.
     */
    val passedSegmentVisible = CombinedLiveData<Boolean>(
            realtimePosition,
            usePositionByStops, segmentAtIndex) { data ->
        (usePositionByStops.value == true) && (realtimePosition.value != null) && (
                (segmentAtIndex.value?.to ?: 1) > 0)
    }

    val hasSiblings = (sub != null && sub.isNotEmpty()) || extraModels.isNotEmpty()

    val siblingModels: List<TripLegViewModel>? get() = sub

    /** The test slider's fraction, when switched on, stands in for the vehicle position. */
    val isSliderActive: Boolean get() = enableRealtimePositionSlider

    /** The line's segments to paint, as case 8 of TimetableStateLambda picks them. */
    @Suppress("UNCHECKED_CAST")
    val lineSegmentColors = CombinedLiveData<List<TransportLineBackgroundSegment?>>(
        arrayOf(realtimePosition, usePositionByStops, nextSegmentAtIndex), TimetableStateLambda(this, 8) as (List<Any?>) -> List<TransportLineBackgroundSegment?>)

    /**
     * Null when no position is known or when the stop-based list is empty.
     */
    val currentVehiclePosition: RealtimeVehiclePosition? get() {
        return if (usePositionByStops.value == true) {
                realtimePosition.value?.relativePositionByStops?.firstOrNull()
        }
        else {
            realtimePosition.value
        }
    }

    val expanded: ObservableBoolean = ObservableBoolean(walkWithoutPrevious)
    /**
     * Filled by the init block for legs with a journey reference. Walks with a gisref are handled
     * by loadGisRoute on Dispatchers.Default instead.
     */
    val legLiveData = MutableLiveData<TripResponse.Leg?>()
    val journeyLeg: LiveData<TripResponse.Leg?> = legLiveData.map {
        it
    }

    val journeyDetailRef2: LiveData<Int> = journeyLeg.map {
        if (it?.isWalk() == true) R.drawable.ic_walk else R.drawable.ic_transport_pin
    }

    /**
     * A missing alighting value counts as allowed. Only an explicit false forbids it.
     */
    val alightingAllowed = leg.origin.alighting != false

    val hasMessages = leg.messageList?.messages?.isNotEmpty() == true

    val toggleAccessibility = MutableLiveData(
        appContext().getString(R.string.arrow_show_hide_accessibility) +
        ", ${appContext().getString(R.string.accessibility_label_value_closed)}, Button")

    /**
     * Converts the dp value to pixels. A cancelled origin uses 10 dp instead of 6 dp.
     */
    val refreshInterval = if (originCancelled) dpToPx(10) else dpToPx(6)

    fun openTripMap(view: View) {
        // The cast throws if the view is not hosted directly by an Activity.
        val context = view.context as Activity

        // The trip is only passed to the map for walk legs. For other legs the "trip" extra is
        // null.
        val disruption = if (leg.isWalk()) {
            trip
        }
        else {
            null
        }

        // Shadows the property with the LiveData value. Nothing opens until that value has been
        // set.
        val leg = legLiveData.value ?: return

        val intent = Intent(context, MapTripActivity::class.java)
        intent.putExtras(bundleOf("leg" to leg, "trip" to disruption))
        context.startActivity(intent)
    }

    /**
     * Runs after every property declared above it, so the segment LiveData and realtimePosition
     * already exist here.
     */
    init {
        if (leg.isWalk() && leg.gisref != null) {
            viewModelScope.launch(Dispatchers.Default) {
                loadGisRoute()
            }
        }
        else if (leg.journeyDetailRef != null) {
            legLiveData.value = leg
        }
        if (leg.isJNY() && leg.tripIsOver) {
            markTripCompleted()
        }
        // For child i, the segment is the first background whose [from, to) contains i, else the
        // first one. The next segment is the one containing i+1, else the last. With backgrounds
        // [0,2) and [2,5), child 1 gets the first as its segment and the second as next. Child 4
        // gets the second for both.
        sub?.forEachIndexed { index, model ->
            model.segmentAtIndex.value = leg.transportLineBackgrounds.firstOrNull { index in it.from until it.to } ?: leg.transportLineBackgrounds.firstOrNull()
            model.nextSegmentAtIndex.value = leg.transportLineBackgrounds.firstOrNull { (index + 1) in it.from until it.to } ?: leg.transportLineBackgrounds.lastOrNull()
        }

        // postValue lets the signal come from any thread.
        transportIconLabelVisible.observeForever({
            if (it == true) {
                triggerFixAlignments.postValue(true)
            }
        })
        transportIconVisible.observeForever({
            if (it == true) {
                triggerFixAlignments.postValue(true)
            }
        })
    }

    /**
     * Declared after the init block, so collection starts later and an emitted position replaces a
     * completed state set there. The job runs in viewModelScope and ends when the ViewModel is
     * cleared.
     */
    val realtimeJob: Job? = if (leg.shouldObserveRealTime) {
        viewModelScope.launch {
            timetableService.observeRealtimePosition(leg).collect { position ->
                realtimePosition.value = position
            }
        }
    } else {
        null
    }

    fun getProductOrDirectionChangeNote(): String? {
        // The leg's own notes take precedence over the origin's.
        val note = leg.productOrDirectionChangeNotes.firstOrNull()
            ?: leg.origin.productOrDirectionChangeNotes?.firstOrNull()
        return note?.value
    }

    /**
     * Intermediate stops get the stop wording. Departure wording applies to non-arrival legs that
     * are not walks, or are walks without a previous leg. All other legs get arrival wording.
     * Empty parts still leave their separators in the result.
     */
    fun getStopAccessibility(): String {
        val timeAccessibility = departureTime?.let { time ->
            if (leg.isIntermediaryStop()) {
                appContext().getString(R.string.timetable_stop_accessibility, time)
            } else if (!leg.isArrival() && (!leg.isWalk() || previousLeg == null)) {
                "${appContext().getString(R.string.timetable_departure_accessibility, time)} ${appContext().getString(R.string.from_label)}"
            } else {
                "${appContext().getString(R.string.timetable_arrival_accessibility, time)} ${appContext().getString(R.string.to_label)}"
            }
        } ?: ""
        val baimAccessibility = baimNoteKey?.accessibility?.let {
            if (isWalkWithoutPrevious) null else appContext().getString(it)
        } ?: ""
        return "$timeAccessibility $originName $platformAccessibility, $delayAccessibility, $baimAccessibility"
    }

    /**
     * Every sub model is first marked passed, and then the last one is overwritten with completed.
     */
    fun markTripCompleted() {
        realtimePosition.value = RealtimeVehiclePosition.completed
        sub?.forEach { model ->
            model.realtimePosition.value = RealtimeVehiclePosition.passed
        }
        sub?.lastOrNull()?.let { model ->
            model.realtimePosition.value = RealtimeVehiclePosition.completed
        }
    }

}
