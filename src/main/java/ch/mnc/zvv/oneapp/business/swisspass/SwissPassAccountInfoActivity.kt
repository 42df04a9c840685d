/*
 * Shows the SwissPass account info page: onCreate sets one layout resource, and getScreenTitle
 * returns the account info page title from string resources.
 */
package ch.mnc.zvv.oneapp.business.swisspass

import android.os.Bundle

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R

class SwissPassAccountInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swisspass_account_info_activity)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.swisspass_account_infopage_screentitle_text)
    }
}
