package ch.mnc.zvv.oneapp.extensions

import android.content.Context

/** Opens [link] in the browser, as the half-fare-plus contract documents are opened. */
fun Context.openInBrowser(link: String) = link.openInBrowser(this)
