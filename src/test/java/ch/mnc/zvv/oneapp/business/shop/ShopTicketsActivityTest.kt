package ch.mnc.zvv.oneapp.business.shop

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.NovaOffer
import androidx.core.content.IntentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shop's ticket and multi-ride card pages: a tap on a zone loads its offers and opens the options of the order. */
class ShopTicketsActivityTest : AppJobTest() {

    companion object {
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens [shop], taps its "Zone 110" row and returns the screen that it starts. */
    fun zone110From(shop: Class<out Activity>): android.content.Intent? {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(shop).setup().get()
        Screens.idleUntil(millis = 300)
        var node: SemanticsNode? = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Zone 110" } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        var next: android.content.Intent? = null
        Screens.idleUntil({ shadowOf(activity).nextStartedActivity?.also { next = it } != null }, 15_000)
        return next
    }
    }

    @Test
    fun aZoneTicketOpensItsOptionsWithTheOffers() {
        val next = zone110From(ShopTicketsActivity::class.java)
        assertEquals(TicketOptionsActivity::class.java.name, next?.component?.className)
        val offers = IntentCompat.getParcelableArrayListExtra(next!!, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty()
        assertTrue(offers.toString(), offers.isNotEmpty() && offers.all { it.zones?.singleOrNull()?.code == "110" })
    }

    @Test
    fun aMultiRideCardOpensItsOptionsWithTheOffers() {
        val next = zone110From(ShopMulticardsActivity::class.java)
        assertEquals(MulticardOptionsActivity::class.java.name, next?.component?.className)
        assertTrue(IntentCompat.getParcelableArrayListExtra(next!!, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty().isNotEmpty())
    }
}
