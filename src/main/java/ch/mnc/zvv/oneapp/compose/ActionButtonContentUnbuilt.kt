package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.material3.fb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.glance.layout.RowScope
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextContent
import dimens.textHorizontalPadding
import dimens.textVerticalPadding

/** The kind of ActionButtonContent that no caller builds (the text label), as it stood. Left out as code that nothing calls. */
class ActionButtonContentUnbuilt(val enabled: Boolean, val label: Any, val variant: Int) : Function3<Any, Composer, Int, Unit> {
	override fun invoke(p1: Any, p2: Composer, p3: Int) {
		when (variant) {
			// Text label, dimmed unless enabled
			else -> {
				val isSelected = p1 as Boolean
				val composer = p2 as u_2
				// If the low two bits of p3 are 0, they are set to 4 or 2 depending on
				// composer.g(isSelected). Otherwise p3 is kept.
				val dirty = if ((p3 and 6) == 0) p3 or (if (composer.g(isSelected)) 4 else 2) else p3
				// The test passes only when bits 16 and 2 are set and bit 1 is clear. For example,
				// 18 and 22 pass, but 20 fails.
				if ((dirty and 0x13) == 18 && composer.z()) {
					composer.Q()
				} else {
					composer.X(-1889552654)
					// A disabled label is drawn at 40% opacity. For example, a fully opaque colour
					// drops to alpha 0.4.
					val alpha = if (enabled) 1.0f else 0.4f
					val color = if (isSelected)
						androidx.compose.ui.graphics.w_2.b((composer.j(v1_2.a) as t1_2).b, alpha)
					else
						androidx.compose.ui.graphics.w_2.b(androidx.compose.ui.graphics.w_2.b, alpha)
					composer.q(false)
					val modifier = androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.q_2.a, textHorizontalPadding, textVerticalPadding)
					fb_2.b(
						label as String,
						modifier,
						color,
						0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
						composer,
						0,
						0,
						131064
					)
				}
			}
		}
	}
}
