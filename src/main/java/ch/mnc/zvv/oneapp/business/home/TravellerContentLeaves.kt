package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.models.Traveller

/** The library composables that TravellerContentLambda and HomeScaffoldLambda draw, for their Java code to call. */
object TravellerContentLeaves {

    /** The traveller's card: a card with the content padding p5.c_2.a around TravellerCardContent. */
    @Composable
    @JvmStatic
    fun travellerCard(traveller: Traveller) {
        nf.c_2.l(innerPadding = p5.c_2.a, content = TravellerCardContent(traveller).cardContent)
    }

    /** The SwissPass card: the same card around SwissPassCardContent of that kind. */
    @Composable
    @JvmStatic
    fun swissPassCard(kind: Int, onAction: () -> Unit) {
        val content = remember(kind, onAction) { SwissPassCardContent(kind, onAction) }
        nf.c_2.l(innerPadding = p5.c_2.a) { content(this, currentComposer, 0) }
    }
}
