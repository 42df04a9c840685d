package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] (the contract's terms) in the app that handles web links. */
fun openLink(url: String, context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
