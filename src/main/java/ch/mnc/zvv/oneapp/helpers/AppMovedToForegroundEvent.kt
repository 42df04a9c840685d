/*
 * Empty class with no state; its type alone is the message.
 */
package ch.mnc.zvv.oneapp.helpers

class AppMovedToForegroundEvent
