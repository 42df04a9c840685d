package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens the profile menu from the home header. The continuation is the one the caller hands to a
 * coroutine body that it starts itself; it is not used.
 */
class ProfileNavigationCoroutine(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtras(bundleOf())
        activity.startActivity(intent)
    }
}
