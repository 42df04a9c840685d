package ch.mnc.zvv.oneapp.business.multicards

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MyMulticardsActivityTest : AppJobTest() {

    private fun lists(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAddButtonOffersToOrderACardInTheShop() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(MyMulticardsActivity::class.java).setup().get()
        Screens.idleUntil()
        activity.findViewById<View>(R.id.fab).performClick()
        Screens.idleUntil(millis = 200)

        val list = lists(ShadowDialog.getLatestDialog().window!!.decorView).first()
        val offered = list.adapter.getItem(0).toString()
        assertTrue(offered, offered in listOf(activity.getString(R.string.multicard_title_order), activity.getString(R.string.multicard_title_add)))
        shadowOf(list).performItemClick(0)
        Screens.idleUntil(millis = 200)
        assertEquals(ShopMulticardsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
