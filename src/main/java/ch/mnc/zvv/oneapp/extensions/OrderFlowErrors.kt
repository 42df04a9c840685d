package ch.mnc.zvv.oneapp.extensions

import android.app.Activity
import ch.mnc.zvv.oneapp.business.BaseActivity
import dialogs.DialogUtils
import kotlinx.coroutines.Job

/**
 * Shows the progress overlay of the activity while the job runs; onCanceled runs when the user
 * cancels it. It closes when the job ends.
 */
fun BaseActivity.showProgressOnActivity(job: Job, onCanceled: (() -> Unit)?) {
    showProgressForJob(job, onCanceled)
    job.invokeOnCompletion { dismissProgress() }
}

/** An order that could not be started: the failure is shown in a dialog. */
fun Activity.showOrderError(error: Throwable) {
    DialogUtils.showApiFailure(this, error)
}

/** The ticket options could not be loaded: the progress overlay (shown with segmentation) closes and the failure is shown in a dialog. */
fun Activity.handleTicketsError(segmentation: Boolean, error: Throwable) {
    if (segmentation) (this as? BaseActivity)?.dismissProgress()
    DialogUtils.showApiFailure(this, error)
}
