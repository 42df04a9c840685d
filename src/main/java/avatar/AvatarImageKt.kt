package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The chat SDK's avatar image, called with the composer passed by hand. */
object AvatarImageKt {

    /**
     * [initials] in [fontColor] at [fontSize] sp on a circle of [backgroundColor], with a shadow of
     * [shadowOffset] dp when [hasShadow].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ImageWithShadow(
        modifier: Modifier,
        initials: String,
        image: Any?,
        fontSize: Int,
        backgroundColor: Color,
        hasShadow: Boolean,
        fontColor: Color,
        shadowOffset: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Box(
                modifier.shadow(if (hasShadow) shadowOffset.dp else 0.dp, CircleShape)
                    .size(56.dp)
                    .background(backgroundColor, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(initials, color = fontColor, fontSize = fontSize.sp)
            }
        }
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
