/*
 * Routes the splash screen's launch intent by its data host to trip purchase, a QR stop's
 * departures, a purchase link, a stop on the map, a live chat notification, or otherwise the home
 * screen.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.ChatLauncher
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.TICKET_SHOP_URL
import ch.mnc.zvv.oneapp.models.ZVV_QR_PREFIX_PATH
import ch.mnc.zvv.oneapp.models.ZVV_QR_URL
import databinding.SplashActivityBinding as ActivitySplashBinding
import kotlinx.coroutines.launch

internal suspend fun SplashActivity.handleDeepLink() {
    intent.data?.let {
        if (it.host != null) {
            intent.data?.host
            intent.data?.query
        }
    }
    // Stored so that handleUserMode can read the product query parameters later.
    deepLinkUri = intent.data

    // Branches are checked in order, so a live chat action is only considered when the host
    // matches none of the hosts above.
    when {
        intent.data?.host == TICKET_SHOP_URL -> {
            // Other ticket shop paths match this branch and then do nothing.
            if (deepLinkUri?.path == "/trippurchase") {
                lifecycleScope.launch(block = TripPurchaseLinkContinuation(this))
            }
        }

        intent.data?.host == ZVV_QR_URL -> {
            if (deepLinkUri?.path == ZVV_QR_PREFIX_PATH) {
                // Without a stop name parameter nothing is launched.
                intent.data?.getQueryParameter("HALTESTELLENNAME")?.let {
                    lifecycleScope.launch {
                        LocationDepartureBoardTask(this@handleDeepLink, it).run()
                    }
                }
            }
        }

        intent.data?.host == "purchase" -> {
            // With a recon parameter the trip is bought directly; without one, the traveller's
            // user mode decides between ordering and login.
            intent.data?.getQueryParameter("recon")?.let {
                lifecycleScope.launch {
                    tripPurchase(it)
                }
            } ?: run {
                lifecycleScope.launch { handleUserMode() }
            }
        }

        intent.data?.host == "showstop" -> {
            intent.data?.let { data ->
                data.getQueryParameter("name")?.let { stopName ->
                    MapActivity.openWithStopName(this, stopName)
                }
            }
        }

        // Live Chat Notifications will open the app with intent extras "ralderel" or "ralderel-token"
        liveChatRepository.value.hasLiveChatAction(intent) -> {
            // If the chat is already showing, the splash simply closes.
            if (LiveChatActivity.isInForeground) {
                finish()
            } else {
                // As task root the splash has nothing beneath it, so home starts first and the
                // chat launches 500 ms later; otherwise the chat starts at once.
                if (isTaskRoot) {
                    HomeActivity.Companion.startHome(this, (binding as ActivitySplashBinding?)?.imageView)
                    AppHelpers.mainHandler().postDelayed({ ChatLauncher.start(this) }, 500)
                } else {
                    ChatLauncher.start(this)
                }
            }
        }

        else -> {
            // Any intent with no recognised host and no chat action lands on the home screen.
            HomeActivity.Companion.startHome(this, (binding as ActivitySplashBinding?)?.imageView)
        }
    }
}
