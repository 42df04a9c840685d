/*
 * Room entity storing one stop per didok key, with optional favourite and last-used timestamps.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UsedPlace(
    @PrimaryKey val didok: Int,
    val stop: Stop,
    val favoriteAt: Long?,
    val lastUsed: Long?
)
