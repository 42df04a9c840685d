package errors

/** An error reported on the chat SDK's event stream: its kind and a readable message. */
open class ErrorEvent(val errorType: String?, val message: String?)
