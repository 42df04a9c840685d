package appobserver

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Watches the application's activities for the chat client: each lifecycle callback is published
 * on [events] as an event that names the callback ("resumed", "destroyed", ...) with its activity.
 */
class ApplicationObserver(application: Application) : Application.ActivityLifecycleCallbacks {
    /** One event per lifecycle callback, emitted on the main thread. */
    @JvmField
    val events: PublishSubject<Event> = PublishSubject.create()

    class Event(@JvmField val name: String, @JvmField val activity: Activity)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = events.onNext(Event("created", activity))
    override fun onActivityStarted(activity: Activity) = events.onNext(Event("started", activity))
    override fun onActivityResumed(activity: Activity) = events.onNext(Event("resumed", activity))
    override fun onActivityPaused(activity: Activity) = events.onNext(Event("paused", activity))
    override fun onActivityStopped(activity: Activity) = events.onNext(Event("stopped", activity))
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = events.onNext(Event("destroyed", activity))
}
