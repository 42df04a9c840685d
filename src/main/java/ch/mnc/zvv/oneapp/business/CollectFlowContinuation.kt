/*
 * Forwards every login state from LoginStateHolder to onLoginStateChanged, suspending until the
 * calling coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business

import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode

internal suspend fun BaseViewModel.CollectFlowContinuation() {
    LoginStateHolder.loginState.asFlow().collect { state ->
        onLoginStateChanged(state as SwissPassMode)
    }
}
