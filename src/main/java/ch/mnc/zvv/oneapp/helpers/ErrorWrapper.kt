/*
 * Holds a single ApiFailure as a read-only value that can be passed along.
 */
package ch.mnc.zvv.oneapp.helpers

import app.failure.ApiFailure

public class ErrorWrapper(
    public val error: ApiFailure
)
