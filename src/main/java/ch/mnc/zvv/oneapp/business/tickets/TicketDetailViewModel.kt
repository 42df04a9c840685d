/*
 * Builds the display state for one ticket's detail screen from a Ticket. Passenger text, validity
 * bounds, description lines and the zone filter are computed once at construction. Validity text
 * and colour, status text and colour, and the action button label are recomputed by
 * updateValidityDisplay. The init block runs it once and then every five seconds on
 * viewModelScope, so the loop stops when that scope is cancelled. The view reads every result
 * through the observable fields and LiveData.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.extensions.toCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import core.ContextProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TicketDetailViewModel(val app: Application, val ticket : Ticket)
    : BaseViewModel(app) {

    val pendingFilter = MutableLiveData<Ticket?>()
    @JvmField
    val selectedIndex = NonNullObservableField(0)

    @JvmField
    val secondaryIndex = NonNullObservableField(0)

    /**
     * Built from this view model and selectedIndex, then cast so bindings can read it as an
     * ObservableField of BitmapDrawable.
     */
    val observableGroup = QrCodeDrawable(this, arrayOf(selectedIndex)) as androidx.databinding.ObservableField<android.graphics.drawable.BitmapDrawable?>

    val descriptionLines = MyObservableArrayList(ticket.descriptionLines.map { DescriptionLineViewModel(app, it, true) })

    val actionButtonText = ObservableField<String?>()

    val zonesFilter = MutableLiveData<MapZonesFilter?>(null)

    val filterSummary = zonesFilter.map(ProfileSwitchFunction(18))

    /**
     * Null when the ticket has no person; a birthday goes on its own line, and without one the
     * text still ends in a space after the last name.
     */
    val passengerInfo = ticket.person?.let {
        "${it.firstName} ${it.lastName} ${it.birthday?.let { "\n" + formatTechnicalDate(it) } ?: ""}"
    }

    val statusText = NonNullObservableField<String>("")
    val statusColor = NonNullObservableField(0)

    val validityText = NonNullObservableField<String>("")
    val validityColor = NonNullObservableField(0)
    val validityState = ObservableField<ValidityState>(ValidityState.Valid)

    val isNotCico = !ticket.cico
    /**
     * Each bound is null when the ticket lacks that time; otherwise the localized label comes
     * before the formatted date and time.
     */
    val validFromText = ticket.validFrom?.let { formatTechnicalDateTime(it) }?.let { "${ContextProvider.getAppContext().getString(R.string.travelcard_valid_from)} $it" }
    val validUntilText = ticket.validUntil?.let { formatTechnicalDateTime(it) }?.let { "${ContextProvider.getAppContext().getString(R.string.travelcard_valid_until)} $it" }

    init {
        updateValidityDisplay()
        viewModelScope.launch {
            while (true) {
                delay(5000)
                updateValidityDisplay()
            }
        }

        // A zones value of "all" maps to All and null stays null. Other values are split on single
        // spaces and non-numeric tokens are dropped, so "110 111 x" gives Filtered([110, 111]) and
        // "abc" gives null.
        zonesFilter.value = when (ticket.zones) {
            "all" -> {
                MapZonesFilter.All
            }
            null -> {
                null
            }
            else -> {
                val ints = ticket.zones!!.split(" ").mapNotNull { it.toIntOrNull() }
                if (ints.isNotEmpty())
                    MapZonesFilter.Filtered(ints)
                else
                    null
            }
        }
    }

    fun updateValidityDisplay() {
        // Issue time falls back from purchase time to devaluation time to now. With no times at
        // all, elapsed is zero and "00:00" is shown.
        val start = ticket.purchaseTime ?: ticket.devaluationTime ?: currentCalendar().timeInMillis
        val elapsed = (currentCalendar().timeInMillis - start).toDuration(DurationUnit.MILLISECONDS)
        // During the first two minutes the time since issuing is shown
        if (elapsed.toDouble(DurationUnit.SECONDS) < 120.0) {
            if (ticket.cico) {
                val date = Date(start)
                // Whole seconds since issue, split into a zero-padded clock, e.g. 95 s gives
                // minutesCount 1 and "01:35".
                val totalSeconds = (currentCalendar().timeInMillis - date.toCalendar().timeInMillis)
                    .toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.SECONDS)
                val minutesCount = totalSeconds / 60
                val minutes = "%02d".format(minutesCount)
                val seconds = "%02d".format(totalSeconds - minutesCount * 60)
                validityText.set(
                    ContextProvider.getAppContext().getString(
                        R.string.cico_ticket_journey_start,
                        "$minutes:$seconds"
                    )
                )
            } else {
                val date = Date(start)
                val totalSeconds = (currentCalendar().timeInMillis - date.toCalendar().timeInMillis)
                    .toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.SECONDS)
                val minutesCount = totalSeconds / 60
                val minutes = "%02d".format(minutesCount)
                val seconds = "%02d".format(totalSeconds - minutesCount * 60)
                validityText.set(
                    ContextProvider.getAppContext().getString(
                        R.string.tickets_emitted_ago,
                        "$minutes:$seconds"
                    )
                )
            }
            // Both kinds of ticket get the invalid colour while this first-two-minutes counter
            // runs.
            validityColor.set(app.getColor(R.color.validityInvalid))
        }
        else if (ticket.cico) {
            validityText.set("")
        }
        else {

            // For non-cico tickets past the first two minutes, validUntil has to be non-null,
            // since !! throws otherwise.
            if (ticket.validUntil!! > currentCalendar().timeInMillis) {

                (Date(ticket.validUntil!!).toCalendar().timeInMillis - currentCalendar().timeInMillis)
                    .toDuration(DurationUnit.MILLISECONDS)
                    .toInt(DurationUnit.SECONDS)
                    .let { totalSeconds ->
                        val dayCount = totalSeconds / 86400
                        // Seconds left are split into days, hours and minutes, and leftover
                        // seconds are dropped. For example, 93784 s gives 1 day, restOfDay 7384, 2
                        // hours and 3 minutes, so "01:02:03". A zero day count is left out, e.g.
                        // "03:05".
                        val restOfDay = totalSeconds - 86400 * dayCount
                        val hourCount = restOfDay / 3600
                        val days = "%02d".format(dayCount)
                        val hours = "%02d".format(hourCount)
                        val minutes = "%02d".format((restOfDay - hourCount * 3600) / 60)
                        validityText.set(
                            ContextProvider.getAppContext().getString(
                                R.string.tickets_validity_remaining,
                                "${if (days == "00") "" else "$days:"}$hours:$minutes"
                            )
                        )
                        validityColor.set(app.getColor(R.color.primary))
                    }
            } else {
                // Once validUntil has passed the text is cleared, and the colour keeps its
                // previous value.
                validityText.set("")
            }
        }

        // Status text and colour follow ticket.validityState alone, not the elapsed-time branches
        // above.
        statusText.set(
            when (ticket.validityState) {
                ValidityState.Valid -> {
                    ContextProvider.getAppContext().getString(R.string.tickets_status_valid)
                }
                ValidityState.ValidInFuture -> {
                    ContextProvider.getAppContext().getString(R.string.tickets_status_valid_in_futur)
                }
                ValidityState.Expired -> {
                    ContextProvider.getAppContext().getString(R.string.tickets_status_expired)
                }
                ValidityState.Refunded -> {
                    // A refunded status embeds savDate, formatted as a technical date.
                    ContextProvider.getAppContext().getString(R.string.tickets_status_refunded, technicalDateFormat().format(ticket.savDate))
                }
            }
        )

        statusColor.set(
            when (ticket.validityState) {
                ValidityState.Valid -> {
                    app.getColor(R.color.validityCurrent)
                }
                ValidityState.ValidInFuture -> {
                    app.getColor(R.color.validityFuture)
                }
                ValidityState.Expired -> {
                    app.getColor(R.color.validityInvalid)
                }
                ValidityState.Refunded -> {
                    app.getColor(R.color.darkGray)
                }
            }
        )

        validityState.set(ticket.validityState)

        // The button label is only updated when there is no reservation; otherwise it keeps its
        // earlier value, which starts as null. A multicard token takes priority over the refund
        // label for tickets that are valid in the future.
        if (ticket.reservation == null) {
            when {
                ticket.multicardTransactionAccessToken != null -> {
                    actionButtonText.set(ContextProvider.getAppContext().getString(R.string.tickets_go_to_multicard_button))
                }
                ticket.validityState == ValidityState.ValidInFuture -> {
                    actionButtonText.set(ContextProvider.getAppContext().getString(R.string.tickets_refund_button))
                }
                else -> {
                    actionButtonText.set(null)
                }
            }
        }
    }


}
