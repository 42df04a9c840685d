package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * One didokFrom value paired with a list of didokTos values.
 */
@Parcelize
data class Kurzstrecke(
    val didokFrom: Int,
    val didokTos: List<Int>
) : Parcelable
