package exceptions

/** A message from the chat's web page that a bridge module can't take: a wrong payload or an unknown action. */
class UnexpectedBridgeMessageException : RuntimeException {

    constructor(message: Any?, module: String, action: String) :
        super("Unexpected payload for $module.$action: $message")

    constructor(module: String, action: String) : super("Unknown action $module.$action")
}
