/*
 * Pairs an ImageVector with an integer of configuration flags, and equality covers both.
 */
package image

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
