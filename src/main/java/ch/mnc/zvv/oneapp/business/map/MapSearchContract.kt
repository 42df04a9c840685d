/*
 * Wraps the stop search as an activity result contract. createIntent passes the request type and a
 * preselected stop's didok, and parseResult pairs the returned stop with the request type it reads
 * back from the result.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Opens the stop search for a request, with an optional stop preselected, and gives back the
 * request with the stop picked, or null when none was.
 */
class MapSearchContract : ActivityResultContract<Pair<SearchRequestType, Stop?>, Pair<SearchRequestType, Stop>?>() {

    override fun createIntent(context: Context, input: Pair<SearchRequestType, Stop?>): Intent {
        val intent = Intent(context, SearchStopActivity::class.java).putExtra("request", input.first)
        // Only the stop's didok is sent, and a null stop adds no extra.
        input.second?.let { intent.putExtra("preselected didok", it.didok) }
        return intent
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<SearchRequestType, Stop>? {
        // A cancelled search or a result without an intent gives null.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        // Below API 33 the untyped, deprecated getters are used, and from 33 on the typed ones. A
        // missing stop or request also gives null, even with RESULT_OK.
        val stop = (if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra<Stop>("stop")
        else intent.getParcelableExtra("stop", Stop::class.java)) ?: return null
        val request = (if (Build.VERSION.SDK_INT < 33) intent.getSerializableExtra("request") as SearchRequestType?
        else intent.getSerializableExtra("request", SearchRequestType::class.java)) ?: return null
        return Pair(request, stop)
    }
}
