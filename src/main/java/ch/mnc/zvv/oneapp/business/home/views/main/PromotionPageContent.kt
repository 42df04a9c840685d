package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.work.impl.w_2
import ch.mnc.zvv.oneapp.models.HomePromotion

/**
 * Promotion pager content: shows the promotion of the given page.
 */
class PromotionPageContent(
    private val promotions: List<HomePromotion>
) {
    @Composable
    fun PagerScope.Page(page: Int) {
        // Throws if page is not below promotions.size, so the pager's page count must match the
        // list.
        w_2.e(promotions[page])
    }
}
