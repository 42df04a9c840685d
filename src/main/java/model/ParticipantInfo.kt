package model

/**
 * The chat agent shown on the floating conversation icon: the icon shows [imageSource] or, without one,
 * [initials] on a circle of [color] (a "#RRGGBB" string).
 */
data class ParticipantInfo(
    val id: String,
    val name: String,
    val initials: String,
    val imageSource: String?,
    val color: String,
)
