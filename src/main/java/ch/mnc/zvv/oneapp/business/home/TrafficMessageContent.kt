/*
 * Shows one traffic message as a full-screen modal sheet over a translucent dark backdrop. The
 * sheet ignores back presses and outside taps, so the close button wired to onClose is the only
 * control that leaves it, and hiding the sheet is left to whatever onClose does. The message sits
 * in a scrollable column centred above a reserved bottom strip and is drawn with the error colour.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import buttons.CloseButton
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import components.BottomSheetHost
import notices.TrafficMessageView

@Composable
fun TrafficMessageContent(onClose: () -> Unit, message: TrafficMessage) {
    // Back press and outside clicks do not dismiss; only the close button does
    BottomSheetHost(
        remember { {} },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The backdrop is black at 0xCC alpha, about 80 percent opacity, and is drawn before the
        // system-bar inset padding, so the colour spreads under the bars while the children stay
        // clear of them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xCC000000))
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            // A zIndex of 10 lifts the button above the message box declared after it, which would
            // otherwise draw on top where the two overlap.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 30.dp, bottom = 125.dp)
                    .zIndex(10f),
                onClick = onClose
            )
            // The 100 dp bottom padding keeps the centred message clear of the lower part of the
            // screen, and the 16 dp side margins frame it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                // The message is centred while it fits and scrolls once it is taller than the
                // space left.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TrafficMessageView(message, null, colorResource(R.color.error))
                }
            }
        }
    }
}
