package ch.mnc.zvv.oneapp.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The observer of [observeLiveData]: hands each value of liveData that is not null on to action.
 */
class LiveDataObserver<T>(
    private val action: Observer<T>,
    private val liveData: LiveData<T>,
    private val kind: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        if (value != null) action.onChanged(value)
    }
}
