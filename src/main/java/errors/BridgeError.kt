package errors

import errorcodes.ErrorType

/** An error that a bridge module reports instead of throwing. */
class BridgeError(val type: ErrorType, val message: String)
