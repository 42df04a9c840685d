/*
 * Handles the deactivate broadcast. If the holder is not active and the intent carries a client
 * id, it initializes the holder first. If the holder is active after that, state is reset in a
 * coroutine.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SwisspassMobileBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == DEACTIVATE_ACTION) {
            logger.info("got deactivate intent")
            val cliendId = intent.getStringExtra(CLIENT_ID_EXTRA)
            // The !! throws when activationState holds no value yet; a missing client id skips
            // initialization.
            if (!SwissPassMobileHolder.activationState.value!! && cliendId != null) {
                SwissPassMobileHolder.init(context, cliendId)
            }
            if (SwissPassMobileHolder.activationState.value!!) {
                // onReceive returns without waiting, and the coroutine is not tied to the
                // receiver's lifetime.
                GlobalScope.launch { resetState() }
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SwisspassMobileBroadcastReceiver::class.java)
        val DEACTIVATE_ACTION = "ch.sbb.spc.action.DEACTIVATE_SWISSPASSMOBILE"
        val CLIENT_ID_EXTRA = "client_id"
    }
}
