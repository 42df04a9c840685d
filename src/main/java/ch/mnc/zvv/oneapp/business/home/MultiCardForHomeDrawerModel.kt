package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.StringPreference
import com.google.gson.Gson

/**
 * The multicard that the home drawer shows, by its number, with the two texts of its row.
 */
data class MulticardForHomeDrawerEntity(
    val multicardNumber: String,
    val title: String,
    val subtitle: String,
)

/**
 * Keeps the home drawer's multicard in the preferences, as JSON.
 */
object MultiCardForHomeDrawerModel {
    private var stored: String? by StringPreference("home drawer multicard", null)

    /** The stored multicard, or null when none has been written. */
    fun readMulticard(): MulticardForHomeDrawerEntity? =
        stored?.let { Gson().fromJson(it, MulticardForHomeDrawerEntity::class.java) }

    fun writeMulticard(entity: MulticardForHomeDrawerEntity) {
        stored = Gson().toJson(entity)
    }
}
