package com.ralderel.sdk.core.internal.utils

/** Told whether the storage permission that a download asked for was granted. */
fun interface CheckedStateListener {
    fun invoke(granted: Boolean)
}
