/*
 * Handles two kinds of callback, picked by type. Type 0 takes a list of group view models and puts
 * the group list into the activity's compose view; any other type takes a tapped group and opens
 * its link as a PDF or as a web page, or opens the group's own screen when it has no link.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.models.Settings
import databinding.InteractionCenterActivityBinding

class InteractionCenterGroupCallback(val activity: InteractionCenterActivity, val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null binding leaves the screen unchanged; a null list reaches
                // InteractionCenterContent and throws there once it is composed.
                val list = p1 as List<InteractionCenterGroupViewModel>?
                (activity.binding as InteractionCenterActivityBinding?)?.composeView?.setContent(InteractionCenterContent(list, activity))
            }
            else -> {
                val interactionGroup = p1 as Settings.InteractionCenterGroup
                activity.viewModel
                val link = interactionGroup.link
                // pdf links are handed to an external viewer
                if (link != null && link.endsWith("pdf", ignoreCase = true)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(interactionGroup.link), "application/pdf")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(Intent.createChooser(intent, ""))
                    return
                }
                if (!interactionGroup.link.isNullOrEmpty()) {
                    WebViewActivity.start(activity, interactionGroup.name, interactionGroup.link)
                } else {
                    val intent = Intent(activity, InteractionCenterGroupActivity::class.java)
                    intent.putExtras(bundleOf("INTERACTION_GROUP" to interactionGroup))
                    activity.startActivity(intent)
                }
            }
        }
    }
}
