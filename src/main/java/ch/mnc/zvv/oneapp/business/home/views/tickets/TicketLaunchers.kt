package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.home.LoginActivity

/** Opens the stop search for request through this launcher, with an optional preselected stop. */
internal fun ActivityResultLauncher<Intent>.launchSearchStopActivity(request: SearchRequestType, preselectedDidok: Int?) =
    SearchStopActivity.launch(this, request, preselectedDidok)

/** Opens the login through this launcher; its result comes back to the launcher's callback. */
internal fun ActivityResultLauncher<Intent>.launchLogin(context: Context) = LoginActivity.launch(this, context)
