package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.widget.Button
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R

/**
 * Shown once a refund went through; the button leads back to the home screen.
 */
class ProductRefundDoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_refund_done_activity)
        findViewById<Button>(R.id.refund_done_button).setOnClickListener { openHome() }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.refund_done_title)
    }
}
