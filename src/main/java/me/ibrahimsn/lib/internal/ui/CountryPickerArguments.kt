package me.ibrahimsn.lib.internal.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the country picker shows: the layout of one row, whether it can be searched, and which
 * countries (ISO 3166 alpha-2 codes) it admits and excludes. An empty admitted list admits all.
 */
@Parcelize
data class CountryPickerArguments(
    val itemLayout: Int,
    val searchEnabled: Boolean,
    val admittedCountries: List<String>,
    val excludedCountries: List<String>,
) : Parcelable
