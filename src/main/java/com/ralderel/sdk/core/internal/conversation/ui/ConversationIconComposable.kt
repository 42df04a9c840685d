/*
 * Composable lambda that draws the participant avatar through AvatarImageKt.ImageWithShadow, with
 * the shadow always on. It reads the info, image and config states each time it runs, so Compose
 * recomposes it when any of them changes. The initials and background colour come from the
 * participant info; the font size, text colour and shadow offset come from the config.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import avatar.AvatarImageKt
import com.ralderel.sdk.core.internal.utils.ColorUtils
import app.compose.ImageResource
import app.compose.LabelNode
import app.util3.MobileIndicatorConfigurationStub
import model.ParticipantInfo

class ConversationIconComposable(
    val info: State<ParticipantInfo>,
    val imageResource: State<ImageResource?>,
    val config: MutableState<MobileIndicatorConfigurationStub>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change bits equal 2 and the composer allows skipping, the previous
        // output is kept and no state is read.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val initials = info.value.initials
            var image = imageResource.value
            // Without an image resource, a LabelNode is used instead. Its label is imageSource, or
            // the literal string "null" when imageSource is absent.
            if (image == null) {
                val labelNode = LabelNode()
                image = labelNode
                labelNode.label = info.value.imageSource ?: "null"
            }
            val fontSize = config.value.fontSize
            // Color.parseColor throws IllegalArgumentException for an info colour it cannot parse,
            // and that exception fails this composition.
            val backgroundColor = androidx.compose.ui.graphics.Color(Color.parseColor(info.value.color))
            val fontColor = ColorUtils.toComposeColor(config.value.textColor)
            val hasShadow = true
            val shadowOffset = config.value.shadowOffset
            AvatarImageKt.ImageWithShadow(
                Modifier,
                initials,
                image,
                fontSize,
                backgroundColor,
                hasShadow,
                fontColor,
                shadowOffset,
                composer,
                197126,
                0
            )
        }
    }
}
