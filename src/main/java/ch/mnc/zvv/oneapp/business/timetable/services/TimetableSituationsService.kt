/*
 * Loads disruption situations for trips and service attribute legends through the reconstruction
 * module. loadSituations caches the messages per trip uuid for one minute, and both hasSituations
 * and the flow from getSituationsForTripTimetable go through it. The legends for German and
 * English load on construction into the legends state flow, and currentLegend picks one by the
 * language of the default locale.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.extensions.toReconstructionInfo
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import dialogs.ListUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import java.util.Locale

class TimetableSituationsService {

    private  val reconstructionModule by KoinJavaComponent.inject<ReconstructionModule>(ReconstructionModule::class.java)

    /**
     * loaded situations per trip uuid, kept for cacheDurationMs
     */
    private val situationsCache = mutableMapOf<String?, Pair<Long, List<Any?>>>()
    private val cacheDurationMs = 60_000L

    /**
     * Maps "de" and "en" to legend data. It stays empty until loadLegends succeeds, and a language
     * whose request failed has no entry, so currentLegend may return null.
     */
    val legends = MutableStateFlow<Map<String, Any?>>(emptyMap())

    fun currentLegend(): Any? {
        // Only the language is compared, so every German locale such as "de_CH" maps to "de" and
        // every other locale gets "en".
        val language = if (LanguageHelper.getDefaultLocale()?.language == Locale.GERMAN.language) "de" else "en"
        return legends.value[language]
    }

    init {
        // Started on the app scope at construction, so the legends load without any outside call.
        appScope.launch(mainContext) {
            loadLegends()
        }
    }

    suspend fun loadSituations(trip: TripResponse.Trip): List<Any?>? {
        val cached = situationsCache[trip.uuid]
        // An entry is fresh for 60 s after it is stored: stored at t=0, it is returned up to 59
        // 999 ms and loaded again at 60 000 ms. Trips without a uuid never hit, since no entry is
        // stored under null.
        if (cached != null && cached.first + cacheDurationMs > currentCalendar().timeInMillis) {
            return cached.second
        }
        // Every leg, walking legs included, goes into the single connection that is requested.
        val connections = trip.legs.map { it.toReconstructionInfo() }
        try {
            val result = reconstructionModule.getSituations(
                SituationsForConnectionRequest(
                    ListUtils.listOf(connections),
                    LanguageHelper.getSupportedLanguage(),
                    SituationTextSize.S,
                )
            )
            when (result) {
                is Result.Success -> {
                    // The messages of all returned entries are flattened into one list.
                    val data = result.data.flatMap { it.messages }
                    // Only trips with a uuid are cached, so the empty-string fallback is never
                    // used.
                    if (trip.uuid != null) situationsCache[trip.uuid ?: ""] = Pair(currentCalendar().timeInMillis,
                        data)
                    return data
                }

                is Result.Error -> throw Error("failed to load situations")
            }
        } catch (e: Error) {
            // Only Errors, such as the one thrown for an error result, end here. Exceptions from
            // getSituations are not caught and reach the caller.
            return null
        }
    }

    /**
     * The situations of the trip that [tripState] holds, loaded again whenever it changes: one [LegSituations] for
     * each leg with a transportation. The flow fails when the situations can't be loaded.
     */
    fun getSituationsForTripTimetable(tripState: LiveData<TripResponse.Trip>): Flow<LegSituations> =
        tripState.asFlow().transform { trip ->
            val situations = loadSituations(trip) ?: throw IllegalStateException("failed to load situations")
            // Each leg with a transportation is emitted together with the trip's whole situation
            // list, not only its own messages.
            trip.legs.filter { it.transportation != null }.forEach { emit(LegSituations(it, situations)) }
        }

    suspend fun hasSituations(trip: TripResponse.Trip): Boolean {
        // A failed load counts as having no situations.
        return loadSituations(trip).orEmpty().isNotEmpty()
    }

    suspend fun loadLegends() {
        // After any language loads once, later calls return at once. If both requests fail, the
        // map stays empty and a later call tries again.
        if (legends.value.isNotEmpty()) {
            return
        }

        try {
            // The two requests run one after the other, German first.
            val german = reconstructionModule.getServiceAttributeLegend("de")
            val english = reconstructionModule.getServiceAttributeLegend("en")

            val newLegends = mutableMapOf<String, Any?>()
            if (german is Result.Success) {
                newLegends["de"] = german.data
            }
            if (english is Result.Success) {
                newLegends["en"] = english.data
            }
            // The whole map is replaced at once, so a load where only one language succeeds still
            // counts as loaded.
            legends.value = newLegends
        } catch (exception: Exception) {
            // loading failures are ignored
        }
    }
}
