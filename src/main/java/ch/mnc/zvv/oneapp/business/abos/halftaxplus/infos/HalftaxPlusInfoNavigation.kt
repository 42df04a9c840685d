/*
 * Acts as a no-argument click handler that, on invoke, switches on destination to open a screen or
 * run a helper. Most branches build an explicit Intent for one activity and start it from the
 * stored context. Their bundle is either empty or holds a single key mapped to null. Destinations
 * 0, 3, 7 and 11 branch on login state, finish the host or show a message instead. Any value
 * outside 0 to 16 opens BoatCruiseListInfoActivity. HalftaxPlusInfoContent2 creates instances with
 * destinations 2 and 17.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import bonus.BonusNavigation
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.TravelcardRefundLauncher
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassInfoActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListInfoActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.utils.s
import dialogs.DialogUtils
import host.BottomSheetHost
import app.ui.helpers.SharedHelpers as ShopNavigation

/**
 * Opens the screen selected by [destination].
 */
class HalftaxPlusInfoNavigation(
   val context: Context,
   val destination: Int,
) : () -> Unit {
   /**
    * The Intents here set no flags, so they start from whatever context was stored at
    * construction.
    */
   override fun invoke() {
      when (destination) {
         0 -> {
            // Both paths below run the same destination 1 action, either at once or through s.G.
            val next = HalftaxPlusInfoNavigation(context, 1)
            // Any login state other than WITH_SWISSPASS_AND_SPM, null included, goes through s.G
            // rather than opening the shop directly.
            if (LoginStateHolder.loginState.value != SwissPassMode.WITH_SWISSPASS_AND_SPM) {
               val activity = BottomSheetHost.findActivity(context)
               // When no host activity is found or it is not a BaseActivity, the click does
               // nothing.
               if (activity is BaseActivity) {
                  s.G(activity, next)
               }
            } else {
               next.invoke()
            }
         }

         1 -> {
            ShopNavigation.startHalftaxPlusShop(context, false)
         }

         2 -> {
            val intent = Intent(context, HalftaxPlusOffersListInfoActivity::class.java)
            // bundleOf() is empty, so putExtras adds no extras.
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         3 -> {
            BonusNavigation.openBonus(context)
            val hostActivity: Activity? = BottomSheetHost.findActivity(context)
            // The host is finished after the bonus screen opens; if no activity is found, only the
            // bonus screen opens.
            hostActivity?.finish()
         }

         4 -> {
            val intent = Intent(context, CicoHistoryActivity::class.java)
            // The key is present in the extras but holds null, so the receiver finds the key and
            // gets a null value.
            intent.putExtras(bundleOf("BUNDLE_CICO_JOURNEY_IDS" to null))
            context.startActivity(intent)
         }

         5 -> {
            val intent = Intent(context, CicoSettingsActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         6 -> {
            val intent = Intent(context, SwissPassInfoActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         7 -> {
            val pushId = AddCommuterRoutesActivity.pushId
            // A null or empty pushId shows a message instead of opening the screen, and shows
            // nothing at all when no host activity is found.
            if (pushId.isNullOrEmpty()) {
               BottomSheetHost.findActivity(context)?.let { hostActivity ->
                  DialogUtils.showMessage(
                     hostActivity,
                     R.string.traffic_messages_subscriptions_token_not_available
                  )
               }
            } else {
               val intent = Intent(context, AddCommuterRoutesActivity::class.java)
               // As with destination 4, BUNDLE_ROUTE is sent with a null value.
               intent.putExtras(bundleOf("BUNDLE_ROUTE" to null))
               context.startActivity(intent)
            }
         }

         8 -> {
            val intent = Intent(context, TrafficMessageOverviewActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         9 -> {
            val intent = Intent(context, LastPurchasesActivity::class.java)
            intent.putExtras(bundleOf("MESSAGE" to null))
            context.startActivity(intent)
         }

         10 -> {
            val intent = Intent(context, MyMulticardsActivity::class.java)
            intent.putExtras(bundleOf("BUNDLE_MFK_TAT_TO_SCROLL_TO" to null))
            context.startActivity(intent)
         }

         11 -> {
            // Unlike destination 3, this opens the bonus screen and leaves the host activity
            // running.
            BonusNavigation.openBonus(context)
         }

         12 -> {
            val intent = Intent(context, ShopTicketsActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         13 -> {
            val intent = Intent(context, ShopMulticardsActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         14 -> {
            // The second argument is passed as null.
            TravelcardRefundLauncher.launch(context, null)
         }

         15 -> {
            val intent = Intent(context, ShopDayTicketsActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         16 -> {
            val intent = Intent(context, HalftaxPlusOffersListActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }

         else -> {
            // This branch catches 17 and every other value not matched above.
            val intent = Intent(context, BoatCruiseListInfoActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
         }
      }
   }
}
