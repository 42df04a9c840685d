package ch.mnc.zvv.oneapp.business.abos

import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

// Marks the view model as loading, posts the loaded flag on the default context and reports false.
internal suspend fun ApiFailure.setFlagAndRunCoroutine(viewModel: AboOverviewViewModel): Boolean {
    // Set on the calling coroutine before the context switch, so it is true before loaded is
    // posted.
    viewModel.isLoading.set(true)
    // postValue delivers on the main thread from any thread.
    withContext(getDefaultContext()) { viewModel.loaded.postValue(true) }
    // Always false, so callers can return this call's result directly.
    return false
}
