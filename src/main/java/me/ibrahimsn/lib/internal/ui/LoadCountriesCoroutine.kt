/*
 * Filters the countries on the IO dispatcher, then returns to the caller's context and publishes
 * the result to the fragment's countries flow as CountriesLoaded.
 */
package me.ibrahimsn.lib.internal.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCountriesCoroutine(
    private val fragment: CountryPickerFragment
) {
    suspend fun load() {
        val countries = withContext(Dispatchers.IO) {
            FilterCountriesCoroutine(fragment).filter()
        }
        fragment.countriesFlow.value = CountriesLoaded(countries)
    }
}
