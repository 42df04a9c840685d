/*
 * Wraps a Leistung as a parcelable holder for a bonus pass flex and derives its counts, texts and
 * status from the activation list. Every getter recomputes from a fresh currentCalendar() on each
 * read, so results follow the clock and nothing is cached. Activations are split by their start
 * time relative to the current instant. The day-level status checks compare the day of year and
 * the year with today.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import helpers.res
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusPassFlex(val abo: Leistung) : Parcelable {

    val activations: List<Leistung.AboActivation>
        get() = abo.activations

    private val today: Calendar
        get() = currentCalendar()

    /**
     * Counts activations whose start lies before the current instant, not just before today. One
     * starting exactly now falls into neither this list nor activatedActivations.
     */
    private val usedActivations: List<Leistung.AboActivation>
        get() = activations.filter {
            currentCalendar().apply {
                timeInMillis = it.validFromTime
            }.before(today)
        }

    /**
     * Counts activations whose start lies after the current instant; one starting later today is
     * counted here.
     */
    private val activatedActivations: List<Leistung.AboActivation>
        get() = activations.filter {
            currentCalendar().apply {
                timeInMillis = it.validFromTime
            }.after(today)
        }

    val remainingDays: Int?
        get() = abo.remainingActivations

    val validityDays: Int?
        get() = abo.totalActivations

    /**
     * Each text is the resource label, a space and the number; remainingDays and validityDays come
     * straight from the abo.
     */
    val leftDaysTxt: String
        get() = res.getString(R.string.bonuspassflex_left_days) + " " + remainingDays

    val paidDaysTxt: String
        get() = res.getString(R.string.bonuspassflex_paid_days) + " " + validityDays

    val usedDaysTxt: String
        get() = res.getString(R.string.bonuspassflex_used_days) + " " + usedActivations.size

    val validatedDaysTxt: String
        get() = res.getString(R.string.bonuspassflex_activated_days) + " " + activatedActivations.size

    val isRefunded: Boolean
        get() = abo.isRefunded

    // Available only if no activation falls on today's day of year
    val isActivationAvailableToday: Boolean
        get() = activations.none {
            // The day of year and the year are compared. Refunded or invalid passes are never
            // available.
            val activationDate = currentCalendar().apply {
                timeInMillis = it.validFromTime
            }
            activationDate.get(Calendar.DAY_OF_YEAR) == currentCalendar().get(Calendar.DAY_OF_YEAR) &&
                activationDate.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)
        } && !isRefunded && abo.isBonusFlexValid

    /**
     * True when some activation starts on today's date and the abo is not refunded; unlike
     * isActivationAvailableToday, isBonusFlexValid is not checked. An activation today makes this
     * true and makes availability false.
     */
    val bonusFlexStatusValid: Boolean
        get() = activations.any {
            val activationDate = currentCalendar().apply {
                timeInMillis = it.validFromTime
            }
            val now = currentCalendar()
            activationDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) &&
                activationDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        } && !isRefunded

    /**
     * Text and color are both derived from bonusFlexStatusValid, so they always agree.
     */
    val bonusFlexStatusTxt: String
        get() = if (bonusFlexStatusValid) res.getString(R.string.bonuspassflex_currently_valid) else res.getString(R.string.bonuspassflex_currently_not_valid)

    val bonusFlexStatusColor: Int
        get() = if (bonusFlexStatusValid) res.getColor(R.color.validityCurrent) else res.getColor(R.color.validityInvalid)

}
