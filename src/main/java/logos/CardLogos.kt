package logos

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cards.CardType
import ch.mnc.zvv.oneapp.integration.R

/** The logos of the cards that the screens show. */
object CardLogos {

    /** Draws the logo of the given kind of card. */
    @Composable
    @JvmStatic
    fun cardLogo(type: CardType) {
        when (type) {
            CardType.SWISSPASS -> Image(painterResource(R.drawable.ic_card_swisspass), contentDescription = null)
        }
    }
}
