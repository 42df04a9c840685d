package ch.sbb.swisspass;

import kotlin.coroutines.Continuation;

/**
 * Interface used to give access to an underlying SDK.
 */
public interface SwissPassClient {

	/**
	 * Plain getters; unlike the two suspending methods below, they return directly and take no
	 * continuation.
	 */
	ServerEnvironment getEnvironment();

	String getClientID();

	/**
	 * Requests a <code>token</code> from the underlying SDK.
	 *
	 * @param continuation continuation of the suspending call
	 * @return the result, or the suspension marker
	 */

	Object requestToken(Continuation<? super TokenResponse> continuation);

	/**
	 * Opens a {@link AccountMenuItem} with the SDK client.
	 *
	 * @param accountMenuItem involved {@link AccountMenuItem}
	 * @param token           the token to use
	 * @param continuation    continuation of the suspending call
	 * @return the result, or the suspension marker
	 */

	Object openSwissPass(AccountMenuItem accountMenuItem, String token, Continuation<? super AuthOutcome> continuation);
}
