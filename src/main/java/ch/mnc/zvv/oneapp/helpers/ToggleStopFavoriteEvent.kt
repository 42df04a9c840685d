/*
 * Wraps one Stop in a read-only property, with no behaviour.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.models.Stop

class ToggleStopFavoriteEvent(val stop: Stop)
