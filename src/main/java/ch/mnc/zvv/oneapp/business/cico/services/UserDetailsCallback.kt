package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers
import java.io.IOException

/**
 * Callback for [User.setUserDetails]. On success it either loads the user's passes
 * first or launches the pass sync in the app scope; failures are reported to the service.
 *
 * @param service The [ZalririxCicoService] instance
 * @param session The authenticated session
 * @param onComplete The runnable to invoke once done
 */
class UserDetailsCallback(
  private val service: ZalririxCicoService,
  private val session: Session,
  private val onComplete: Runnable,
) : User.SetUserDetailsDispatcher {

  override fun onResult(userDetails: UserDetails) {
    // First-time setup and resync of an already configured service take different paths.
    val wasAlreadyConfigured = service.zalririxConfigured

    if (!wasAlreadyConfigured) {
      // On first setup the passes are loaded through UserPassesSyncCallback, which is given
      // onComplete to run; companions are not synced here.
      val onPassesLoaded = Runnable { appScope.launch(defaultContext()) { HalfFarePassSyncCoroutine(service, session, onComplete).run() } }
      session.user.getPasses(Page.first(100), GetPassesCallback(onPassesLoaded, session, service))
      return
    }
    // When already configured, the sync runs in the app scope; onComplete runs only after it, and
    // an exception in the sync skips it.
    appScope.launch(defaultContext()) {
      CompanionPassSync().syncAllTravellers()
      onComplete.run()
    }
  }

  /**
   * Every failure goes to handleFailure; onComplete is not invoked on any failure path.
   */
  override fun onAuthError() {
    service.handleFailure(session, "Auth error set user with Zalririx")
  }
  override fun onFirstOrLastNameMissing() {
    service.handleFailure(session, "First or last name missing set user with Zalririx")
  }
  override fun onNetworkError(e: IOException) {
    val context = UiHelpers.requireAppContext()
    service.handleFailure(session, context.getString(R.string.network_failure) + "\n" + e.message)
  }
  override fun onNotFound() {
    service.handleFailure(session, "Not found error set user with Zalririx")
  }
  override fun onUnknownError(e: Exception) {
    service.handleFailure(session, "Unknown error set user with Zalririx: ${e.message}")
  }
  override fun onServerError() {
    service.handleFailure(session, "Server error set user with Zalririx")
  }
}
