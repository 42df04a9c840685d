package ch.mnc.zvv.oneapp.business

import androidx.lifecycle.o1_2
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder

/**
 * Forwards every LoginStateHolder state to onLoginStateChanged until the collecting coroutine is
 * cancelled.
 */
internal suspend fun BaseViewModel.CollectFlowContinuation() {
    o1_2.a(LoginStateHolder).collect { state ->
        onLoginStateChanged(state)
    }
}
