package databinding

import android.view.View
import android.widget.TextView
import app.databinding.ProfileActivityBindingBase
import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * The binding of the layout profile_activity: the profile menu, its views found by id. The login
 * button shows while the user is logged out, the logout button, the main traveller's name (title) and
 * e-mail (subtitle) while logged in (isSwissPassWithSpm); the app's version at the end.
 */
class ProfileActivityBinding(view: View) : ProfileActivityBindingBase(
    null, view,
    view.findViewById(R.id.adSlotBanner),
    view.findViewById(R.id.aboutContainer),
    view.findViewById(R.id.aboutIcon),
    view.findViewById(R.id.dividerView),
    view.findViewById(R.id.aboutTitle),
    view.findViewById(R.id.accountContainer),
    view.findViewById(R.id.connectedUserContainer),
    view.findViewById(R.id.profileIcon),
    view.findViewById(R.id.connectedUserEmail),
    view.findViewById(R.id.connectedUserGreeting),
    view.findViewById(R.id.dataContainer),
    view.findViewById(R.id.titleText),
    view.findViewById(R.id.iconView),
    view.findViewById(R.id.subtitleText),
    view.findViewById(R.id.footerView),
) {

    private val loginButton: View = view.findViewById(R.id.loginButton)
    private val logoutButton: View = view.findViewById(R.id.logoutButton)
    private val versionText: TextView = view.findViewById(R.id.versionText)
    private var dirty = true

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun setViewModel(viewModel: ProfileOverviewViewModel?) {
        this.mViewModel = viewModel
        dirty = true
        p()
    }

    override fun i(): Boolean = dirty

    override fun k() {
        dirty = true
        p()
    }

    // Local field 0 is the view model's isSwissPassWithSpm, 1 its title, 2 its subtitle.
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        dirty = true
        return true
    }

    override fun c() {
        dirty = false
        val loggedIn = mViewModel?.isSwissPassWithSpm
        x(0, loggedIn)
        val title = mViewModel?.title
        x(1, title)
        val subtitle = mViewModel?.subtitle
        x(2, subtitle)
        loginButton.visibility = if (loggedIn?.value == true) View.GONE else View.VISIBLE
        logoutButton.visibility = if (loggedIn?.value == true) View.VISIBLE else View.GONE
        connectedUserGreeting.text = if (loggedIn?.value == true) title?.value else null
        connectedUserEmail.text = if (loggedIn?.value == true) subtitle?.value else null
        versionText.text = mViewModel?.versionText
    }
}
