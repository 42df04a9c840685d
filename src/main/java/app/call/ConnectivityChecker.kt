package app.call

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the client's floating UI is shown, with the subscriptions that follow it. */
class ConnectivityChecker {
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val shown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
