package checkin

/**
 * Why check-in is not possible right now, with the string resource that tells the user; null shows no text.
 */
abstract class CheckInStatus(open val messageRes: Int?)

typealias TrackingStatus = CheckInStatus
