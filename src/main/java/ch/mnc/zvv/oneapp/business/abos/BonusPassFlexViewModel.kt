/*
 * Holds a bonus pass flex and lets a calendar screen activate or deactivate it on chosen days
 * through the API. Every request first waits for the traveller load started at construction, then
 * needs that traveller's technicalId, and runs through loadData. A successful deactivation
 * replaces bonusPassFlexLive with the pass built from the response. Screen actions show progress
 * tied to the launched job.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.Leistung
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.time.LocalDate
import app.util3.AppUtils2

class BonusPassFlexViewModel(
    application: Application,
    @JvmField
    val bonusPassFlex: BonusPassFlex,
) : BaseViewModel(application) {

    val bonusPassFlexLive = MutableLiveData<BonusPassFlex>(bonusPassFlex)
    /**
     * Built once from the pass given at construction, so it does not follow later updates of
     * bonusPassFlexLive.
     */
    @JvmField
    val validityLabel: String = UiHelpers.requireAppContext().getString(
        R.string.abo_validity_label,
        formatTechnicalDate(bonusPassFlex.abo.customerValidFromTime),
        formatTechnicalDate(bonusPassFlex.abo.endValidity),
    )

    // The main traveller is loaded once, when the view model is built.
    private val initialLoad = viewModelScope.async { loadTravellerState() }

    /**
     * Fetched from ApiClient on each use rather than stored.
     */
    private val repository get() = ApiClient.getApi()

    /** Validating today's pass activates that day. */
    fun validateBonus(activity: AboBonusPassCalendarActivity, date: LocalDate) = activateBonus(activity, date)

    /** Activates the pass on [date]; the screen shows progress until the request ends. */
    fun activateBonus(activity: AboBonusPassCalendarActivity, date: LocalDate) {
        activity.showProgressForJob(viewModelScope.launch {
            initialLoad.await()
            val technicalId = loadResult.value?.technicalId ?: return@launch
            // Calendar months are zero-based, so monthValue 3 becomes index 2; the time of day
            // stays whatever currentCalendar() holds.
            val day = currentCalendar().apply { set(date.year, date.monthValue - 1, date.dayOfMonth) }
            loadData({ activateBonusPass(technicalId, day.timeInMillis) })
            activity.dismissProgress()
        }, null)
    }

    /** Deactivates the activation that starts on [date]; a day without one changes nothing. */
    fun deactivateBonus(activity: AboBonusPassCalendarActivity, activations: List<Leistung.AboActivation>, date: LocalDate) {
        // A day matches when the year and day of year of validFromTime agree in
        // currentCalendar()'s zone, and the first match is used.
        val activation = activations.firstOrNull {
            currentCalendar().apply { timeInMillis = it.validFromTime }.let { c ->
                c.get(java.util.Calendar.YEAR) == date.year && c.get(java.util.Calendar.DAY_OF_YEAR) == date.dayOfYear
            }
        } ?: return
        activity.showProgressForJob(viewModelScope.launch { deactivateBonusPass(activation.leistungsId); activity.dismissProgress() }, null)
    }

    suspend fun reloadBonusPass(daysBack: Long) {
        initialLoad.await()
        val selectedTraveller = loadResult.value ?: return
        val technicalId = selectedTraveller.technicalId ?: return
        // On failure the mapped error result goes to collectAboLeistung and its result is
        // returned; with no failure, or no mapped error, the handler returns false.
        loadData(
            { activateBonusPass(technicalId, daysBack) },
            { result -> result.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) }?.let { collectAboLeistung(it) } ?: false },
        )
    }

    suspend fun deactivateBonusPass(activationLeistung: String) {
        initialLoad.await()
        val selectedTraveller = loadResult.value ?: return
        val technicalId = selectedTraveller.technicalId ?: return
        loadData(
            {
                // The request names the traveller, this pass's leistungsId and the activation to
                // remove.
                val response = repository.bonusPassFlexDeactivate(
                    technicalId,
                    bonusPassFlex.abo.leistungsId,
                    activationLeistung,
                )
                // postValue lets the update come from a background thread, and the bonusPassFlex
                // constructor value stays unchanged.
                bonusPassFlexLive.postValue(BonusPassFlex(response))
                response
            },
            { result ->
                // Only a failed request is logged and reported.
                val failure = result.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) } ?: return@loadData false
                bonusPassFlex.abo.leistungsId
                AppUtils2.logFailure(failure)
                AppUtils2.reportFailure(failure)
                false
            },
        )
    }
}
