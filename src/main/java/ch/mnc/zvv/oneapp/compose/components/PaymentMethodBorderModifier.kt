/*
 * Chooses between two border paths. With a border blend mode set on SDK 29 or later, the style's
 * width, cornerRadius and borderColor go with the mapped android.graphics.BlendMode into o5.a_2,
 * and the result is appended to base with then. Otherwise q_2.f receives base, the width, the
 * colour and shape, and cornerRadius goes unused.
 */
package ch.mnc.zvv.oneapp.compose.components

import android.graphics.BlendMode
import android.os.Build
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Adds the payment method's border; on API 29 and later a set blend mode is used to draw it.
 */
class PaymentMethodBorderModifier(
    val style: PaymentMethod.Style,
    val borderColor: Long,
    val cornerRadius: Float,
    val shape: r.d_2
) : Function1<Modifier, Modifier> {

    override fun invoke(base: Modifier): Modifier {
        return when {
            // Below SDK 29 the blend mode is ignored, because android.graphics.BlendMode exists
            // only from API 29 on.
            style.borderBlendMode != null && Build.VERSION.SDK_INT >= 29 -> {
                val borderBlendMode = style.borderBlendMode
                val androidBlendMode = when (borderBlendMode) {
                    PaymentMethod.Style.BlendMode.LIGHTEN -> BlendMode.LIGHTEN
                    PaymentMethod.Style.BlendMode.OVERLAY -> BlendMode.OVERLAY
                    else -> {
                        // Any style blend mode other than LIGHTEN or OVERLAY throws
                        // NoWhenBranchMatchedException instead of falling back to the plain
                        // border.
                        throw NoWhenBranchMatchedException()
                    }
                }
                val painter = o5.a_2(style.borderWidth, cornerRadius, borderColor, androidBlendMode)
                base.then(androidx.compose.ui.draw.h_2.f(Modifier, painter))
            }

            else -> androidx.compose.foundation.q_2.f(base, style.borderWidth, borderColor, shape)
        }
    }
}
