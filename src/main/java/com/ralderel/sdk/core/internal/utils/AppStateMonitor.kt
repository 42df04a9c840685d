package com.ralderel.sdk.core.internal.utils

import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/** Tells the chat client when the app's resumed activity changes (empty while none is resumed). */
class AppStateMonitor {
    /** The resumed activity, as the application state provider publishes it; nothing before the SDK has one. */
    fun changes(): Observable<Optional<*>> {
        val provider = GlobalState.applicationStateProvider ?: return Observable.empty()
        return provider.activitySubject.map { it as Optional<*> }
    }

    companion object {
        @JvmField
        val instance = AppStateMonitor()
    }
}
