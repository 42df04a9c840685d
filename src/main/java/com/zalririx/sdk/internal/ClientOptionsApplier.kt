/*
 * Copies the user's client options onto location verification and position monitoring, then hands
 * the user's additional community ids to each pending item.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

internal class ClientOptionsApplier(private val service: UserServiceImpl, private val userDetails: UserDetailsImpl) {

    /**
     * Apply the client options and additional community ids of [userDetails] to the corresponding sub-components.
     */
    fun apply() {
        // Everything in this block, including the location options, is skipped when pushTokenStore
        // is null, and a null option set is treated as empty.
        service.pushTokenStore?.apply {
            val clientOptions = userDetails.clientOptions() ?: emptySet()

            // Checked in priority order, so mockLocations wins over mixedLocations. When neither
            // is present both flags are reset to false, so each call overwrites the earlier
            // verifier state.
            if (clientOptions.contains(UserClientOption.of("mockLocations"))) {
                this.locationVerifier.isMockLocation = true
                this.locationVerifier.isMockProvider = true
            } else if (clientOptions.contains(UserClientOption.of("mixedLocations"))) {
                this.locationVerifier.isMockLocation = true
                this.locationVerifier.isMockProvider = false
            } else {
                this.locationVerifier.isMockLocation = false
                this.locationVerifier.isMockProvider = false
            }

            // These options only switch features on; when an option is absent, nothing is
            // reverted.
            if (clientOptions.contains(UserClientOption.of("testLocations"))) {
                positionMonitor.setProviderStrategy(PositionProvider.FAKE)
            }

            if (clientOptions.contains(UserClientOption.of("sendAllLocations"))) {
                positionMonitor.logAllPositions()
            }

            if (clientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) {
                positionMonitor.useElapsedTime()
            }
        }

        // Skipped when either the ids or pendingItems is null.
        userDetails.additionalCommunityIds?.apply {
            service.pendingItems?.forEach { it.changeExtraCommunityIds(this) }
        }
    }

}
