package ch.mnc.zvv.oneapp.business.multicards

/**
 * Notifies the observers of the multicard observable.
 */
@Suppress("unused")
suspend fun notifyChangeCoroutine(viewModel: MulticardViewModel){
    // Signals a change without naming a property.
    viewModel.multicardObservable.notifyChange()
}
