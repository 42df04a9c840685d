package shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes for Java callers, which can't pass a Dp. */
object Dimens {

    /** A shape whose four corners are rounded by [value] dp. */
    @JvmStatic
    fun dp(value: Int): CornerBasedShape = RoundedCornerShape(value.dp)
}
