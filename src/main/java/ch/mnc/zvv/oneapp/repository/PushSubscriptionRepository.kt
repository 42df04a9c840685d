/*
 * Caches a push subscription fetched for the stored push id and reuses it for ten minutes.
 * refreshSubscription runs under a single-permit semaphore, so concurrent callers wait instead of
 * sending parallel requests. Each caller gets the cached value, a freshly fetched one, or, without
 * a push id, the previous value.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.network.ApiClient
import java.util.Calendar

class PushSubscriptionRepository() {
  var subscription: HafasSubscriptionResponse? = null
  private var subscriptionExpiry: Long? = null

  private val pushIdPreference = StringPreference("push id for firebase cloud messaging v3")
  private var pushid by pushIdPreference

  /**
   * With one permit, a second caller waits until the first finishes and then usually finds the
   * fresh cache.
   */
  private val mutex = Semaphore(1)


  suspend fun refreshSubscription(force: Boolean): HafasSubscriptionResponse? {
    mutex.withPermit {

      // check expiry
      // a cached subscription is reused unless forced or expired
      if (!force && subscription != null && subscriptionExpiry != null &&
            currentCalendar().timeInMillis <= subscriptionExpiry!!
        ) {
        // Reused while now is at or before the expiry; this return leaves withPermit, which
        // releases the permit.
        return@refreshSubscription subscription
      }

      // otherwise we request a new subscription
      val pushid = pushid
      if (pushid == null) {
        // Without a stored push id nothing is requested, and the previous subscription, possibly
        // null, is returned below.
        return@withPermit
      }

      // request new subscription
      subscription =
          ApiClient.getApi().getHafasSubscriptionFromUser(pushid)

      // set expiry time for the returned subscription
      val expiry = currentCalendar()
      // Expiry counts from when the response arrived, so a subscription fetched at 12:00 is reused
      // until 12:10. An exception from the request propagates and keeps the old subscription and
      // expiry.
      expiry.add(Calendar.MINUTE, 10)
      subscriptionExpiry = expiry.timeInMillis
    }

    return subscription
  }
}
