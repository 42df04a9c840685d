package ch.sbb.swisspass

import androidx.work.ListenableWorker

/**
 * Prepares the worker result, stores it on the updater and returns it
 */
internal suspend fun SwissPassMobileUpdater.workerResultContinuation(): ListenableWorker.Result? {
    workerResult = prepareResult()
    SwissPassMobileUpdater.LOGGER.info("updater: done $workerResult")
    return workerResult
}
