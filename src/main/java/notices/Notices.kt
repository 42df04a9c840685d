/*
 * Draws traffic messages and two full-window notices. TrafficMessageView is an ordinary
 * composable: a card that opens its message when clicked. NoticeDialogs holds entry points for
 * callers outside Compose. Each one builds its content as a composable lambda and runs it at once
 * with the caller's Composer.
 */
package notices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.home.TrafficMessageContent
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import app.helpers.openTrafficMessage
import components.ContentCard
import components.LinkText
import java.text.DateFormat
import java.util.Date
import theme.LayoutDimens

/** A traffic message: a bar in the given colour beside its head, its validity and its text with links; a click opens it. */
@Composable
fun TrafficMessageView(message: TrafficMessage, modifier: Modifier?, color: Color) {
    // The context is read here, during composition, so that the click lambda can capture it; the
    // click handler runs outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // A null modifier falls back to the empty Modifier, and fillMaxWidth comes after the caller's
    // modifier, so the card always spans the width it is given.
    ContentCard((modifier ?: Modifier).fillMaxWidth().clickable { context.openTrafficMessage(message) }) {
        Row(Modifier.padding(LayoutDimens.cardPadding), horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
            // An empty column with a fixed size and a background draws the coloured bar. It stays
            // 48 dp tall and does not grow with the text beside it.
            Column(Modifier.width(4.dp).height(48.dp).background(color)) {}
            Column(verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
                // A message with no head shows an empty title line rather than failing.
                Text(message.head.orEmpty(), style = MaterialTheme.typography.titleMedium)
                Text("${message.startText} – ${message.endText}", style = MaterialTheme.typography.bodySmall)
                LinkText(message.getTextFromHtml(), true)
            }
        }
    }
}

/**
 * Each entry point takes the Composer and a changed value as explicit parameters, which lets plain
 * code that holds a Composer call it.
 */
object NoticeDialogs {

    /** The traffic message over the whole window; closing it runs onClose. */
    @JvmStatic
    fun trafficMessage(message: TrafficMessage, onClose: () -> Unit, composer: Composer, changed: Int) {
        // TrafficMessageContent takes onClose first and the message second.
        val content: @Composable () -> Unit = { TrafficMessageContent(onClose, message) }
        // Compose treats a composable lambda with no parameters as a function of the Composer and
        // a changed-flags Int. This cast lets the lambda be called directly with the caller's
        // composer and 0.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /** The confirmation that a multicard refund was requested on the given day (epoch millis), with the count refunded. */
    @JvmStatic
    fun refundSuccess(dateMillis: Long, amount: Int, composer: Composer, changed: Int) {
        // The title, the request date, the amount and a customer-service note are stacked with
        // even spacing.
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
                Text(stringResource(R.string.multicard_manual_refund_request_button), style = MaterialTheme.typography.titleMedium)
                // dateMillis becomes a Date and is formatted in the default locale's medium date
                // style. That text then fills the placeholder of the request-time string.
                Text(
                    stringResource(R.string.multicard_manual_refund_request_time, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(dateMillis))),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The amount comes in cents, e.g. 2640 shows as 26.40, as the refund form shows it.
                Text(ch.mnc.zvv.oneapp.extensions.formatCoordinate(31, amount), style = MaterialTheme.typography.bodyLarge)
                Text(stringResource(R.string.multicard_manual_refund_request_customer_service), style = MaterialTheme.typography.bodySmall)
            }
        }
        // The lambda is run the same way as in trafficMessage.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
