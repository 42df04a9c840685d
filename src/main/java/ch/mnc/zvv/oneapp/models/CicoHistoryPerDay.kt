/*
 * Builds one day's summary of check-in/check-out journeys for display: a day title, one history
 * entry per journey, a localized status string and two formatted prices. The first secondary
 * constructor drops journeys without public transport legs and sets the status from a flag. The
 * second always marks the day settled, takes the day from the first journey's checkout and needs a
 * non-empty list. Settlement is later read back by comparing the stored status string.
 */
package ch.mnc.zvv.oneapp.models

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.extensions.formatTimetableDateExtended
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3

data class CicoHistoryPerDay(
    val day: String,
    val historyList: List<CicoHistory>,
    val status: String,
    val estimatedPrice: String?,
    val optimizedPrice: String?
) {

    /**
     * Matches only a status equal to the current localized settled text, as set by either
     * secondary constructor.
     */
    val isSettled: Boolean
        get() = status == requireAppContext().getString(R.string.cico_transaction_status_settled)


    /**
     * The optimized price wins when both are set, e.g. estimated "5.00" and optimized "4.20" gives
     * "4.20".
     */
    val price: String?
        get() = optimizedPrice ?: estimatedPrice

    /**
     * Settled takes precedence over an estimate; an open day with no estimate yields null even if
     * an optimized price exists.
     */
    val priceIndication: Int? get() {
        if (isSettled) return R.string.cico_history_daily_price_optimised
        if (estimatedPrice != null) return R.string.cico_history_daily_price_estimated
        return null
    }

    constructor(
        date: Long,
        journeys: List<JourneyV3>,
        isSettled: Boolean
    ) : this(
        day = date.dayTitle,
        historyList = journeys.mapNotNull { it.history },
        status = requireAppContext().getString(if (isSettled) R.string.cico_transaction_status_settled else R.string.cico_transaction_status_open),
        estimatedPrice = journeys.formattedEstimatedPrice,
        optimizedPrice = journeys.formattedFinalPrice
    )

    /**
     * An empty list throws at first(), and any journey without public transport legs throws in
     * toHistory.
     */
    constructor(
        journeys: List<JourneyV3>
    ) : this(
        day = journeys.first().checkout.timestamp.toEpochMilli().dayTitle,
        historyList = journeys.map { it.legs.filterIsInstance<JourneyPTLeg>().toHistory(it.id) },
        status = requireAppContext().getString(R.string.cico_transaction_status_settled),
        estimatedPrice = journeys.formattedEstimatedPrice,
        optimizedPrice = journeys.formattedFinalPrice
    )

    companion object {
        // Today gets a fixed card title, every other day a formatted date.
        private val Long.dayTitle: String
            get() = if (isSameDayAsToday(this)) {
                requireAppContext().getString(R.string.cico_travels_history_today_card_title)
            } else {
                formatTimetableDateExtended(this)
            }

        // Null when the journey has no public transport legs
        private val JourneyV3.history: CicoHistory?
            get() {
                val legs = legs.filterIsInstance<JourneyPTLeg>()

                if (legs.isEmpty()) return null

                return legs.toHistory(id)
            }

        // Fails when the list holds no legs
        private fun List<JourneyPTLeg>.toHistory(id: String): CicoHistory {
            val firstLeg = first()
            val lastLeg = last()
            // Origin and destination span the whole journey; a leg with no stations throws here.
            val firstStation = firstLeg.stations.first()
            val lastStation = lastLeg.stations.last()

            return CicoHistory(
                journeyId = id,
                origin = firstStation.stationName,
                destination = lastStation.stationName,
                originTime = firstStation.departOrScheduleDepartAt(),
                destinationTime = lastStation.arriveOrScheduleArriveAt()
            )
        }
    }
}
