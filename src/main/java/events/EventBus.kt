package events

import errors.ErrorEvent
import io.reactivex.rxjava3.subjects.PublishSubject

/** The chat SDK's stream of errors that its web view reports; the chat client listens to it. */
object EventBus {

    @JvmField
    val errors: PublishSubject<ErrorEvent> = PublishSubject.create()
}
