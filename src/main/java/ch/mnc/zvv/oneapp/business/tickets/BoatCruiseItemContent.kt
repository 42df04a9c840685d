package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import components.showPaddedSeparator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction
import theme.LayoutArrangements
import theme.LayoutDimens

    /**
     * Renders one cruise: a separator, then a padded row of duration and price text and an action,
     * then the category image.
     */
    class BoatCruiseItemContent(@JvmField val context: Context, @JvmField val selectedIndex: Int?) {
        @Composable
        fun Content(item: BoatCruise.Item) {
            Column(verticalArrangement = LayoutArrangements.cardSpacing, horizontalAlignment = Alignment.Start) {
                showPaddedSeparator()
                Row(
                    modifier = Modifier.padding(horizontal = LayoutDimens.horizontalPadding),
                    horizontalArrangement = LayoutArrangements.rowSpacing,
                    verticalAlignment = Alignment.Top
                ) {
                    // The semantics action is created once, so later recompositions reuse the same
                    // instance.
                    val semanticsAction = remember { ProfileSwitchFunction(12) } as SemanticsPropertyReceiver.() -> Unit
                    Column(
                        modifier = Modifier.semantics(mergeDescendants = true, properties = semanticsAction),
                        verticalArrangement = LayoutArrangements.textSpacing,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(R.string.boat_cruise_duration, item.duration),
                            color = colorResource(R.color.darkGrayText),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Only priceFrom is formatted into boat_cruise_price.
                        Text(
                            stringResource(R.string.boat_cruise_price, item.priceFrom),
                            color = colorResource(R.color.darkGrayText),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    Spacer(Modifier.weight(1.0F))
                    // The handler is rebuilt when context, item or selectedIndex changes, so the
                    // stored lambda never captures stale values.
                    val clickHandler = remember(context, item, selectedIndex) {
                        androidx.compose.runtime.o_2(context, item, selectedIndex, 14)
                    } as () -> Unit
                    k9.b_2.c(onClick = clickHandler, modifier = Modifier, content = TicketsComposables.cardContent)
                }
                // Each category maps to its own drawable. A category without a branch throws
                // NoWhenBranchMatchedException, so new categories need a branch here.
                val imageRes = when (item.category) {
                    BoatCruise.Category.ZurichMiniCruise -> R.drawable.boat_cruise_zurich_mini
                    BoatCruise.Category.ZurichSmallCruise -> R.drawable.boat_cruise_zurich_small
                    BoatCruise.Category.ZurichBigCruise -> R.drawable.boat_cruise_zurich_big
                    BoatCruise.Category.ViaRapperswilLake -> R.drawable.boat_cruise_lake
                    BoatCruise.Category.ViaRapperswilSeaRound -> R.drawable.boat_cruise_sea_round
                    BoatCruise.Category.ViaRapperswilShuttle -> R.drawable.boat_cruise_shuttle
                    BoatCruise.Category.RiverCruise -> R.drawable.boat_cruise_river
                    else -> throw NoWhenBranchMatchedException()
                }
                Image(
                    painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(1.0F),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
