// Kinds of TimetableCallback2 that no file in the build creates, moved here as they stood: kind 4 (no
// `TimetableCallback2(x, 4)` anywhere) calls ShopScreenContent(fonts = ...), which no shop screen has; kind 10 (no
// creator) reads an app.validation.ResponseHolder that no file defines.
package ch.mnc.zvv.oneapp.business.timetable

import androidx.compose.ui.platform.ComposeView
import app.validation.ResponseHolder
import ch.mnc.zvv.oneapp.business.shop.ShopScreenContent

class TimetableCallback2Unbuilt(val target: Any, val kind: Int) {
    fun invoke(param: Any?): Any? {
        return when (kind) {
            4 -> {
                val view = this.target as ComposeView
                val fonts = param as List<*>?

                fonts?.let {
                    view.setContent {
                        ShopScreenContent.ShopScreenContent(fonts = fonts)
                    }
                }
                Unit
            }
            10 -> {
                val holder = this.target as ResponseHolder
                val consumer = holder.validator
                // With no validator, param counts as valid and true is returned.
                val hasValidLink = consumer?.validate(param) ?: true
                hasValidLink
            }
            else -> null
        }
    }
}
