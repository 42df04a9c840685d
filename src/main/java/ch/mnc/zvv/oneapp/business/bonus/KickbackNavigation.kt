package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.KickbackInfo

/** Opens [link] in the app that handles web links. */
internal fun openLink(context: Context, link: String) {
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
