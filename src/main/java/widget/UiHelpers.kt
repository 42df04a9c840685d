@file:JvmName("UiHelpers")

package widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ch.mnc.zvv.oneapp.compose.ActionButtonContent
import ch.mnc.zvv.oneapp.compose.PageNavigationRow
import ch.mnc.zvv.oneapp.compose.TicketColumnContent
import ch.mnc.zvv.oneapp.compose.TicketRowContent
import ch.mnc.zvv.oneapp.compose.TicketWidget
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * The ticket widget's content: the stored page picks the ticket. A missing stored index means 0; an index outside the
 * list falls back to the first ticket with isFallback true, and an empty list shows the widget's message.
 */
@Composable
fun TicketWidget(tickets: ArrayList<Ticket>) {
    val selectedIndex = currentState(TicketWidget.PAGE_KEY)
    val selectedTicket = tickets.getOrNull(selectedIndex ?: 0)
    // fall back to the first ticket when the stored index is out of range
    val (ticket, isFallback) = if (selectedTicket == null) Pair(tickets.firstOrNull(), true) else Pair(selectedTicket, false)
    val size = LocalSize.current
    val (width, height) = Pair(size.width.value, size.height.value)
    // A square size counts as landscape. isSmall compares the longer side against 270, so 250 x 300 is portrait and
    // not small.
    val isPortrait = width < height
    val isSmall = (if (isPortrait) height else width) < 270.0f
    val modifier = GlanceModifier.fillMaxWidth().fillMaxHeight().padding(8.dp)
    Column(modifier.background(Color.White)) {
        with(TicketColumnContent(ticket, tickets, isFallback, isPortrait, width, height, isSmall)) { Content() }
    }
}

/** No ticket to show: the message, and unless enabled, a button that opens the home screen's ticket drawer. */
@Composable
fun showWidgetContent(enabled: Boolean) {
    val context = LocalContext.current
    Row(GlanceModifier.fillMaxWidth()) {
        ActionButtonContent(enabled, context, 0).Content(this)
    }
}

/** The page navigation, only when there is more than one page. */
@Composable
fun ShowBadge(currentPage: Int, pageCount: Int, enabled: Boolean) {
    if (pageCount > 1) {
        val primaryColor = ColorProvider(R.color.primary)
        Row(GlanceModifier.fillMaxWidth().padding(top = 8.dp)) {
            with(PageNavigationRow(primaryColor, currentPage, pageCount, enabled)) { Content() }
        }
    }
}

/** The ticket beside its QR code, for a landscape widget. */
@Composable
fun ShowTicketWidget(modifier: GlanceModifier, ticket: Ticket, width: Float, height: Float, isSmall: Boolean, hasSiblingTickets: Boolean) {
    Row(modifier.fillMaxWidth()) {
        TicketRowContent(hasSiblingTickets, isSmall, ticket, width, height, 0).Content(this)
    }
}

/** The ticket over its QR code, for a portrait widget. */
@Composable
fun ShowTicketCard(modifier: GlanceModifier, ticket: Ticket, width: Float, height: Float, isSmall: Boolean, hasSiblingTickets: Boolean) {
    Column(modifier) {
        TicketRowContent(hasSiblingTickets, isSmall, ticket, width, height, 1).Content(this)
    }
}

@Composable
fun showTicketQrCode(ticket: Ticket, width: Float, height: Float) {
    val context = LocalContext.current
    val density = context.resources.displayMetrics.density
    // Converts to pixels with the display density and truncates. The QR code is a square sized to the smaller side:
    // 100 x 80 at density 2.5 gives 250 x 200, so a 200 px code.
    val (widthPx, heightPx) = Pair((width * density).toInt(), (density * height).toInt())
    val bitmap: Bitmap = ticket.qrCode(Math.min(widthPx, heightPx)).second
    Image(ImageProvider(bitmap), context.getString(R.string.ticket_qrcode_icon_accessibility), GlanceModifier.fillMaxWidth())
}

/** The widget's logo. */
@Composable
fun showCaptionText(modifier: GlanceModifier?) {
    val padding = 8.dp
    Image(ImageProvider(R.drawable.ic_logo_zvv_widget), null, GlanceModifier.width(80.dp).height(40.dp).padding(start = padding, top = padding))
}

/** The ticket's description lines in bold, then its holder. */
@Composable
fun showTicketPaymentSheet(ticket: Ticket, modifier: GlanceModifier) {
    Column(modifier) {
        for (line in ticket.descriptionLines.toList()) {
            Text(line.text, style = TextStyle(fontWeight = FontWeight.Bold))
        }
        val person = ticket.person
        // Without a person no name line is shown. Otherwise firstName and lastName are joined with one space between
        // them.
        if (person != null) {
            Text(person.firstName + " " + person.lastName)
        }
    }
}
