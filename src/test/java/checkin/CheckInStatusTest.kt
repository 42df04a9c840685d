/*
 * Checks which check-in reasons make QuarantineStatus expose the quarantine text resource and how
 * QuarantineStatus and ConstantReason print themselves; SESSION_ALREADY_ACTIVE gets no message,
 * while QUARANTINE and WRONG_PHONE_NUMBER share one.
 */
package checkin

import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CheckInStatusTest {
    @Test
    fun onlyQuarantineReasonsShowTheQuarantineText() {
        assertEquals(R.string.cico_quarantined, QuarantineStatus(CheckInReason.QUARANTINE).messageRes)
        assertEquals(R.string.cico_quarantined, QuarantineStatus(CheckInReason.WRONG_PHONE_NUMBER).messageRes)
        assertNull(QuarantineStatus(CheckInReason.SESSION_ALREADY_ACTIVE).messageRes)
        assertEquals("QuarantineStatus - QUARANTINE", QuarantineStatus(CheckInReason.QUARANTINE).toString())
        assertEquals("ConstantReason", ConstantReason(R.string.cico_quarantined).toString())
    }
}
