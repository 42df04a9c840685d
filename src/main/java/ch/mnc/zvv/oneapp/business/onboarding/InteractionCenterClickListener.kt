/*
 * Runs one contact action per tap, chosen by the type fixed at construction: 0 opens the dialer
 * with the configured number, 1 opens a mail composer for the configured address, 2 and 3 start
 * the live chat through ChatLauncher, and any other value opens the feedback screen. When no app
 * can handle the intent a dialog is shown; any other failure is only logged.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.livechat.ChatLauncher
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import timber.log.Timber

class InteractionCenterClickListener(val activity: InteractionCenterActivity, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.interaction_center_header_phonenumber_to_call))))
                } catch (e: ActivityNotFoundException) {
                    DialogUtils.showTextDialog(activity, "There is no possibility to dial a phone number.")
                } catch (e: Exception) {
                    Timber.d("woops, fail to dial phone number: $e")
                }
            }
            1 -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.interaction_center_header_email))))
                } catch (e: ActivityNotFoundException) {
                    DialogUtils.showTextDialog(activity, "There is no email client installed.")
                } catch (e: Exception) {
                    Timber.d("woops, fail to open email app: $e")
                }
            }
            2 -> {
                // only open the chat when no chat is being started
                if (activity.viewModel.chatStarting.value == false) {
                    ChatLauncher.start(activity)
                }
            }
            // Unlike type 2, this path ignores chatStarting and always launches, asking for a PIN.
            3 -> ChatLauncher.start(activity, askForPin = true)
            else -> {
                val intent = Intent(activity, InteractionCenterFeedbackActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }
        }
    }
}
