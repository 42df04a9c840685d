/*
 * Renders one timetable trip row. The view inflates the leg layout once, and bindTrip then fills
 * times, delays, platform, price, ticket button and selection state from the trip and from a
 * TripSummaryViewModel resolved through Koin. While it fills the row, bindTrip builds an
 * accessibility summary and sets it as viewForeground's content description. Because a row can be
 * bound again, bindTrip resets visibilities, cancels the previous situations fetch and swaps the
 * single LiveData observer. The start offset of the leg icons is measured after the first draw and
 * cached in marginOffset, which updateLegMargins adds to the label margins; setupDummy shows a
 * progress placeholder instead.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.findViewTreeLifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.TripSummaryViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.formatSbbPrice
import ch.mnc.zvv.oneapp.extensions.formatTimetableDateExtended
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import app.ui.support.UiHelpers
import org.koin.java.KoinJavaComponent
import app.databinding.TimetableLegBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import views.layoutInflater
import app.ui.support.UiHelpers.requireAppContext
import views.setImageResourceOrHide
import views.setTextOrHide

/**
 * The binding initializer passes this to inflate and addView while the constructor is still
 * running.
 */
@Suppress("LeakingThis")
class HafasTripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so the root can be added with match-parent width and wrap-content
     * height; the initializer always assigns a non-null binding despite the nullable type.
     */
    val binding: TimetableLegBinding? =
        TimetableLegBinding.inflate(layoutInflater, this, false).also {
            addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

    /**
     * Resolved lazily from Koin on first access, which happens inside the situations fetch.
     */
    internal val situationsConnectionsService: TimetableSituationsService by
        KoinJavaComponent.inject<TimetableSituationsService>(TimetableSituationsService::class.java)

    // Leg icon offset, known only once the leg layout has been drawn
    var marginOffset: Int? = null

    // Single observer reused across binds so rebinding doesn't add more.
    private val tripDataObserver = Observer<Any?> { invalidate() }

    // Situations fetch for the currently bound trip
    private var situationsJob: Job? = null

    /**
     * previousTrip controls the day separator, position DEFAULT_POSITION hides the row separator,
     * clickListener receives tag 0 for the row and 1 for the QR button, and lifecycleOwner enables
     * the situations fetch and is handed to the leg layout.
     */
    fun bindTrip(
        trip: TripResponse.Trip,
        refundViewModel: RefundTicketViewModel? = null,
        homeViewModel: HomeViewModel? = null,
        previousTrip: TripResponse.Trip? = null,
        position: Int = DEFAULT_POSITION,
        clickListener: TripSelectionListener? = null,
        itemSelected: Boolean = false,
        lifecycleOwner: LifecycleOwner? = null,
    ) {
        // Undo setupDummy, which may have hidden these views and shown the progress container on
        // this reused view.
        binding?.apply {
            viewBackground.visibility = VISIBLE
            viewForeground.visibility = VISIBLE
            progressContainer.visibility = GONE
            trackChangeIcon.visibility = GONE

            (context as? TimetableActivity)?.apply {
                // Removing before observing keeps one registration per view; the activity is the
                // owner, and any emission only triggers invalidate, not a rebind.
                timetableViewModel.tripLiveData.removeObserver(this@HafasTripView.tripDataObserver)
                timetableViewModel.tripLiveData.observe(this, this@HafasTripView.tripDataObserver)
            }
            homeViewModel?.run {
                // The label offers removal when the trip is already saved, otherwise saving.
                saveTripLabel.text =
                    context.getString(if (isTripSaved(trip)) R.string.timetable_trip_overview_action_remove else R.string.timetable_trip_overview_action_save)
            }

            // Show day separator and date, if the trip's date differs from the previous trip's.
            if (previousTrip != null && previousTrip.origin.date != trip.origin.date) {
                daySeparator.visibility = VISIBLE
                daySeparator.text = trip.origin.dateTime?.formatTimetableDateExtended()
                // INVISIBLE keeps the separator's space while the day separator is shown.
                separator.visibility = INVISIBLE
            } else {
                daySeparator.visibility = GONE

                // Example: the first row at position 0 keeps an invisible separator, while a row
                // at position 3 on the same date shows it.
                separator.visibility = if (position != DEFAULT_POSITION) {
                    VISIBLE
                } else {
                    INVISIBLE
                }
            }

            // Tag 0 marks a tap on the whole row; the QR button uses 1.
            viewForeground.setOnClickListener(TripClickListener(clickListener, trip, 0))

            // Resolved on every bind with this trip as its Koin parameter.
            val tripSummaryVM: TripSummaryViewModel =
                KoinJavaComponent.get<TripSummaryViewModel>(TripSummaryViewModel::class.java, null) { parametersOf(trip) }

            val isCancelled = tripSummaryVM.cancelled
            val hasSituations = tripSummaryVM.hasNotices

            walkStartTime.setTextOrHide(tripSummaryVM.departureTime)
            walkStartTime.contentDescription = walkStartTime.text?.let {
                context.getString(R.string.timetable_walk_departure_accessibility, it)
            }

            startTime.text = tripSummaryVM.originTime
            startTime.contentDescription =
                context.getString(R.string.timetable_departure_accessibility, startTime.text)

            delayStatus.setImageResourceOrHide(tripSummaryVM.delayLevel)
            // A resource id of 0 means no description, leaving contentDescription null.
            delayStatus.contentDescription = tripSummaryVM.delayAccessibilityResId.takeIf { it != 0 }?.run {
                requireAppContext().getString(this)
            }
            // 0 is passed when the summary view model reports no notices.
            trafficMessageStatus.setImageResourceOrHide(
                if (hasSituations) {
                    R.drawable.ic_timetable_traffic_situation
                } else {
                    0
                },
            )
            // Cancelling stops a fetch started for the trip previously bound to this view from
            // changing this row's icon.
            situationsJob?.cancel()
            situationsJob = null
            // Situations are fetched only when the summary reports none and a lifecycle owner is
            // given; the job lives in that lifecycle's scope, and a null or empty result passes 0
            // for the icon.
            if (!hasSituations && lifecycleOwner != null) {
                situationsJob = lifecycleOwner.lifecycle.coroutineScope.launch {
                    val notices =
                        situationsConnectionsService.loadSituations(trip)
                    trafficMessageStatus.setImageResourceOrHide(if (notices.isNullOrEmpty()) 0 else R.drawable.ic_timetable_traffic_situation)
                }
            }
            tripCancelled.visibility = if (isCancelled) VISIBLE else GONE

            delayTime.setTextOrHide(tripSummaryVM.delayDescription())
            duration.text = tripSummaryVM.durationText
            duration.contentDescription = context.getString(
                R.string.timetable_duration_accessibility,
                duration.text,
            )
            // Gravity is chosen once the text is laid out: more than one line aligns to start,
            // otherwise centered; a missing layout counts as 0 lines.
            duration.doOnPreDraw {
                duration.run {
                    gravity =
                        if (duration.layout?.lineCount ?: 0 > 1) Gravity.START else Gravity.CENTER
                }
            }

            endTime.text = tripSummaryVM.destinationTime
            endTime.contentDescription =
                context.getString(R.string.timetable_arrival_accessibility, endTime.text)

            walkEndTime.setTextOrHide(tripSummaryVM.arrivalTime)
            walkEndTime.contentDescription = walkEndTime.text?.let {
                context.getString(R.string.timetable_walk_arrival_accessibility, it)
            }

            // Only the first service-day entry is shown.
            sDaysR.setTextOrHide(trip.serviceDays?.firstOrNull()?.sDaysR)
            sDaysI.setTextOrHide(trip.serviceDays?.firstOrNull()?.sDaysI)

            // Example: legs walk, train, walk, bus give two non-walk legs, so 1 change.
            val changes = trip.legs.count { it.type != TripResponse.LegType.WALK } - 1

            // build content description for whole trip
            var summary = context.getString(
                R.string.timetable_item_summary_accessibility,
                startTime.text,
                endTime.text,
                duration.text,
                changes.toString(),
            )
            if (isCancelled) {
                val cancelledText = context.getString(R.string.timetable_trip_cancelled_accessibility)
                // The cancellation notice is appended straight after the base summary.
                summary += " $cancelledText,"
            }
            // changes happen at the origins of all non-walk legs after the first
            val stops = trip.legs
                .filterNot { it.isWalk() }
                .drop(1)
                .map { it.origin.name }
            // Example: legs walk, train, walk, bus from X produce stops [X].
            if (stops.isNotEmpty()) {
                summary += context.getString(
                    R.string.timetable_trip_stop_changes_accessibility,
                    stops.joinToString(", "),
                ) + "."
            }
            // Apostrophes are stripped before reading out, so a text of 5' becomes 5.
            val delayDescription = tripSummaryVM.delayDescription()?.filter { it != '\'' }
            if (delayDescription != null) {
                summary += " " + context.getString(
                    R.string.timetable_depart_delay_accessibility,
                    delayDescription,
                )
            }

            if (hasSituations) {
                summary += " " + context.getString(R.string.traffic_messages_accessibility)

                // Real-time notes come first, then message texts; nulls are dropped and duplicates
                // removed, so a text in both lists is read once.
                val messageTexts = tripSummaryVM.trip.messages.map { it.text }
                val notes = tripSummaryVM.trip.realTimeNotes.map { it.value } + messageTexts
                summary += ": ${notes.filterNotNull().distinct().joinToString(", ")}."
            }

            // The platform shown is always that of the first non-walk leg's origin.
            val rtOrTrack = trip.firstNonWalkLeg.origin.rtOrTrack
            // The let block ends in an assignment and so yields Unit; the run branch therefore
            // executes only when direction is null.
            trip.firstNonWalkLeg.direction?.let {
                // if direction
                directionArrow.visibility = VISIBLE

                direction.visibility = VISIBLE
                direction.text = it

                val giveDirection = trip.firstNonWalkLeg
                // transportIconAccessibility must be non-null whenever the first non-walk leg has
                // a direction, or the !! throws.
                summary += " " + context.getString(
                    R.string.timetable_transport_means_and_direction_accessibility,
                    context.getString(giveDirection.transportIconAccessibility!!),
                    giveDirection.transportName,
                    it,
                )
                if (rtOrTrack != null) {
                    track.text =
                        context.getString(R.string.timetable_trip_from_platform, rtOrTrack)

                    // Platform changed
                    val modified = trip.firstNonWalkLeg.origin.let { origin ->
                        origin.rtTrack != null &&
                            origin.track != null &&
                            origin.track != origin.rtTrack
                    }
                    // Example: track 3 with rtTrack 5 counts as a change, giving the invalid
                    // colour and the change icon; a null rtTrack never counts as a change.
                    track.setTextColor(
                        context.getColor(
                            if (modified) R.color.validityInvalid else R.color.textColor,
                        ),
                    )
                    track.visibility = VISIBLE
                    trackChangeIcon.visibility = if (modified) VISIBLE else GONE
                    summary += " " + context.getString(
                        R.string.timetable_from_accessibility,
                        trip.firstNonWalkLeg.origin.rtOrTrackNumber,
                    )
                } else {
                    track.visibility = GONE
                }
                // Only one of track and trackWithoutDirection is visible at a time.
                trackWithoutDirection.visibility = GONE
            } ?: run {
                // no direction
                directionArrow.visibility = GONE

                direction.visibility = GONE
                if (rtOrTrack != null) {
                    trackWithoutDirection.text = context.getString(R.string.timetable_trip_from_platform, rtOrTrack)
                    trackWithoutDirection.visibility = VISIBLE
                    summary += " " + context.getString(
                        R.string.timetable_from_accessibility,
                        trip.firstNonWalkLeg.origin.rtOrTrackNumber,
                    )
                } else {
                    trackWithoutDirection.visibility = GONE
                }
                track.visibility = GONE
            }

            // Check for mobile qrcode
            val hasTicket = refundViewModel
                ?.refundTicketsState
                ?.value
                ?.any { it.fromTripCtxRecon == trip.ctxRecon } ?: false

            // hasTicket is true only when a refund ticket's fromTripCtxRecon equals this trip's
            // ctxRecon; without a refund view model or state it is false.
            if (hasTicket) {
                qrcode.visibility = VISIBLE
                qrcode.setOnClickListener(TripClickListener(clickListener, trip, 1))
                price.visibility = GONE
            } else {
                qrcode.visibility = GONE
                // The price row is hidden when the trip has no price.
                price.visibility = if (trip.price != null) VISIBLE else GONE

                val priceText = trip.price.formatSbbPrice()
                // Two spaces separate the piggy-bank drawable from the price text for saver
                // tickets.
                val saver = if (trip.saverTicket == true) "  " else ""
                price.setCompoundDrawablesWithIntrinsicBounds(
                    if (trip.saverTicket == true) {
                        ContextCompat.getDrawable(requireAppContext(), R.drawable.ic_piggy_bank)
                    } else {
                        null
                    },
                    null,
                    null,
                    null,
                )

                // Dispatchers.Main dispatches rather than running inline, so this block runs after
                // the plain summary is assigned below; it then appends the price to summary and
                // sets the description again.
                appScope.launch(defaultContext) {
                    val text = saver + (priceText ?: "")
                    withContext(Dispatchers.Main) {
                        price.text = text
                        if (priceText != null) {
                            summary += ", $priceText"
                            viewForeground.contentDescription = summary
                        }
                    }
                }
            }

            // Mark trip as selected
            if (itemSelected) {
                // Selected rows get the selectable background drawable; other rows get a flat
                // content colour.
                viewForeground.setBackgroundResource(R.drawable.background_selectable_list_item)
            } else {
                viewForeground.setBackgroundColor(ContextCompat.getColor(context, R.color.contentBackground))
            }

            viewForeground.contentDescription = summary

            // Assemble trip legs
            val offsetView = legLayout.populate(trip.legs, lifecycleOwner)
            legLayout.findViewTreeLifecycleOwner()
            // With no offset view, margins use the base value only; otherwise the offset is
            // measured at the first pre-draw and cached, so later binds apply it directly.
            if (offsetView == null) {
                updateLegMargins(false)
            } else if (marginOffset == null) {
                offsetView.doOnPreDraw {
                    marginOffset = offsetView.right
                    updateLegMargins(true)
                }
            } else {
                updateLegMargins(true)
            }
        }
    }

    /**
     * Start margin is 15 dp, plus marginOffset when hasIcons is true, which then requires
     * marginOffset to be set; if 15 dp converts to 30 px and the offset is 120 px, the margin is
     * 150 px. Only directionArrow gets a 7 dp top margin.
     */
    fun updateLegMargins(hasIcons: Boolean) {
        binding?.run {
            listOf(
                directionArrow,
                track,
                trackWithoutDirection,
            ).forEach {
                (it.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                    val iconMarginStart = if (hasIcons) {
                        UiHelpers.dpToPx(15) + marginOffset!!
                    } else {
                        UiHelpers.dpToPx(15)
                    }
                    lp.setMargins(
                        iconMarginStart,
                        if (it == directionArrow) UiHelpers.dpToPx(7) else 0,
                        0,
                        0,
                    )
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed margins.
                    it.layoutParams = lp
                }
            }
        }
    }

    /**
     * Turns the row into a loading placeholder; bindTrip restores the normal views.
     */
    fun setupDummy(position: Int) {
        binding?.apply {
            viewBackground.visibility = GONE
            viewForeground.visibility = GONE
            progressContainer.visibility = VISIBLE

            // The first placeholder, at position 0, keeps its separator invisible.
            progressSeparator.visibility = if (position == 0) INVISIBLE else VISIBLE

            daySeparator.visibility = GONE
        }
    }

    companion object {
        /**
         * Position of the first row; bindTrip keeps its separator invisible.
         */
        const val DEFAULT_POSITION = 0
    }
}
