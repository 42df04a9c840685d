package app.ui.support

import io.reactivex.rxjava3.subjects.PublishSubject

/** The events of an incoming live-chat call; the incoming-call screen closes on any of them. */
object CallEvents {
    @JvmField
    val bus: PublishSubject<Any> = PublishSubject.create()
}
