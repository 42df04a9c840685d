/*
 * Updates a fingerprint prompt's icon and hint text from authentication callbacks and hands the
 * outcome to the dialog fragment after a short delay. Failure and help messages show the error
 * icon and warning color, then revert to the initial look after 1600 ms. Success shows the success
 * state and reports after 1300 ms, and an error reports after 1600 ms. stopListening marks the
 * callback stopped so later errors are ignored.
 */
package ch.sbb.swisspass

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import ch.mnc.zvv.oneapp.integration.R
import fingerprint.AssetsLoader
import org.slf4j.LoggerFactory

class FingerprintCallback(
    val assetsLoader: AssetsLoader,
    val iconView: ImageView,
    val textView: TextView,
    val fragment: FingerprintDialogFragment,
) : FingerprintManagerCompat.AuthenticationCallback() {

    /**
     * Set by the caller when listening starts; stopListening does nothing while it is null.
     */
    var cancellationSignal: CancellationSignal? = null
    var stopped = false

    /**
     * Captured at construction, so the callback must be created while the views still show their
     * initial icon and color.
     */
    val originalIcon: Drawable = iconView.drawable
    val originalTextColor = textView.currentTextColor

    // restores the initial icon, text and color after a message was shown
    private val resetRunnable = Runnable {
        iconView.setImageDrawable(originalIcon)
        textView.text = textView.resources.getString(R.string.fingerprint_hint)
        textView.setTextColor(originalTextColor)
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        logger.error("fingerprint authentication error")
        // Once stopped, the error is neither shown nor passed to the fragment.
        if (stopped) {
            return
        }
        showMessage(errString)
        iconView.postDelayed({fragment.onFingerprintError(assetsLoader, errMsgId, errString)}, 1600L)
    }

    override fun onAuthenticationFailed() {
        logger.error("fingerprint authentication failed")
        showMessage(iconView.resources.getString(R.string.fingerprint_not_recognized))
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        logger.info("fingerprint authentication help")
        showMessage(helpString)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        logger.info("fingerprint authentication ok")
        // Drops a pending reset so it cannot overwrite the success state.
        textView.removeCallbacks(resetRunnable)
        iconView.setImageResource(R.drawable.ic_fingerprint_success)
        textView.setTextColor(textView.resources.getColor(R.color.swisspass_fingerprint_success_color, null))
        textView.text = textView.resources.getString(R.string.fingerprint_success)
        iconView.postDelayed({fragment.onFingerprintOk(assetsLoader)}, 1300L)
    }

    private fun showMessage(sequence: CharSequence) {
        iconView.setImageResource(R.drawable.ic_fingerprint_error)
        textView.text = sequence
        textView.setTextColor(textView.resources.getColor(R.color.swisspass_fingerprint_warning_color, null))
        // Removing first keeps a single pending reset, so the 1600 ms restarts with each new
        // message.
        textView.removeCallbacks(resetRunnable)
        textView.postDelayed(resetRunnable, 1600L)
    }

    fun stopListening() {
        logger.info("stop fingerprint authentication")
        cancellationSignal?.let {
            // Set before cancel so the error that cancelling reports is ignored.
            stopped = true
            it.cancel()
            cancellationSignal = null
        }
    }

    companion object {
        val logger = LoggerFactory.getLogger(FingerprintCallback::class.java)
    }
}
