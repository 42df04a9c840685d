package app.compose

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * What the chat SDK's avatar or co-browsing indicator shows: a tinted vector image
 * ([VectorImageResource]) or a text label ([LabelNode]).
 */
abstract class Area

/** The chat SDK's name for [Area]. */
typealias ImageResource = Area

/** A vector image drawn with a colour filter. */
class VectorImageResource(@JvmField val image: ImageVector, @JvmField val colorFilter: ColorFilter?) : Area()
