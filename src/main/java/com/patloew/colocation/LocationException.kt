/*
 * Exception for the location code, with the usual combinations of message and cause constructors.
 */
package com.patloew.colocation

internal class LocationException : Exception {

    constructor(message: String) : super(message)

    constructor() : super()

    // The int argument is ignored.
    constructor(message: String?, kind: Int) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

}
