package ch.datatrans.payment

import android.app.Application
import android.content.pm.PackageManager

/**
 * A wallet method is available only when its wallet app is installed.
 */
internal fun Application.isAppInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (exception: PackageManager.NameNotFoundException) {
    false
}
