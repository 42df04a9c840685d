package ch.mnc.zvv.oneapp.business

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dialogs.DialogUtils
import kotlinx.coroutines.Job

open class JobDialogFragment : DialogFragment() {

    var jobDialog: AlertDialog? = null

    /**
     * requireActivity throws if this fragment is not attached. Cancelling the dialog cancels the
     * given job.
     */
    fun showDialog(job: Job) {
        val activity = requireActivity()
        jobDialog = DialogUtils.showJobDialog(activity) {
            job.cancel()
        }
    }

    /** Called by the map once this fragment's transaction has been applied; does nothing by default. */
    open fun onShownInMap(activity: BaseActivity, binding: Any?) {}
}
