/*
 * Computes one derived display value for a trip leg, choosing the computation by the caseIndex
 * fixed at construction. Each instance acts as a one-argument function: p1 is cast to the type its
 * case expects, and the result is read from or written into the TripLegViewModel. Cases 2 and 3
 * write into the view model and return Unit, while the others return a color, text, fraction,
 * flag, segment list or drawable. Cases 0 and the last share a rule: with the slider explicitly
 * disabled and siblings present, the segment covering the slider fraction decides; otherwise the
 * next segment does.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.graphics.Color
import android.graphics.drawable.Drawable
import ch.mnc.zvv.oneapp.extensions.formatDurationShort
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TransportLineBackgroundSegment
import ch.mnc.zvv.oneapp.models.TripResponse

class TimetableStateLambda(
    val viewModel: TripLegViewModel,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * A p1 of a different type, or null where the case casts to a non-null type, makes the cast
     * throw.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    val enableSlider = enableRealtimePositionSlider
                    val nextStation = nextSegmentAtIndex.value
                    // The first segment whose endPercentage is at least the slider fraction (0.0
                    // if unset) decides, so fraction 0.4 with ends 0.3 and 0.6 picks the second;
                    // white is used when that segment has the default background or none matches.
                    if (enableSlider == false && siblingModels != null) {
                        val fraction = sliderFraction.value
                            ?: 0.0
                        val currentStation = lineSegmentColors.value
                            ?.firstOrNull { it != null && fraction <= it.endPercentage }
                        if (currentStation != null && currentStation.backgroundColor != TripResponse.Product.defaultTransportLineBackground) {
                            currentStation.foregroundColor
                        } else {
                            Color.WHITE
                        }
                    } else if (nextStation == null || nextStation.backgroundColor != TripResponse.Product.defaultTransportLineBackground) {
                        nextStation?.foregroundColor ?: leg.transportNameColor
                    } else {
                        Color.WHITE
                    }
                }
            }
            1 -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    // Any current vehicle position selects passedLegColor; otherwise the current
                    // segment's background, or 0 when there is none.
                    currentVehiclePosition?.let {
                        passedLegColor
                    } ?:segmentAtIndex.value?.backgroundColor ?: 0
                }
            }
            2 -> {
                val color = p1 as Int?
                color?.let {
                    viewModel.transportLineColor.value = it
                }
                Unit
            }
            3 -> {
                val background = p1 as Drawable?
                viewModel.realtimeBackground.value = background
                Unit
            }
            4 -> {
                val stops = p1 as TripResponse.Leg?
                val duration = viewModel.leg.duration.value.formatDurationShort()
                val stopsCount = (stops?.stops.orEmpty().size) - 2 // Dont count start and end point
                // Example: 5 stops give 3 and the plural text, 3 stops give the single-stop text,
                // and 2 or fewer stops, or no leg, give the duration alone.
                when {
                    stopsCount == 1 -> "${p9.f_2.L().getString(
                        R.string.timetable_trip_detail_leg_one_stop)} $duration"
                    stopsCount > 1 -> "${p9.f_2.L().getString(
                        R.string.timetable_trip_detail_leg_stops_count, stopsCount)} $duration"
                    else -> duration
                }
            }
            5 -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    // An active slider's fraction is returned as is; otherwise a relative position
                    // of 1.0 becomes 0.999, and no position gives null.
                    if (isSliderActive) {
                        sliderFraction.value
                    } else {
                        // Keep the position just below the end of the line
                        currentVehiclePosition?.relativePosition?.let {
                            if (it.toDouble() > 0.999) 0.999 else it
                        }
                    }
                }
            }
            6 -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    // Cancelled legs always yield false.
                    if (cancelled) {
                        false
                    } else {
                        // No vehicle position yet on the leg that starts at the trip's origin
                        (currentVehiclePosition == null &&
                                leg.origin.didok == trip.origin.didok) ||
                                // Otherwise, the vehicle position must be ongoing
                                currentVehiclePosition?.isOngoing() == true
                    }
                }
            }
            7 -> {
                val currentVehiclePosition = p1 as RealtimeVehiclePosition?
                with (viewModel) {
                    // Here currentVehiclePosition is the value passed in p1, not the view model's;
                    // without an active slider a missing or non-ongoing position also yields true.
                    if (isSliderActive) {
                        arrivalOrWalk
                    } else {
                        arrivalOrWalk || currentVehiclePosition?.isOngoing() != true
                    }
                }
            }
            8 -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    // One segment ending at 1.0, in passedLegColor with white, replaces all others
                    // once the position is passed or completed.
                    if (currentVehiclePosition?.isPassed() == true || currentVehiclePosition?.isCompleted() == true) {
                        listOf(TransportLineBackgroundSegment(passedLegColor, Color.WHITE, 1.0f, endPercentage = 1.0f))
                    } else {
                        // Without an enabled slider and with siblings, show all segments of the leg;
                        // otherwise only the current segment
                        if (enableRealtimePositionSlider != true && !siblingModels.isNullOrEmpty()) {
                            leg.transportLineBackgrounds
                        } else {
                            // When there is no next segment this list holds a single null.
                            listOf(nextSegmentAtIndex.value)
                        }
                    }
                }
            }
            9 -> {
                val vehiclePositions = p1 as List<*>
                viewModel.passedLegColor
            }
            else -> {
                val vehiclePositions = p1 as List<*>
                with (viewModel) {
                    val nextStation = nextSegmentAtIndex.value
                    // Falls back to the leg's own drawable when the next segment has no product
                    // drawable; the slider-fraction lookup below overrides it like case 0.
                    val leftDrawable = nextStation?.product?.realtimeBackground ?: leg.realtimeBackground
                    val enableSlider = enableRealtimePositionSlider
                    if (enableSlider == false && siblingModels != null) {
                        val fraction = sliderFraction.value
                            ?: 0.0
                        lineSegmentColors.value
                            ?.firstOrNull { it != null && fraction <= it.endPercentage }?.product?.realtimeBackground
                            ?: leftDrawable
                    } else {
                        leftDrawable
                    }
                }
            }
        }
    }
}
