package browser

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Keeps the custom tabs service of the browser bound and warmed up, so the login page opens fast.
 */
class ServiceConnection(var context: Context) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
