package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import dialogs.DialogUtils

/**
 * The failure handler of an abo job started with progress (kind 3: the bonus pass of the home's passes
 * drawer): the progress ends and the failure's message is shown.
 */
class AboActionLambda(private val activity: BaseActivity, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.dismissProgress()
        error.message?.let { DialogUtils.showDialog(activity, it) }
    }
}
