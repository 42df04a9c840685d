package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.layout.width
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent as ContextContent

class ActionButtonContent(val enabled: Boolean, val label: Any, val variant: Int) {
	@Composable
	fun Content(p1: Any) {
		// variant fixes how p1 and label are read. 0 needs a RowScope and a Context label; the
		// other kind stands in ActionButtonContentUnbuilt.
		when (variant) {
			// Row with the main content and, unless enabled, a divider and a drawer button
			0 -> {
				val scope = p1 as RowScope
				val context = label as Context
				with(scope) {
					Column(GlanceModifier.defaultWeight()) { ContextContent(context, 7)(this, currentComposer, 0) }
					if (!enabled) {
						// The divider and the drawer button share this 8f padding.
						val padding = 8.dp
						val dividerModifier = GlanceModifier.fillMaxHeight().width(1.dp).padding(padding)
						Box(dividerModifier.background(Color.LightGray)) {}
						val buttonModifier = GlanceModifier.defaultWeight().padding(padding)
						// No parameters are attached, so ShowDrawerAction finds no ticket id here.
						val parameters = actionParametersOf()
						val action = actionRunCallback(ShowDrawerAction::class.java, parameters)
						Column(buttonModifier.clickable(action)) { with(ColumnContent) { Content() } }
					}
				}
			}
		}
	}
}
