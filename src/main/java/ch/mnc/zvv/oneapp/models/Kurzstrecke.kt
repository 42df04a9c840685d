/*
 * Room entity and Parcelable, keyed by didokFrom and holding a list of didokTos.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class Kurzstrecke(
    @PrimaryKey val didokFrom: Int,
    val didokTos: List<Int>
) : Parcelable
