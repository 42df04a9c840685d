/*
 * Collects OAuth scopes without repeats. By default it holds customer, openid and offline_access,
 * and it prints them space-separated through ErrorHandler.
 */
package ch.sbb.swisspass

import ch.sbb.swisspass.ErrorHandler as ErrorUtils

class ScopeList {
	val scopes = ArrayList<OAuthScope>()
	constructor() {
		addScope(OAuthScope.CUSTOMER)
		addScope(OAuthScope.OPENID)
		addScope(OAuthScope.OFFLINE_ACCESS)
	}
	constructor(list: ArrayList<OAuthScope>) {
		for (scope in list) {
			addScope(scope)
		}
	}
	fun addScope(scopeValue:OAuthScope) {
		scopes.run {
			// OAuthScope is not a data class, so contains compares references: two separate
			// OAuthScope("openid") objects would both be added.
			if(!contains(scopeValue)) {
				add(scopeValue)
			}
		}
	}
	override fun toString(): String {
		return ErrorUtils.toSpaceSeparated(this)
	}
}
