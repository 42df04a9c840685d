package ch.mnc.zvv.oneapp.business.common

import android.content.Intent
import androidx.compose.runtime.g2_2
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A refinable address picked in the stop search opens the refined picker, which searches for the address's name. */
class SearchStopRefinedActivityTest : AppJobTest() {

    @Test
    fun aRefinableAddressOpensTheRefinedPicker() {
        val searchIntent = Intent(RuntimeEnvironment.getApplication(), SearchStopActivity::class.java).putExtra("request", SearchRequestType.DESTINATION_REQUEST)
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, searchIntent).setup().get()
        val adapter = search.findViewById<RecyclerView>(R.id.resultList).adapter as SearchStopAdapter
        val address = Stop(0, "Bahnhofstrasse 1", 47.372, 8.539, false, false, false, false, "Bahnhofstrasse 1").apply { isRefinable = true }
        g2_2(22, search, adapter.clickListener).invoke(address)
        val refinedIntent = shadowOf(search).nextStartedActivityForResult.intent
        val refined = Robolectric.buildActivity(SearchStopRefinedActivity::class.java, refinedIntent).setup().get()
        assertEquals("Bahnhofstrasse 1", refined.viewModel.searchText.get())
    }
}
