package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dialogs.DialogUtils

/** True when [permission] is granted to the app. */
internal fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Tells why a permission is needed, then asks Android for [permissions]; the answer comes to the activity's
 * onRequestPermissionsResult.
 */
internal fun requestPermission(activity: Activity, message: String, vararg permissions: String) {
    DialogUtils.showDialog(activity, message, android.R.string.ok, {
        ActivityCompat.requestPermissions(activity, arrayOf(*permissions), 0)
    }, android.R.string.cancel)
}

/** Shows [message] in an error dialog; a null message shows the dialog's default text. */
internal fun Activity.showError(message: String?) {
    DialogUtils.showErrorDialog(this, message)
}
