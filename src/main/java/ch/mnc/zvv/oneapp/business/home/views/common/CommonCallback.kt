package ch.mnc.zvv.oneapp.business.home.views.common

import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity

/**
 * A one-argument callback chosen by kind. Kind 29 keeps the test tasks screen's observed loading
 * flag as its first test flag, the way TestFlagUpdater keeps the others.
 */
class CommonCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            29 -> TestTasksActivity.firstTestFlag = value as Boolean
        }
    }
}
