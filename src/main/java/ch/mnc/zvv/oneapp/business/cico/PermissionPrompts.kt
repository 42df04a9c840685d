package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import dialogs.DialogUtils

/** True when [permission] is granted to the app. */
internal fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Tells why a permission is needed, and opens the app's system settings where it is granted.
 */
internal fun requestPermission(activity: Activity, message: String) {
    DialogUtils.showDialog(activity, message, android.R.string.ok, {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }, android.R.string.cancel)
}

/** Shows [message] in an error dialog; a null message shows the dialog's default text. */
internal fun Activity.showError(message: String?) {
    DialogUtils.showErrorDialog(this, message)
}
