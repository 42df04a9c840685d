package util

import android.net.Uri
import androidx.core.content.FileProvider
import app.ui.support.UiHelpers.requireAppContext
import java.io.File

/**
 * A content URI for a file under filesDir that other apps may read once granted, served by the
 * app's FileProvider ("<package>.fileprovider").
 */
fun File.toDownloadUri(): Uri {
    val context = requireAppContext()
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", this)
}
