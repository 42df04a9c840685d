/*
 * Renders a titled, vertically scrollable list of traffic messages with Compose. The class holds
 * the messages and a colour, and calling the instance as a composable draws a centred bold title
 * above one TrafficMessageItemView per message, each given that same colour.
 */
package ch.mnc.zvv.oneapp.business.traffic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ch.mnc.zvv.oneapp.integration.R
import components.TrafficMessageItemView
import theme.defaultArrangement
import theme.defaultPadding

class TrafficMessageListContent (private val messages: List<TrafficMessage>, private val color: Color) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.incidents_list_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = defaultPadding).padding(bottom = defaultPadding),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
            // weight(1f, fill = false) caps the list at the height left below the title without
            // stretching a short list, so the title stays visible and the list scrolls only when
            // it overflows.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false),
                verticalArrangement = defaultArrangement
            ) {
                // Every message is composed at once, in list order, because this is a plain Column
                // and not a lazy list.
                for (message in messages) {
                    TrafficMessageItemView(message, null, color)
                }
            }
        }
    }
}
