/*
 * Shows the SwissPass info page from a single layout set in onCreate; getScreenTitle returns the
 * info page title string resource.
 */
package ch.mnc.zvv.oneapp.business.swisspass

import android.os.Bundle

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R

class SwissPassInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swisspass_info_activity)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.swisspass_infopage_title_text)
    }
}
