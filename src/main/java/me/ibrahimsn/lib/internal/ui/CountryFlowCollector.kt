/*
 * Suspends while it collects the fragment's countries flow, passing each emission to a c_2 built
 * from the fragment and 29.
 */
package me.ibrahimsn.lib.internal.ui

import androidx.compose.foundation.text.input.internal.c_2

internal class CountryFlowCollector(
    private val fragment: CountryPickerFragment
) {
    suspend fun collect(): Unit = fragment.countriesFlow.collect(c_2(fragment, 29))
}
