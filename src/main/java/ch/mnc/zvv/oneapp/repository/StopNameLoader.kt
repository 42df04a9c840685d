package ch.mnc.zvv.oneapp.repository

/**
 * Reads the pass id of the SwissPass session and refreshes the user profile for it.
 */
class StopNameLoader(
    private val userProfileRepository: UserProfileRepository,
) {

    /**
     * Waits for the pass id of the SwissPass session and then updates the user profile with it.
     * @return the pass id or null
     */
    suspend operator fun invoke(): String? {
        // Without a pass id, null is returned and the profile is left untouched.
        val result = userProfileRepository.swissPassSession.getPassId() ?: return null
        // fetch user profile data
        userProfileRepository.updateUserProfileWithRetry(result, true, 2000L)
        return result
    }
}
