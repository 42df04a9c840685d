/*
 * Picks one composable by the index fixed at construction and calls it with the Composer taken
 * from p1 and the mask from updateChangedFlags(1), then returns Unit. p2 is never read. The
 * suppressions above let the file reference members not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.work.impl.w_2
import ch.mnc.zvv.oneapp.business.bonus.KickbackBackground
import ch.mnc.zvv.oneapp.business.bonus.KickbackTopBar
import ch.mnc.zvv.oneapp.business.cico.CicoComposable
import ch.mnc.zvv.oneapp.business.tickets.WeekendDayoffNotice
import com.ralderel.sdk.core.internal.utils.s
import debug.SdkDebugPanel
import preview.PreviewSurface
import purchases.LastPurchasesPlaceholder
import shop.showFirstRouteHint
import shop.showShopTabs
import shop.showShopTitles
import store.ShopRoute
import store.ShopScreen
import traffic.SmartStopSetting
import traffic.TrafficInfoButton

/**
 * The Compose restart lambdas that R8 merged into DefinitionLambda, as they stood: each re-runs a
 * composable with a hand-passed Composer. No caller builds these indexes and most of their
 * composables are in no file, so this is left out as code that nothing calls.
 */
class DefinitionLambdaRestarts(@JvmField val index: Int) : (Any?, Any?) -> Any {
    /**
     * p1 must be a Composer, or its cast throws ClassCastException before any composable runs.
     * Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only indexes 7 to 13, 15, 17, 19, 20 and 24 to 28 have branches, so 0 to 6, 14, 16, 18
        // and 21 to 23 also reach the else branch and render PreviewSurface.
        when (index) {
            7 -> {
                // Restart lambdas ignore p2 and pass changed flag 1, which makes the composable
                // run instead of skipping.
                s.c(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            // Branches 8 and 9 call two different members of w_2 with identical arguments.
            8 -> {
                w_2.l(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            9 -> {
                w_2.k(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            10 -> {
                // Each branch passes the same updateChangedFlags(1) mask, so a change to the flag
                // has to be made in every branch alike.
                KickbackBackground(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            11 -> {
                KickbackTopBar(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            12 -> {
                CicoComposable(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            13 -> {
                SmartStopSetting(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            15 -> {
                showFirstRouteHint(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                LastPurchasesPlaceholder(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                TrafficInfoButton(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            20 -> {
                SdkDebugPanel(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            // A new composable at an unused index such as 21 needs its own branch here, or that
            // index keeps rendering PreviewSurface.
            24 -> {
                ShopRoute(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            25 -> {
                ShopScreen(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            26 -> {
                showShopTabs(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            27 -> {
                showShopTitles(p1 as Composer, updateChangedFlags(1))
                return Unit
            }

            28 -> {
                WeekendDayoffNotice(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Any index outside 0 to 28 renders PreviewSurface.
                PreviewSurface(p1 as Composer, updateChangedFlags(1))
                // With this return, no index yields anything but Unit to the caller.
                return Unit
            }
        }
    }
}
