/*
 * Enqueues a one-off SwissPassMobileUpdater job only when the security element is expired, passing
 * the settings as JSON and a force flag as input data. The work is not unique, so every call that
 * passes the check adds another request.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import org.slf4j.LoggerFactory

object SwissPassMobileUpdateScheduler {

    const val UPDATE_NOW_JOB_NAME = "swisspass_update_now_job"

    private val LOGGER = LoggerFactory.getLogger(SwissPassMobileUpdateScheduler::class.java)
    /**
     * if the security element is expired, enqueues one single update right away.
     *
     * @param forceUpdate passed on to the update job
     * @return whether the update was enqueued
     */
    fun scheduleUpdateNow(context: Context, settings: SwissPassMobileSettings, element: SwissPassMobileSecurityElement?, forceUpdate: Boolean): Boolean {
        // An element that is not expired means nothing is enqueued and false is returned.
        return if (SwissPassMobileHolder.isSecurityElementExpired(element)) {
            LOGGER.info("start update now")
            val data= Data.Builder()
                .putSettings("settings_json", settings)
                .putBoolean("force_update", forceUpdate)
                .build()

            // The job waits for a connected network and carries the UPDATE_NOW_JOB_NAME tag, which
            // lets it be found or cancelled by tag.
            val request = OneTimeWorkRequest.Builder(SwissPassMobileUpdater::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .addTag(UPDATE_NOW_JOB_NAME)
                .build()

            // Do not enqueue as unique work
            WorkManager.getInstance(context).enqueue(request)
            true
        } else {
            false
        }
    }
}

/**
 * Serialises the settings with a new Gson instance into a string entry, since Data holds only
 * primitives and strings.
 */
private fun Data.Builder.putSettings(key: String, settings: SwissPassMobileSettings) : Data.Builder {
    return this.putString(key, Gson().toJson(settings))
}
