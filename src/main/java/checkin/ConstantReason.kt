/*
 * Check-in status whose message resource, possibly null, is fixed at construction.
 */
package checkin

class ConstantReason(
    messageRes: Int?
) : CheckInStatus(messageRes) {
    override fun toString() = ConstantReason::class.simpleName.toString()
}
