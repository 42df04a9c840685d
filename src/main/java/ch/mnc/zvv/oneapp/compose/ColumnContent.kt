/*
 * Draws a rounded tile that fills the column and holds a centred, tinted icon, then adds a
 * weighted spacer below it. ActionButtonContent places it inside the clickable column that runs
 * ShowDrawerAction.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import ch.mnc.zvv.oneapp.integration.R

/**
 * Holds no state. Content is an extension on ColumnScope, so it can only be called inside a Glance
 * Column, which is what makes defaultWeight available to the spacer.
 */
object ColumnContent {
	@Composable
	fun ColumnScope.Content() {
		val modifier = GlanceModifier.fillMaxWidth().fillMaxHeight()
			.background(Color(4292927712L))
			.cornerRadius(18.dp)
		Box(modifier, contentAlignment = Alignment.Center) {
			// The QR code icon (QrCodeLambda's second kind). Both modifiers get this one size, so
			// the icon stays 35 by 35; the tint comes from the textColor resource.
			val size = 35.dp
			Image(ImageProvider(R.drawable.ic_qrcode), null, GlanceModifier.width(size).height(size),
				colorFilter = ColorFilter.tint(ColorProvider(R.color.textColor)))
		}
		// This weighted spacer below the tile takes a share of whatever height the column has
		// left.
		Spacer(GlanceModifier.defaultWeight())
	}
}
