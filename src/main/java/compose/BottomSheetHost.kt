package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.rxjava3.core.Observable

/** Compose state fed by the chat SDK's streams. */
object BottomSheetHost {

    /** The latest item of [observable], [initial] until the first one; the subscription ends with the composition. */
    @Composable
    fun <T : Any> collectAsState(observable: Observable<T>, initial: T): MutableState<T> {
        val state = remember { mutableStateOf(initial) }
        DisposableEffect(observable) {
            val disposable = observable.subscribe { state.value = it }
            onDispose { disposable.dispose() }
        }
        return state
    }
}
