package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.TimetableLegBinding
import views.setImageResourceOrHide

// Shows the traffic situation icon only when the trip has situations
internal suspend fun HafasTripView.trafficStatusCoroutine(
    binding: TimetableLegBinding,
    trip: TripResponse.Trip,
) = binding.trafficMessageStatus.setImageResourceOrHide(
    if (situationsConnectionsService.hasSituations(trip)) R.drawable.ic_timetable_traffic_situation else 0
)
