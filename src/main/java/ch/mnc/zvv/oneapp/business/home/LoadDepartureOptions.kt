package ch.mnc.zvv.oneapp.business.home

import com.google.gson.Gson

/**
 * The departure options that [saveDepartureOptions] stored as JSON, or the defaults when none are stored.
 */
fun DepartureOptions.Companion.loadDepartureOptions(): DepartureOptions {
    val saved by ch.mnc.zvv.oneapp.helpers.StringPreference("departure options")
    return saved?.takeIf { it.isNotBlank() }?.let { Gson().fromJson<DepartureOptions>(it, DepartureOptionsTypeToken().type) }
        ?: DepartureOptions()
}

/** The name the home view model loads the options under. */
fun DepartureOptions.Companion.loadSavedOrDefault(): DepartureOptions = loadDepartureOptions()
