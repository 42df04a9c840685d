/*
 * Loads bin ranges through a StateRequester backed by shared preferences, after warming up the
 * store and, on first run only, storing the requester's label under a fixed key.
 */
package ch.datatrans.payment

import kotlinx.coroutines.CoroutineScope

private const val BIN_RANGES_PREFERENCES_KEY = "BIN_RANGES_PREFERENCES_KEY"

internal class BinRangesLoader(private val host: PaymentActivity) {

    suspend fun load(
        scope: CoroutineScope
    ) {
        val preferences = SharedPrefsStore(host)
        PreferencesWarmup(preferences).run()
        val binRangesRequester = StateRequester(preferences, BinRangesSource(host))
        // Only seed the stored value when nothing has been stored yet
        if (!preferences.preferences.contains(BIN_RANGES_PREFERENCES_KEY)) {
            preferences
                .putString(BIN_RANGES_PREFERENCES_KEY, binRangesRequester.label, true)
        }
        // Loading runs on every call, whether or not the key was just seeded.
        binRangesRequester.load()
    }
}
