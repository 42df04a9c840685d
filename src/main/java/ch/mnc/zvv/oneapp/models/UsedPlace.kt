package ch.mnc.zvv.oneapp.models

/**
 * Both timestamps are nullable, so a place need not be favorited or used.
 */
data class UsedPlace(
    val didok: Int,
    val stop: Stop,
    val favoriteAt: Long?,
    val lastUsed: Long?
)
