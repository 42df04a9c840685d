package ch.mnc.zvv.oneapp.business.cico.services

import timber.log.Timber

/**
 * Lightweight wrapper over Timber for CICO logging.
 */
class CicoLogger {

    /**
     * Logs a message through Timber.
     *
     * @param message The message to log.
     */
    fun log(message: String) = Timber.e(message)

    /**
     * Accepts a message without logging it.
     *
     * @param message The message to ignore.
     */
    fun logQuietly(message: String) {}

    fun sessionInactive() = logQuietly("session inactive")

    fun autoReAuthenticating() = logQuietly("auto re-authenticating")

    /**
     * Timber writes each message at once, so nothing is held back to save.
     */
    fun save() {}

    fun journeyWillEndEventBusListenerPosted() = logQuietly("SmartStop: journey will end, posted to the event bus")

    fun journeyWillEndReceived() = logQuietly("SmartStop: journey will end, notifying")
}
