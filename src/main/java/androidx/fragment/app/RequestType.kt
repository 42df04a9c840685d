package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The result contracts that R8 kept under one name, chosen by kind. Both start the given intent.
 * Kind 1 gives back the stop picked in the stop search ("stop" in the result), or null when none
 * was; any other kind gives back the plain [ActivityResult].
 */
class RequestType(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    /** An intent starts as it is; a stop search request opens the stop search, a quick destination pick without one (the home's planned-trip card, and the timetable card's action, which launches with Unit). */
    override fun createIntent(context: Context, input: Any?): Intent =
        input as? Intent ?: Intent(context, SearchStopActivity::class.java).putExtra("request", input as? SearchRequestType ?: SearchRequestType.QUICK_SELECT_DESTINATION)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        if (kind != 1) return ActivityResult(resultCode, intent)
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra<Stop>("stop")
        else intent.getParcelableExtra("stop", Stop::class.java)
    }
}
