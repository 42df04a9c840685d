/*
 * Handles the two text inputs of phone registration. A non-empty phone number opens a code input
 * dialog, and that dialog sends its result to a new instance of kind 1. An empty number does
 * nothing. The code is submitted in a lifecycle-bound coroutine while progress is shown for that
 * job.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.launch
import utils.DialogUtils

// kind 0 handles the entered phone number, any other kind the code typed into the dialog
class PhoneNumberCallbacks(
    private val activity: RegisterPhoneNumberActivity,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                if (!TextUtils.isEmpty(value)) {
                    val placeholder = activity.getString(R.string.phone_registration_popup_placeholder)
                    DialogUtils.showInputDialog(activity, R.string.phone_registration_popup_description, placeholder, 2, value, PhoneNumberCallbacks(activity, 1), 8)
                }
            }
            else -> {
                activity.showProgressForJob(activity.lifecycleScope.launch { SubmitCodeContinuation(activity, value)() }, null)
            }
        }
    }
}
