package ch.mnc.zvv.oneapp.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes liveData for owner's lifecycle and hands on only the values that are not null. */
fun <T> observeNotNull(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T & Any) -> Unit) =
    liveData.observe(owner) { value -> if (value != null) onChanged(value) }
