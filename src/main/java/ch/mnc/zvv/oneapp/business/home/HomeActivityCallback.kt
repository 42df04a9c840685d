/*
 * Routes one untyped callback value to a HomeActivity action chosen by the kind fixed at
 * construction: opening a URL, launching a SwissPass selection coroutine, showing an upgrade alert
 * or showing a message-of-the-day dialog. Each branch casts param to the type it expects, so a
 * kind paired with the wrong value type throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.g2_2
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Settings
import compose.ComposeHelpers
import dialogs.showAlertDialog
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeActivityCallback(val activity: HomeActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val url = param as String
                try {
                    // Any failure to start the view intent, such as no app handling the URI, is
                    // only logged, and the caller gets no signal.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Timber.e("Incorrect url $url")
                }
            }

            1 -> {
                val mode = param as SwissPassMode
                activity.lifecycleScope.launch(getDefaultContext()) {
                    openSelectionCoroutine(activity, mode)
                }
            }

            // A null message shows no dialog, while a blank one like "  " falls back to the
            // need_upgrade string.
            2 -> {
                (param as String?)?.let { message ->
                    activity.showAlertDialog(message.takeIf { !message.isBlank() } ?: activity.getString(R.string.need_upgrade), onConfirm = HomeActivityAction(
                        activity, 0
                    )
                    )
                }
            }

            3 -> {
                (param as String?)?.let { message ->
                    activity.showMotd(activity.getString(R.string.home_blockoneapp_title), message, { CicoActionLambda2(24).invoke(it) })
                }
            }

            else -> {
                // Only the first list entry is shown, and an empty list shows nothing; links in
                // its message are made clickable and open through a kind 0 callback.
                val list = param as List<*>
                (list.firstOrNull() as Settings.MessageOfTheDay?)?.let {
                    activity.showMotd(it.title, ComposeHelpers.parseLinkTags(it.message, activity.baseContext, HomeActivityCallback(activity, 0)), g2_2(
                        27, activity, it
                    )
                    )
                }
            }
        }
    }
}
