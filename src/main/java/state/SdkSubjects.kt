package state

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import session.SessionEvent

/** The streams that the SDK shares with every client. */
object SdkSubjects {
    /** Requests to open a conversation. */
    @JvmField
    val configSubject: PublishSubject<Any> = PublishSubject.create()

    /** The pending conversation call action; NONE while there is none. */
    @JvmField
    val sessionSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(SessionEvent.NONE)

    /** The chat's events, errors among them. */
    @JvmField
    val eventSubject: PublishSubject<Any> = PublishSubject.create()
}
