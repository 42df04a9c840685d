package ch.sbb.swisspass

import ch.sbb.spc.DiscoveryRepository
import java.util.UUID

/**
 * Represents a request to trigger an authentication or authorization operation.
 *
 * This data class contains the parameters needed to start the requested flow.
 *
 * @property requestType The type of request to be performed.
 * @property settings The configuration settings.
 * @property discoveryData The OIDC discovery endpoints required for the authentication flow.
 * @property scope The scopes to be requested.
 * @property isForceRefresh Whether to force a refresh.
 * @property requestId A unique identifier for the request, defaulting to a UUID string.
 * @property reauthenticationMethod Specifies the screen lock or authentication method to be used.
 * @property screenLockInfoText Optional text to display to the user when prompting for screen lock credentials.
 * @property page Optional page data.
 */
data class AuthRequest(
    val requestType: SwissPassPage,
    val settings: Settings,
    val discoveryData: DiscoveryRepository.DiscoveryData,
    val scope: ScopeList? = null,
    val isForceRefresh: Boolean = false,
    val requestId: String = UUID.randomUUID().toString(),
    val reauthenticationMethod: ScreenLockType = ScreenLockType.DEVICE_SCREENLOCK,
    val screenLockInfoText: String? = null,
    val page: AccountMenuItem? = null,
    val code: String? = null,
    val infoAboDetailsId: String? = null
)
