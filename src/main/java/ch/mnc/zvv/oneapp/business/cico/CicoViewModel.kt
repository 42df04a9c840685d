package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.CicoJourney
import kotlinx.coroutines.launch

class CicoViewModel(application: Application, journey: CicoJourney) : JourneyLegsViewModel(application, journey) {
  @JvmField
  val textState = MutableLiveData("")

  init {
    // Runs off the main thread, hence postValue.
    viewModelScope.launch(getDefaultContext()) {
      // first() and last() throw on an empty stopSequence; a missing time shows as "null".
      fun CicoLeg.toLegString(): String =
        "${stopSequence.first().departureTimeEst?.toZvvTimeString()} " +
            "${stopSequence.first().station.stationName}\n\n" +
            "${stopSequence.last().arrivalTimeEst?.toZvvTimeString()} " +
            "${stopSequence.last().station.stationName}\n\n\n"

      // Each leg ends in three newlines and removeSuffix drops two, so "08:00 A\n\n08:30 B\n\n\n"
      // becomes "08:00 A\n\n08:30 B\n".
      val summary = journey.legs
          .sortedBy { it.sequenceNumber }
          .filter { leg ->
            when (leg) {
              is CicoLeg -> leg.travelMode != TRANSFER
              is CicoWalkingLeg -> false
            }
          }
          .fold(StringBuilder()) { jounerySummary, leg ->
            jounerySummary.apply {
              // Walking legs are already filtered out; this branch only keeps the when exhaustive.
              when (leg) {
                is CicoLeg -> append(leg.toLegString())
                is CicoWalkingLeg -> { /* no-op */ }
              }
            }
          }
          .removeSuffix("\n\n")
          .toString()

      textState.postValue(summary)
    }
  }
}
