package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.integration.R

/** The alert of the options screen when no offer fits the choice. */
object OfferErrorDialog {
    fun errorDialog(context: Context, title: String, message: String?): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.popup_ok_button, null)
            .show()
}
