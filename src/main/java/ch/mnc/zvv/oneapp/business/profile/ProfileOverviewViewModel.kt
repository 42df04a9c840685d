package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import di.lazyInject as injectLazy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * ViewModel for the user profile screen.
 */
class ProfileOverviewViewModel(application: Application) : BaseViewModel(application) {

    val cicoService by injectLazy(CicoService::class.java)
    val cicoPaymentService by injectLazy(CicoPaymentService::class.java)
    val bonusService by injectLazy(KickbackRepository::class.java)
    @JvmField
    val loadingState = MutableLiveData<Boolean>()
    @JvmField
    val buttonLabel = MutableLiveData(R.string.login_button)
    @JvmField
    val versionText = "${application.getString(R.string.profile_page_app_version)} 2.16.0.2-2026021015"

    /** The header's title: the main traveller's full name, kept by loadTravellerDetails. */
    @JvmField
    val title: MutableLiveData<String> = travellerFullName

    /** The header's subtitle: the e-mail address of the loaded user, empty without one. */
    @JvmField
    val subtitle = MutableLiveData("")

    /** Completed once the first load of the traveller's details is done (isUserReady waits for it). */
    private val initialization = CompletableDeferred<Unit>()

    val isSwissPassWithSpm: MutableLiveData<Boolean> get() = swissPassWithSpm

    init {
        loadResult.observeForever { subtitle.value = it?.email.orEmpty() }
        // Runs in viewModelScope, so the wait is cancelled when the view model is cleared.
        viewModelScope.launch {
            awaitUserSession()
        }
    }

    suspend fun awaitUserSession() {
        // Reads the current login state once; later changes are not observed here.
        val loginState = LoginStateHolder.loginState.value
        loadTravellerDetails(loginState) { }
        initialization.complete(Unit)
    }

    // The login state holder keeps an untyped value; it holds a SwissPassMode.
    private suspend fun loadTravellerDetails(mode: Any?, callback: (() -> Unit)?) =
        loadTravellerDetails(mode as SwissPassMode, callback)

    suspend fun isUserReady(): Boolean {
        // Suspends until initialization completes, so the values read below are taken after it.
        initialization.await()
        if (isSwissPassWithSpm.value != true) {
            return false
        }
        val userId = loadResult.value?.userId
        return userId.isNullOrBlank()
    }

    companion object {
        suspend fun awaitUserSession(viewModel: ProfileOverviewViewModel) = viewModel.awaitUserSession()
    }
}
