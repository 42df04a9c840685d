package app.call

import app.util3.MobileIndicatorConfigurationStub
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Hands the floating indicator's configuration from the page to the conversation's indicator. */
class FloatingIndicatorManager(private val configSubject: BehaviorSubject<Any>) {
    fun configure(configuration: MobileIndicatorConfigurationStub) {
        configSubject.onNext(configuration)
    }
}
