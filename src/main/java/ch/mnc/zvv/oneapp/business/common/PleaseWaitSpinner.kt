package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/**
 * The wait dialog of the order flow, shown while the order, the payment methods or the tickets are
 * pending, with an optional message. Showing again replaces the dialog; hide closes it after the
 * given delay in milliseconds.
 */
class PleaseWaitSpinner(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun show(message: String? = null) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setMessage(message)
            .setCancelable(false)
            .show()
    }

    fun hide(delayMillis: Long) {
        val shown = dialog ?: return
        dialog = null
        Handler(Looper.getMainLooper()).postDelayed({ shown.dismiss() }, delayMillis)
    }
}
