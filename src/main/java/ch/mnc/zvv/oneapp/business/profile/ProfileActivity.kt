/*
 * Shows the signed-in user's profile screen. onCreate inflates the layout, hands the lazily built
 * ProfileOverviewViewModel to the binding, wires each menu view to its own click listener and
 * observes the shared login state for the life of the activity. loadProfile picks one of two
 * coroutines from that same login state, and onResume runs a login check each time the screen
 * resumes. The listener, observer and coroutine classes receive this activity and act through it.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.abos.FunctionDelegateObserver
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ProfileActivityBindingBase
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class ProfileActivity : DataBindingActivity() {

    override fun getScreenTitle(): String {
        val screenTitle = getString(R.string.profile_page_screen_title)
        return screenTitle
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on the main thread;
     * onCreate makes that read when it fills the binding.
     */
    val viewModel: ProfileOverviewViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ProfileDependencyProvider(this, 0)() as ProfileOverviewViewModel
    }

    fun loadProfile() {
        // Only WITH_SWISSPASS_AND_SPM leads to the logout coroutine. Any other mode leads to the
        // login coroutine, and so does a null value before the state is first set. Both coroutines
        // run in lifecycleScope, so they are cancelled when the activity is destroyed.
        if (LoginStateHolder.loginState.value == SwissPassMode.WITH_SWISSPASS_AND_SPM)
            lifecycleScope.launch { ProfileLogoutCoroutine(this@ProfileActivity).run() }
        else
            lifecycleScope.launch { SwissPassLoginCoroutine(this@ProfileActivity).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = this.layoutInflater
        // Inflating with a null parent and attachToParent false returns a detached root, and
        // nothing is attached until bindView receives the binding.
        val binding: ProfileActivityBindingBase = DataBindingUtil.inflate(
            inflater,
            R.layout.profile_activity,
            null,
            false
        )

        binding.run {
            setViewModel(this@ProfileActivity.viewModel)
        }

        bindView(binding)

        binding.root.apply {
            // Each id must exist in this layout, because findViewById returns null for a missing
            // id and the listener call would then throw. The listeners differ only by the integer
            // passed with the activity.
            findViewById<View>(R.id.headerRightIcon).setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 0))
            findViewById<View>(R.id.loginButton).setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 4))
            findViewById<View>(R.id.logoutButton).setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 5))
            findViewById<View>(R.id.versionText).setOnClickListener(DebugClickListener(this@ProfileActivity, 0))

            findViewById<View>(R.id.paymentMethod)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 6))
            findViewById<View>(R.id.travellers)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 7))
            findViewById<View>(R.id.settings)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 8))
            findViewById<View>(R.id.zvvBonus)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 9))

            findViewById<View>(R.id.travels)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 1))

            findViewById<View>(R.id.kuko)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 2))
            findViewById<View>(R.id.tests)
                .setOnClickListener(ProfileMenuClickListener(this@ProfileActivity, 3))
        }

        // With the activity as owner, changes arrive only while it is started, and the observer is
        // dropped on destroy.
        LoginStateHolder.loginState.observe(this, FunctionDelegateObserver(BoardActionHandler(this, 17), 8))
    }

    override fun onResume() {
        super.onResume()
        // Runs in the main context on each resume, not only after creation.
        lifecycleScope.launch(mainContext()) { LoginStateChecker(this@ProfileActivity) }
    }
}
