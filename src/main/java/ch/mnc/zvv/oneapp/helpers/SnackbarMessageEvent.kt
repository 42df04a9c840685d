/*
 * Carries one non-null message string in a read-only property.
 */
package ch.mnc.zvv.oneapp.helpers

class SnackbarMessageEvent(val message: String)
