package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The retry button of the receipts screen's network error dialog: kind 1 loads the receipt PDF
 * again, with the progress shown while it runs.
 */
class RetryListener(private val activity: TravelsDetailsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.showProgressForJob(activity.lifecycleScope.launch { activity.saveReceipt() }, null)
        }
    }
}
