/*
 * Turns a CheckInError into user-facing text read from app string resources, resolved once when
 * the object is constructed.
 */
package checkin

import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.services.tracking.CheckInError
import app.ui.support.UiHelpers.requireAppContext

class CheckInErrorMessage(e: CheckInError) {
    /**
     * Computed eagerly, so requireAppContext must succeed at construction. Unknown prefers the
     * error's own message and falls back to the server-failure string, which Network also uses;
     * any other subtype throws NoWhenBranchMatchedException.
     */
    val message: String =
        when (e) {
            is CheckInError.Insolvent -> requireAppContext().getString(R.string.cico_not_ready_reason_user_insolvent)
            is CheckInError.Unknown -> e.message ?: requireAppContext().getString(R.string.cico_not_ready_reason_server_failure)
            is CheckInError.Network -> requireAppContext().getString(R.string.cico_not_ready_reason_server_failure)
            is CheckInError.UserInfoRequired -> requireAppContext().getString(R.string.cico_not_ready_reason_user_info_required)
            is CheckInError.UserAgeMismatch -> requireAppContext().getString(R.string.cico_user_details_error_user_details_do_not_match)
            is CheckInError.UserHasFullPass -> requireAppContext().getString(R.string.cico_fullfare_covered)
            is CheckInError.InvalidState -> requireAppContext().getString(R.string.cico_not_ready_reason_temporary_failure)
            is CheckInError.UserBlocked -> requireAppContext().getString(R.string.cico_not_ready_reason_user_blocked_error)
            else -> throw NoWhenBranchMatchedException()
        }
}
