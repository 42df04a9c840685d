/*
 * Wraps a raw OAuth scope string, with three shared predefined scopes.
 */
package ch.sbb.swisspass

class OAuthScope(val value: String) {
	companion object {
		@JvmField
		val CUSTOMER = OAuthScope("customer")

		@JvmField
		val OPENID = OAuthScope("openid")

		@JvmField
		val OFFLINE_ACCESS = OAuthScope("offline_access")
	}
}
