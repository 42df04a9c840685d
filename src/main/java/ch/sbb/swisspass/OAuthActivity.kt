/*
 * Turns an incoming deep link into an intent for CustomTabActivity that carries the link's data
 * string, then closes itself without showing anything.
 */
package ch.sbb.swisspass

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OAuthActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger(OAuthActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LOGGER.info("Deeplink intent received")
        val intent = Intent(this, CustomTabActivity::class.java)
        intent.action = CustomTabActivity.redirectAction
        // getDataString is null when the deep link has no data URI, and then the extra is null.
        intent.putExtra(CustomTabActivity.urlExtraKey, getIntent().getDataString())

        // reuse the existing CustomTabActivity instead of stacking a new one
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK
        )

        // Starting from the application context rather than this activity is why
        // FLAG_ACTIVITY_NEW_TASK is needed.
        applicationContext.startActivity(intent)
        finish()
    }
}
