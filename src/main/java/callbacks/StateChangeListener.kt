package callbacks

import com.zalririx.sdk.api.services.authentication.AuthState

/**
 * Receives each change of the SDK's authorization state.
 */
typealias StateChangeListener = (AuthState) -> Unit
