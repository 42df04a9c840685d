package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.BaseObservable

/**
 * The observable that the card page's bindings watch; [MulticardViewModel] calls notifyChange on it
 * whenever the card or its rides changed, so every bound view is refreshed.
 */
class MulticardObservable(val viewModel: MulticardViewModel) : BaseObservable()
