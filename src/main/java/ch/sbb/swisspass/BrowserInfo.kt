/*
 * Pairs an app's install state with its package name.
 */
package ch.sbb.swisspass

data class BrowserInfo(val browserStatus: AppInstallState, val packageName: String)
