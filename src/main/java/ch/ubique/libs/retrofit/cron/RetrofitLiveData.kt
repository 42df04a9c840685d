/*
 * LiveData that observers can ask to reload or force-reload; only this module can subclass it.
 */
package ch.ubique.libs.retrofit.cron

import androidx.lifecycle.LiveData

abstract class RetrofitLiveData<T : Any> internal constructor() : LiveData<T>() {

    abstract fun reload()

    abstract fun forceReload()
}
