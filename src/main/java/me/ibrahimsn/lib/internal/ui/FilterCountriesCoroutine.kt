/*
 * Builds the country list for the picker. It reads and parses the bundled countries JSON, keeps
 * only the admitted ISO codes (or every country when none are given), then drops the excluded
 * codes. The work runs synchronously and includes reading a file, so LoadCountriesCoroutine calls
 * it on the IO dispatcher.
 */
package me.ibrahimsn.lib.internal.ui

import com.ralderel.sdk.core.internal.utils.s
import app.model.Country
import me.ibrahimsn.lib.internal.ui.CountryJson as AppUtils

internal class FilterCountriesCoroutine(
    private val fragment: CountryPickerFragment
) {
    fun filter(): List<Country> {
        val context = fragment.requireContext()
        val json = AppUtils.readCountriesJson(context)
        val countries = s.S(json)

        val admittedCountries = ArrayList<Country>()
        // An empty admitted list means no restriction: admitted [] keeps every country, while
        // admitted ["CH", "DE"] keeps only those two.
        if (fragment.args.admittedCountries.isEmpty()) {
            admittedCountries.addAll(countries)
        } else {
            for (country in countries) {
                if (fragment.args.admittedCountries.contains(country.iso2)) {
                    admittedCountries.add(country)
                }
            }
        }

        // This list holds the countries that survive exclusion. Exclusion is applied after
        // admission, so a code that appears in both lists is dropped.
        val excludedCountries = ArrayList<Country>()
        for (country in admittedCountries) {
            if (!fragment.args.excludedCountries.contains(country.iso2)) {
                excludedCountries.add(country)
            }
        }

        return excludedCountries
    }
}
