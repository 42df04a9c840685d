/*
 * Immutable holder for a single CicoJourney passed as one value.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.models.CicoJourney

class ReceivedJourneyEvent(val journey: CicoJourney)
