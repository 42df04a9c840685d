/*
 * Carries one Int resource identifier in a read-only property.
 */
package ch.mnc.zvv.oneapp.helpers

class SnackbarRessourceIdEvent(val resId: Int)
