package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.models.Traveller

/** The library composables that TravellerContentLambda draws, for its Java code to call. */
object TravellerContentLeaves {

    /** The traveller's card: a card with the content padding p5.c_2.a around TravellerCardContent. */
    @Composable
    @JvmStatic
    fun travellerCard(traveller: Traveller) {
        nf.c_2.l(innerPadding = p5.c_2.a, content = TravellerCardContent(traveller).cardContent)
    }
}
