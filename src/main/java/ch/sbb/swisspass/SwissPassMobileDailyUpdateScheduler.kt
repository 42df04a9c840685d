/*
 * Starts and stops one unique periodic WorkManager job that runs SwissPassMobileUpdater once a day
 * on a connected network, with the settings passed in as JSON input data.
 */
package ch.sbb.swisspass

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * Refreshes the security element of the mobile card once a day while the card is active.
 */
object SwissPassMobileDailyUpdateScheduler {

    fun startDailyUpdate(settings: SwissPassMobileSettings, context: Context) {
        DailyJobConstants.logger.info("start daily update")
        val data = Data.Builder()
            .putString(SwissPassMobileUpdater.SETTINGS_JSON, Gson().toJson(settings))
            .build()
        val request = PeriodicWorkRequest.Builder(SwissPassMobileUpdater::class.java, 1, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(data)
            .build()
        // UPDATE keeps an already enqueued job of the same name and applies this request to it,
        // including fresh settings, instead of adding a second job.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(DailyJobConstants.jobName, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    fun stopDailyUpdate(context: Context) {
        DailyJobConstants.logger.info("stop daily update")
        // Cancels by the same unique name, so it stops the job whatever settings it was started
        // with.
        WorkManager.getInstance(context).cancelUniqueWork(DailyJobConstants.jobName)
    }
}
