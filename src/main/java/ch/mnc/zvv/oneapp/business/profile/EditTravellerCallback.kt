/*
 * Runs one callback shape as three behaviours chosen by action: 0 stores a typed email and
 * validates it, 1 launches the checked-state coroutine on the activity's lifecycle scope, and any
 * other value returns the current email error.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EditTravellerCallback(
    private val activity: EditTravellerActivity,
    private val action: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        when (action) {

            0 -> {
                p1 as String
                with(activity.receiptViewModel) {
                    emailFlow.value = p1
                    validateEmail()
                }
            }

            1 -> {
                p1 as Boolean
                activity.lifecycleScope.launch {
                    EditTravellerCheckedCoroutine(activity, p1).execute()
                }
            }

            else -> {
                p1 as String
                with(activity.receiptViewModel) {
                    // A null error comes back as an empty string.
                    return emailError.get() ?: ""
                }
            }
        }

        return Unit
    }
}
