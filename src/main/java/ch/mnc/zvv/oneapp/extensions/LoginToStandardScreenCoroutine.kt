/*
 * Runs a block against the activity only for users whose mode is not ANONYMOUS; anonymous users
 * get no call.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import dependencies.getDependency

suspend fun BaseActivity.loginToStandardScreenCoroutine(block: (BaseActivity) -> Unit) {
    if (getDependency(null, TravellerRepository::class.java).getUserMode() != UserMode.ANONYMOUS) block(this)
}
