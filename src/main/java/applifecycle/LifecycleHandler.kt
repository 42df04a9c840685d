package applifecycle

import appobserver.ApplicationObserver

/** The chat client's hold on the application's lifecycle: the observer whose events it follows. */
class LifecycleHandler(@JvmField val observer: ApplicationObserver)
