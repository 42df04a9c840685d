/*
 * Parcelable wrapper for a duration, held as a Long of milliseconds.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

typealias MillieSeconds = Long

@Parcelize
data class IsoDuration(val value: Long) : Parcelable
