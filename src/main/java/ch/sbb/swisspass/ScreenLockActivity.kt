/*
 * Asks the user to confirm their identity, either through the device credential screen or through
 * FingerprintDialogFragment as chosen by launch extras, and returns the outcome as result extras
 * keyed by the request id. onCreate picks the method, onActivityResult reports the credential
 * outcome, and sendResult packs each result it is given.
 */
package ch.sbb.swisspass

import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ch.mnc.zvv.oneapp.integration.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ScreenLockActivity : FragmentActivity() {
    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger(CustomTabActivity::class.java)
    }

    var useScreenLock: Boolean = false
    var useFingerprintLock: Boolean = false
    var requestId: String? = null
    var screenLockInfoText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LOGGER.info("Screenlock activity")
        // All four values come from the launching intent, and REQUEST_ID is expected whenever the
        // activity starts, since each branch below asserts it non-null.
        useScreenLock = intent.getBooleanExtra("USE_SCREEN_LOCK", false)
        useFingerprintLock = intent.getBooleanExtra("USE_FINGERPRINT_LOCK", false)
        requestId = intent.getStringExtra("REQUEST_ID")
        screenLockInfoText = intent.getStringExtra("SCREEN_LOCK_INO_TEXT")

        // After recreation the prompt that was already started is still open, so returning here
        // keeps it from being launched twice; the flag is set in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getBoolean("REQUEST_PAUSED", false)) {
            return
        }

        // An empty request id skips both methods; for example USE_SCREEN_LOCK true with REQUEST_ID
        // "" ends in the last branch with code 20005.
        if (useScreenLock && requestId!!.length > 0) {
            val screenLockInfo = screenLockInfoText
            var lockOpenened = false

            val screenLockManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            val intent = screenLockManager.createConfirmDeviceCredentialIntent(getString(R.string.screen_lock_title), screenLockInfo)
            // A null intent means no credential screen can be shown, which is reported as code
            // 20006.
            if (intent != null) {
                startActivityForResult(intent, 23)
                lockOpenened = true
            }
            if (!lockOpenened) {
                sendResult(requestId!!, "Failed to show screen lock", 20006, lockOpenened)
                finish()
            }
        } else if (useFingerprintLock && requestId!!.length > 0) {
            LOGGER.info("open fingerprint fragment")
            // create dialog fragment and show it
            val fragment = FingerprintDialogFragment()
            val bundle = Bundle()
            bundle.putString("REQUEST_ID", requestId)
            bundle.putString("SCREEN_LOCK_INO_TEXT", screenLockInfoText)
            fragment.setArguments(bundle)

            fragment.fingerprintListener = this@ScreenLockActivity
            fragment.show(supportFragmentManager, "FingerprintFragment")
        } else {
            sendResult(requestId!!, "Reauth method not available", 20005, false)
            finish()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Results for other request codes go to the superclass, but the activity still finishes.
        if (requestCode != 23) {
            super.onActivityResult(requestCode, resultCode, intent)
        } else if (resultCode == RESULT_OK) {
            sendResult(requestId!!, null, 0, true)
        } else {
            sendResult(requestId!!, "user cancelled the action", 20002, false)
        }
        finish()
    }

    override fun onSaveInstanceState(state: Bundle) {
        state.putBoolean("REQUEST_PAUSED", true)
        super.onSaveInstanceState(state)
    }

    fun sendResult(
        requestId: String?,
        message: String?,
        errorCode: Int,
        success: Boolean
    ) {
        // The result code is always RESULT_OK, so callers must read success, errorCode and message
        // to learn the outcome.
        val intent = Intent()
        intent.putExtra("requestId", requestId)
        intent.putExtra("success", success)
        intent.putExtra("errorCode", errorCode)
        intent.putExtra("message", message)
        this.setResult(RESULT_OK, intent)
    }
}
