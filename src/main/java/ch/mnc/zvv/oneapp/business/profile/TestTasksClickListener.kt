/*
 * Maps each test-task button to one debug action chosen by action: refreshing payment methods,
 * purging data, forcing a settings reload or API recreation, copying identifiers to the clipboard,
 * showing a countdown, or clearing stored data. Work that suspends runs in the view model's or the
 * activity's scope, and cases 2 to 4 then go back to home.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountDownFragment
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.map.StartupTaskAction
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import kotlinx.coroutines.launch
import timber.log.Timber

/** Refreshes the payment methods when they are expired, then runs completion. */
private suspend fun refreshCoroutine(vm: SettingsViewModel, completion: () -> Any?) {
    (vm.changeListener as ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl).refreshIfExpired()
    // Completion runs only after refreshIfExpired returns, so the screen action passed in case 1
    // fires after any refresh.
    completion()
}

class TestTasksClickListener(
    private val activity: TestTasksActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                activity.lifecycleScope.launch {
                    TestTasksStartCoroutine(activity).execute()
                }
            }

            1 -> {
                val vm = activity.viewModel

                vm.viewModelScope.launch {
                    refreshCoroutine(
                        vm,
                        ScreenActionInvoker(activity, 25)
                    )
                }
            }

            2 -> {
                val vm = activity.viewModel

                vm.viewModelScope.launch {
                    // The purge is launched, not awaited: startHome runs at once while the purge
                    // continues in the view model's scope.
                    purgeOldDataCoroutine(vm)
                }

                HomeActivity.startHome(activity)
            }

            3 -> {
                val vm = activity.viewModel
                // Zeroes the last successful settings call timestamp before going home, the same
                // reset SplashViewModel applies in its init block.
                vm.lastSuccessfulSettingsApiCall = 0L

                HomeActivity.startHome(activity)
            }

            4 -> {
                ApiClient.recreateApi = true
                HomeActivity.startHome(activity)
            }

            5 -> {
                val vm = activity.viewModel

                // copy zalririx user into clipboard
                Timber.d("zalririx user: ${vm.zalririxUser}")
                // The label and user string go into a plain-text clip that becomes the clipboard's
                // primary clip, replacing what was there.
                val clip =
                    ClipData.newPlainText("Zalririx user", vm.zalririxUser)
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    clip
                )
                AppHelpers.showSnackbar("Zalririx user copied to clipboard")
            }

            6 -> {
                val vm = activity.viewModel

                // copy zalririx subject into clipboard
                Timber.d("zalririx subject: ${vm.zalririxSubject}")
                // Same as case 5, but for the subject.
                val clip =
                    ClipData.newPlainText("Zalririx subject", vm.zalririxSubject)
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    clip
                )
                AppHelpers.showSnackbar("Zalririx subject copied to clipboard")
            }

            7 -> {
                // The planned instant is now plus 300 * 1_000 ms, that is 300,000 ms or five
                // minutes; the state is wrapped in a scheduled transition and then read back
                // through targetState.
                val payload = BeOutTransition.Scheduled(
                    BeOutState.Planned(
                        Instant.ofEpochMilli(currentCalendar().timeInMillis).add(
                            Duration.ofMillis(300 * 1_000L)
                        ),
                        StartupTaskAction(1) as () -> Unit
                    )
                )
                // The countdown fragment takes the planned state and is shown under its own tag.
                val fragment = SmartStopCountDownFragment(payload.targetState)
                fragment.show(activity.supportFragmentManager, fragment.tag)
            }

            8 -> {
                val vm = activity.viewModel

                // Cases 8 and else launch in the view model scope and stay on this screen, unlike
                // cases 2 to 4.
                vm.viewModelScope.launch {
                    zalririxCleanupCoroutine(vm)
                }
            }

            else -> {
                val vm = activity.viewModel

                vm.viewModelScope.launch {
                    clearDatabaseCoroutine(vm)
                }
            }
        }
    }
}
