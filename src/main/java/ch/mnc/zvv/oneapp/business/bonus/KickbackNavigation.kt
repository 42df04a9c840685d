package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.helpers.ReceiptShare
import ch.mnc.zvv.oneapp.models.KickbackInfo
import java.util.Calendar

/** Opens [link] in the app that handles web links. */
internal fun openUrl(context: Context, link: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}

/** Opens the history with the events of [kickbackInfo] under "events", as the history screen reads them. */
internal fun openKickbackHistory(context: Context, kickbackInfo: KickbackInfo) {
    val intent = Intent(context, ZVVBonusHistoryActivity::class.java)
    intent.putExtras(bundleOf("events" to ArrayList(kickbackInfo.events)))
    context.startActivity(intent)
}

/** Loads the kickback info from the repository and emits it, null included, to [BonusViewModel.events]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun BonusViewModel.loadKickbackInfo() {
    (events as kotlinx.coroutines.flow.MutableSharedFlow<KickbackInfo?>).emit(controller.value.loadKickbackInfo())
}

/** Shares the bonus receipt of the month of [date] (an ISO date); an unparsable date does nothing. */
internal fun openKickbackReceipt(context: Context, date: String) {
    val time = date.parseIsoDate() ?: return
    val calendar = currentCalendar().apply { timeInMillis = time }
    val month = "%02d".format(calendar.get(Calendar.MONTH) + 1)
    ReceiptShare.shareReceipt(pb.j0_2.D(context) as BaseActivity, null, null, null, null, calendar.get(Calendar.YEAR).toString(), month, 0)
}

/** The day of this time as the explanation link's parameter takes it, e.g. 2026-11-16. */
internal fun Long.toPrcFormat(): String = createDateFormat("yyyy-MM-dd").format(this)

/** A click that runs [onClick] as a button does. */
internal fun Modifier.clickableSafe(onClick: () -> Unit): Modifier = clickable(role = Role.Button, onClick = onClick)

/** Opens the details screen of [event]. */
internal fun showKickbackDetails(context: Context, event: KickbackInfo.KickbackEvent) = KickbackEventAction(context, event, 0).invoke()

/** Shares the receipt of [event]. */
internal fun showKickbackReceipt(context: Context, event: KickbackInfo.KickbackEvent) = KickbackEventAction(context, event, 1).invoke()

/** The list key of an event: its date, title, amount and references together. */
internal fun KickbackInfo.KickbackEvent.getKey(): String = "$date|$title|$amount|$leistungsId|$zalririxReferenceNumber"
