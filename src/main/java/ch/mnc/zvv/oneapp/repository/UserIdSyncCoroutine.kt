/*
 * Returns the main traveller's userId, or null if there is none, first updating the user profile
 * with retry whenever the preferences yield a session manager.
 */
package ch.mnc.zvv.oneapp.repository

class UserIdSyncCoroutine(private val userProfile: UserProfileRepository) {
    suspend fun syncUserId(): String? {
        val userId = userProfile.getLocalRepository().findMainTraveller()?.userId ?: return null
        // A null result here skips the update, but the userId is still returned.
        userProfile.userPreferences.awaitReady()?.let { sessionManager ->
            userProfile.updateUserProfileWithRetry(sessionManager, false, 2000L)
        }
        return userId
    }
}
