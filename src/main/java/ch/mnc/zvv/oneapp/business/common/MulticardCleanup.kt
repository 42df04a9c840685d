package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import di.getFromKoin

/**
 * Removes the refunded multicard from the stored ones, so that it no longer shows; without one
 * nothing changes.
 */
suspend fun cleanUpMulticards(application: Application, limitedPurseProduct: String?) {
    limitedPurseProduct ?: return
    getFromKoin<MulticardRepository>().deleteMulticard(limitedPurseProduct)
}
