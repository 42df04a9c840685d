package status

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the chat SDK's modules are busy; the web view's frames are captured only while they aren't. */
class ModuleStatus {
    @JvmField
    val busySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
