/*
 * Forces a subscription reload through the session manager, cast to the subscription repository.
 */
package ch.mnc.zvv.oneapp.repository

class WatchSubscriptionsContinuation(
    private val userProfileRepository: UserProfileRepository
) {

    suspend operator fun invoke() {
        val hafasRepo = userProfileRepository
            .sessionManager.value as HafasSubscriptionRepository

        hafasRepo.loadSubscriptions(true)
    }
}
