package events

import io.reactivex.rxjava3.core.Observable

/** The chat SDK's name for an observable stream of [T]. */
typealias CallEventBus<T> = Observable<T>
